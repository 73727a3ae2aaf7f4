/*
 * Concrete activity base on top of BaseMvpActivity that shows messages as toasts through
 * ToastUtils and returns null from initPresenter.
 */
package com.wh.yuqian.turtlecredit.ui.base;

import android.os.Bundle;

import com.common.mvplibrary.BasePresenter;
import com.wh.yuqian.turtlecredit.util.ToastUtils;

public class BaseActivity extends BaseMvpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
