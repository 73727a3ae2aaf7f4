package com.common.httplibrary.callback;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 使用RxJava回调
 */
public abstract class BaseObserver<M> extends DisposableObserver<M> {

    /**
     * onFinish runs on completion or error, not after onNext alone.
     */
    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * 该方法为失败以及错误统一处理
     *
     * @param e e
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String errMsg = "网络通讯异常，请稍后再试";
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            errMsg = "网络连接失败,请检查网络设置";
        } else if (e instanceof SocketTimeoutException) {
            errMsg = "网络请求超时";
        }
        // Same "9000" code and messages as BaseCallback, with onFailure always before onFinish.
        onFailure("9000", errMsg);
        onFinish();
    }

    @Override
    public void onNext(M result) {
        onSuccess(result);
    }

    /**
     * 请求成功
     *
     * @param result 结果对象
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
     * 出错或完成时调用该方法
     */
    public abstract void onFinish();

}
