package com.torriza.me.rtfi.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.torriza.me.rtfi.ui.fragment.HomeFragment;

/**
 * Allows dragging up and down and swiping left, and forwards both to an ItemTouchListener.
 */
public class ItemTouchCallback extends android.support.v7.widget.a.a_2.a_3 {

    private ItemTouchListener listener;
    private HomeFragment.ListType mode;

    public ItemTouchCallback(ItemTouchListener listener, HomeFragment.ListType mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public int a(RecyclerView recyclerView, RecyclerView.w viewHolder) {
        // drag flags 3 (up | down), swipe flags 4 (left)
        return aI(3, 4);
    }

    /**
     * Every move is accepted; the listener reorders the items and persists the new order.
     */
    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.w viewHolder, RecyclerView.w target) {
        listener.onItemMove(viewHolder.ky(), target.ky());
        return true;
    }

    /**
     * direction is ignored, so any allowed swipe removes the item.
     */
    @Override
    public void i(RecyclerView.w viewHolder, int direction) {
        listener.onItemDismiss(viewHolder.ky());
    }

    @Override
    public boolean mn() {
        if (mode == HomeFragment.ListType.TODO) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean mo() {
        return true;
    }
}
