package com.common.mvplibrary;

/**
 * Bounds the T of BasePresenter; attachView takes an implementation.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showToast(String errMsg);

}
