package com.common.httplibrary.callback;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapts a Retrofit Callback to onSuccess, onFailure and onFinish; onFinish runs last on every
 * path.
 */
public abstract class BaseCallback<M> implements Callback<M> {

    @Override
    public void onResponse(Call<M> call, Response<M> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            // A non-2xx status goes to onFailure with the HTTP status code as the code string and
            // the error body's text as the message.
            String message;
            try {
                message = response.errorBody().string();
            } catch (IOException e) {
                message = "网络通讯异常，请稍后再试";
            }
            onFailure(response.code() + "", message);
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<M> call, Throwable t) {
        // A cancelled call gets only onFinish, never onFailure.
        if (call.isCanceled()) {//是否请求已取消
            onFinish();
        } else {
            t.printStackTrace();
            String errMsg = "网络通讯异常，请稍后再试";
            if (t instanceof UnknownHostException || t instanceof ConnectException) {
                errMsg = "网络连接失败,请检查网络设置";
            } else if (t instanceof SocketTimeoutException) {
                errMsg = "网络请求超时";
            }
            // Every transport error shares code "9000"; only the message tells them apart.
            onFailure("9000", errMsg);
            onFinish();
        }
    }

    /**
     * 请求成功
     *
     * @param result retrofit转换后的对象
     */
    public abstract void onSuccess(M result);

    /**
     * 请求失败
     *
     * @param code    错误码
     * @param message 错误消息
     */
    public abstract void onFailure(String code, String message);

    /**
     * 当接口请求无论成功还是失败时，都调用该方法
     */
    public abstract void onFinish();


}
