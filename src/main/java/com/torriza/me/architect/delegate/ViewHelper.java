package com.torriza.me.architect.delegate;

import com.torriza.me.architect.presenter.Presenter;
import com.torriza.me.architect.view.MvpView;

/**
 * Creates the presenter through the callback and attaches the callback's view to it.
 */
public class ViewHelper<V extends MvpView, P extends Presenter<V>> {

	protected MvpDelegateCallback<V, P> callback;

	public ViewHelper(MvpDelegateCallback<V, P> callback) {
		this.callback = callback;
	}

	/**
	 * Creates a presenter only when the callback holds none yet.
	 */
	public void initPresenter() {
		if (callback.getPresenter() == null) {
			callback.setPresenter(callback.createPresenter());
		}
	}

	public void attachView() {
		callback.getPresenter().attachView(callback.getMvpView());
	}

	public void detachView() {
		callback.getPresenter().detachView(callback.retainPresenterInstance());
	}
}
