/*
 * Base fragment that is both the MVP view and the delegate callback: it hands itself to a lazily
 * created MvpDelegate and forwards each lifecycle callback to it after calling the superclass
 * method. It stores the presenter the delegate sets and leaves createPresenter to subclasses.
 */
package com.torriza.me.architect.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torriza.me.architect.delegate.MvpDelegate;
import com.torriza.me.architect.delegate.MvpDelegateCallback;
import com.torriza.me.architect.delegate.MvpLifecycle;
import com.torriza.me.architect.presenter.Presenter;
import com.torriza.me.architect.view.MvpView;

public abstract class MvpFragment<V extends MvpView, P extends Presenter<V>>
		extends Fragment
		implements MvpDelegateCallback<V, P>, MvpView{

	protected MvpLifecycle<V,P> delegate;
	protected P presenter;

	/**
	 * Created on first call, so whichever lifecycle callback runs first builds the delegate and
	 * all later callbacks share it.
	 */
	protected MvpLifecycle<V, P> getDelegate() {
		if (delegate == null) {
			delegate = new MvpDelegate<V, P>(this);
		}

		return delegate;
	}

	@Override
	public P getPresenter() {
		return presenter;
	}

	@Override
	public void setPresenter(P presenter) {
		this.presenter = presenter;
	}

	@Override
	public V getMvpView() {
		// Unchecked cast; it only holds if the concrete subclass implements V, otherwise a
		// ClassCastException surfaces where the value is used as V.
		return (V) this;
	}

	@Override
	public boolean retainPresenterInstance() {
		// Returns true only while the fragment has setRetainInstance(true) and its activity is in
		// a configuration change; with no activity attached, changingConfigurations is false and
		// so is the result.
		FragmentActivity activity = getActivity();
		boolean changingConfigurations = activity != null && activity.isChangingConfigurations();
		return getRetainInstance() && changingConfigurations;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getDelegate().onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// super runs first, then the delegate detaches the presenter from the view.
		super.onDestroyView();
		getDelegate().onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDelegate().onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getDelegate().onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		getDelegate().onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		getDelegate().onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		getDelegate().onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		getDelegate().onStop();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDelegate().onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		getDelegate().onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		getDelegate().onDetach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getDelegate().onSaveInstanceState(outState);
	}
}
