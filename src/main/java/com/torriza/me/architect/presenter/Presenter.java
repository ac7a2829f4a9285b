/*
 * The two calls a presenter must accept to bind and release its view.
 */
package com.torriza.me.architect.presenter;

import com.torriza.me.architect.view.MvpView;

/**
 * mvp presenter
 */

public interface Presenter<V extends MvpView> {

    void attachView(V view);

    void detachView(boolean retainInstance);
}
