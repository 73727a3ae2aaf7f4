package com.common.mvplibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment that owns a presenter: created by initPresenter() in onCreate (it may be null) and
 * detached in onDestroy.
 */
public abstract class MvpFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mvpPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = initPresenter();
    }

    public abstract P initPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
