package com.common.mvplibrary;

import android.util.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends BaseView> {

    private static final String TAG = "BasePresenter";

    public T view;
    /**
     * Created lazily; replaced once isDisposed reports true, so adding after detachView works.
     */
    private CompositeDisposable disposables;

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

    public void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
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
