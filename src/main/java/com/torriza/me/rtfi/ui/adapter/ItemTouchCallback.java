package com.torriza.me.rtfi.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.torriza.me.rtfi.ui.fragment.HomeFragment;

public class ItemTouchCallback extends android.support.v7.widget.helper.ItemTouchHelper.Callback {

    private ItemTouchListener listener;
    private HomeFragment.ListType mode;

    public ItemTouchCallback(ItemTouchListener listener, HomeFragment.ListType mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so it keeps dragging the row
        // from its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only LEFT is allowed as a swipe direction, so direction is always ItemTouchHelper.LEFT.
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        if (mode == HomeFragment.ListType.TODO) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }
}
