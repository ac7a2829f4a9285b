/*
 * Uses the same inflate, find and initialize sequence as the non-MVP list fragment, but extends
 * MvpFragment with view and presenter types. Each subclass must supply its own layout id.
 */
package com.torriza.me.rtfi.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torriza.me.architect.presenter.BasePresenter;
import com.torriza.me.architect.view.MvpView;
import com.torriza.me.rtfi.R;

public abstract class BaseRecyclerViewMvpFragment<V extends MvpView, P extends BasePresenter<V>, RV extends RecyclerView>
        extends com.torriza.me.architect.fragment.MvpFragment<V, P> {

    protected RV recyclerView;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means the container's layout params do not reach the root
        // view.
        rootView = inflater.inflate(getLayoutId(), null);

        recyclerView = findRecyclerView(rootView);

        // recyclerView is assigned before this call, so subclasses can set up its adapter and
        // layout manager here.
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops ButterKnife bindings made on this fragment once its view hierarchy is destroyed.
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();

    protected RV findRecyclerView(View parent) {

        // Returns null when the inflated layout has no view with id recyclerView.
        return (RV) parent.findViewById(R.id.recyclerView);
    }

    protected abstract void initViews(View view);

}
