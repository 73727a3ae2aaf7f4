package com.common.mvplibrary;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity that owns a presenter: created by initPresenter() in onCreate (it may be null) and
 * detached in onDestroy.
 */
public abstract class MvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected P mvpPresenter;
    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mvpPresenter = initPresenter();
    }

    public abstract P initPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
