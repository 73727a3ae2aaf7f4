package com.common.httplibrary.callback;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.common.httplibrary.AppContext;
import com.common.httplibrary.eventbus.LogoutEvent;
import com.common.httplibrary.model.HttpHead;
import com.common.httplibrary.model.HttpResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Expects every body wrapped in HttpResponse; HTTP 2xx is not enough, and head retCode must equal
 * "success".
 */
public abstract class ResultCallback<K> implements Callback<HttpResponse<K>> {

    @Override
    public void onResponse(Call<HttpResponse<K>> call, Response<HttpResponse<K>> response) {
        // onFinish runs before any result callback here, unlike BaseCallback, where it runs last.
        onFinish();
        if (response.isSuccessful()) {// http code 200-300
            // An empty body (e.g. 204) has no head either, so it is reported as "9002" below.
            HttpResponse<K> result = response.body();
            K body = result == null ? null : result.getBody();
            HttpHead head = result == null ? null : result.getHead();
            if (head == null) {
                // A missing head is reported as "9002" and the body is not delivered.
                onFailure("9002", "head为空");
            } else {
                String errCode = head.getErrCode();
                String msg = head.getMsg();
                if ("success".equals(head.getRetCode())) {//请求成功
                    onSuccess(body, head);
                } else {//服务端返回错误
                    // An empty server message is replaced so callers always get text to show.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "网络通讯异常，请稍后再试";
                    }
                    // Both onFailure overloads fire, two-argument first, so a subclass overriding
                    // both sees each error twice.
                    onFailure(errCode, msg);
                    // 错误时携带数据的回调
                    onFailure(errCode, msg, body);
                    // "1016" additionally posts LogoutEvent, after the failure callbacks.
                    if ("1016".equals(errCode)) {
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                }
            }
        } else {// http状态码非正常， status code not in[200..300)
            // HTTP and transport errors go to onError, which toasts by default, not to onFailure.
            onError(response.code() + "", "网络异常,请稍后重试");
        }

    }

    @Override
    public void onFailure(Call<HttpResponse<K>> call, Throwable t) {
        // Cancelled calls get only onFinish, with no toast.
        if (call.isCanceled()) {//是否请求已取消
            onFinish();
        } else {//网络访问错误
            t.printStackTrace();
            String errMsg = "网络通讯异常，请稍后再试";
            if (t instanceof UnknownHostException || t instanceof ConnectException) {
                errMsg = "网络连接失败,请检查网络设置";
            } else if (t instanceof SocketTimeoutException) {
                errMsg = "网络请求超时";
            }
            onError("9000", errMsg);
            onFinish();
        }
    }

    /**
     * 请求成功
     *
     * @param result 数据对象
     * @param head   响应头
     */
    public abstract void onSuccess(K result, HttpHead head);

    /**
     * 失败
     *
     * @param code    错误码
     * @param message 错误消息
     */
    public abstract void onFailure(String code, String message);

    /**
     * 失败时携带数据的回调，默认不处理
     *
     * @param code    错误码
     * @param message 错误消息
     * @param data    数据
     */
    public void onFailure(String code, String message, K data) {

    }

    /**
     * 在处理响应前或请求出错、取消时调用该方法
     */
    public abstract void onFinish();

    /**
     * 网络或http异常时以toast提示
     *
     * @param code    异常码
     * @param message 异常消息
     */
    public void onError(String code, String message) {
        // Needs AppContext.init first, or the toast gets a null Context.
        UniversalToast.makeText(AppContext.getApplication(), message, Toast.LENGTH_SHORT)
                .setGravity(Gravity.CENTER, 0, 0)
                .show();
    }

}
