/*
 * Connects a view to its presenter through the callback: the helper is built lazily on first use,
 * the presenter is set up and attached when the fragment view is created, and detached when that
 * view is destroyed. All other lifecycle callbacks are empty.
 */
package com.torriza.me.architect.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.torriza.me.architect.presenter.Presenter;
import com.torriza.me.architect.view.MvpView;

public class MvpDelegate<V extends MvpView, P extends Presenter<V>> implements MvpLifecycle<V, P> {

	protected ViewHelper<V, P> viewHelper;
	protected MvpDelegateCallback<V, P> callback;

	/**
	 * A null callback is rejected at once, because the helper built later depends on it.
	 */
	public MvpDelegate(MvpDelegateCallback<V, P> callback) {
		if(callback == null)
			throw new NullPointerException("MvpDelegateCallback is null!");
		this.callback = callback;
	}

	protected ViewHelper<V, P> getViewHelper() {
		if (viewHelper == null) {
			viewHelper = new ViewHelper<V, P>(callback);
		}

		return viewHelper;
	}


	@Override
	public void onCreate(Bundle bundle) {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		// initPresenter runs before attachView on the same helper.
		getViewHelper().initPresenter();
		getViewHelper().attachView();
	}

	@Override
	public void onDestroyView() {
		getViewHelper().detachView();
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onActivityCreated(Bundle bundle) {

	}

	@Override
	public void onAttach(Activity activity) {

	}

	@Override
	public void onDetach() {

	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {

	}
}
