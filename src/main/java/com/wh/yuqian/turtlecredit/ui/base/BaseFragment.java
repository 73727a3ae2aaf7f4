/*
 * Concrete fragment base on top of BaseMvpFragment that returns null from initPresenter; a
 * subclass that needs a presenter overrides that method.
 */
package com.wh.yuqian.turtlecredit.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.common.mvplibrary.BasePresenter;

/**
 * base fragment
 */
public class BaseFragment extends BaseMvpFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}
