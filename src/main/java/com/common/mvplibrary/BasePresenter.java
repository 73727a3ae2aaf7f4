package com.common.mvplibrary;

import android.util.Log;

import io.reactivex.b.b;
import io.reactivex.b.c;

public class BasePresenter<T extends BaseView> {

    private static final String TAG = "BasePresenter";

    public T view;
    /**
     * Created lazily; replaced once isDisposed reports true, so adding after detachView works.
     */
    private b disposables;

    protected void attachView(T view) {
        Log.i(TAG, "attachView");
        this.view = view;
    }

    /**
     * view is null afterwards; presenters must check it before calling back.
     */
    public void detachView() {
        Log.i(TAG, "detachView");
        view = null;
        unDisposable();
    }

    public void addDisposable(c disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new b();
        }
        Log.i(TAG, "addDisposable");
        disposables.add(disposable);
    }

    public void unDisposable() {
        if (disposables != null) {
            Log.i(TAG, "unDisposable");
            disposables.dispose();
        }
    }
}
