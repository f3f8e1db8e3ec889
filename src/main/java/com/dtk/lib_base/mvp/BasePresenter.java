/*
 * Stores only one view reference; asynchronous callbacks must check getView for null, since
 * detachView may already have run.
 */
package com.dtk.lib_base.mvp;

/**
 * Holds the view between attachView and detachView; getView is null outside that time.
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
