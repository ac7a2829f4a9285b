/*
 * Lists the fragment lifecycle callbacks that MvpFragment forwards to its delegate, each named
 * after the Fragment callback it mirrors, so a delegate can react without subclassing Fragment.
 */
package com.torriza.me.architect.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.torriza.me.architect.presenter.Presenter;
import com.torriza.me.architect.view.MvpView;

public interface MvpLifecycle<V extends MvpView, P extends Presenter<V>> {
	void onCreate(Bundle bundle);
	void onDestroy();
	void onViewCreated(View view, Bundle savedInstanceState);
	void onDestroyView();
	void onPause();
	void onResume();
	void onStart();
	void onStop();
	void onActivityCreated(Bundle savedInstanceState);
	void onAttach(Activity activity);
	void onDetach();
	void onSaveInstanceState(Bundle outState);
}
