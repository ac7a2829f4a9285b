package com.torriza.me.architect.delegate;

import com.torriza.me.architect.presenter.Presenter;
import com.torriza.me.architect.view.MvpView;

/**
 * A callback that is attached to {@link MvpDelegate} to create the {@link Presenter} and {@link Presenter#attachView(MvpView) attach} the view to it.
 */
public interface MvpDelegateCallback<V extends MvpView, P extends Presenter<V>> {
	/**
	 * Implemented by the view host, which creates, stores and hands over its presenter and view.
	 */
	P createPresenter();
	P getPresenter();
	void setPresenter(P presenter);
	V getMvpView();
	/**
	 * True when the presenter should be kept across the current teardown.
	 */
	boolean retainPresenterInstance();
}
