/*
 * Holds its view through a weak reference, so the presenter does not keep the view alive and
 * getView may return null.
 */
package com.torriza.me.architect.presenter;

import com.torriza.me.architect.view.MvpView;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends MvpView> implements Presenter<V> {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Clears the reference whatever retainInstance is; after this both getView and
        // isViewAttached report no view.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
