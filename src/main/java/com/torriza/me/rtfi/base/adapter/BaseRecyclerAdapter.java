/*
 * Keeps its own list of beans and turns list changes into RecyclerView notifications, while
 * subclasses create and bind the view holders.
 */
package com.torriza.me.rtfi.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter, encapsulates some methods
 * 第二个范型要传的是 子类要传的 javabean  对象
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, Bean> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<Bean> items = new ArrayList<>();

    public BaseRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setItems(List<Bean> items) {
        this.items.clear();
        // The entries are copied into the internal list, so later changes to the caller's list are
        // not seen; passing null throws NullPointerException.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<Bean> items) {
        this.items.addAll(items);
        // Refreshes everything rather than notifying an inserted range.
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // The position must be in 0..size-1, otherwise an IndexOutOfBoundsException is thrown
        // before anything is notified.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void add(int position, Bean todo) {
        // The position may be in 0..size; size appends at the end.
        items.add(position, todo);
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
