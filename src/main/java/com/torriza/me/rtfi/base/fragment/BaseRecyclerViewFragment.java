/*
 * Inflates a layout, which defaults to fragment_list, and finds its RecyclerView by id. It stores
 * both in fields and then passes the root view to the subclass's initViews.
 */
package com.torriza.me.rtfi.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torriza.me.rtfi.R;

public abstract class BaseRecyclerViewFragment<RV extends RecyclerView> extends BaseFragment {
    protected RV recyclerView;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the container's layout params are not applied to the root view.
        rootView = inflater.inflate(getLayoutId(), null);
        recyclerView = findRecyclerView(rootView);
        initViews(rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases any ButterKnife bindings held for this fragment once its views are gone.
        ButterKnife.unbind(this);
    }


    protected int getLayoutId() {

        return R.layout.fragment_list;
    }


    protected RV findRecyclerView(View parent) {
        // Returns null if the layout has no recyclerView id; override this when a custom layout
        // uses another id.
        return (RV) parent.findViewById(R.id.recyclerView);
    }

    protected abstract void initViews(View view);

}
