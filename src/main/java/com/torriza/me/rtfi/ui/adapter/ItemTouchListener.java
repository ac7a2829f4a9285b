/*
 * Callbacks that report row drags and swipe dismissals by adapter position.
 */
package com.torriza.me.rtfi.ui.adapter;

public interface ItemTouchListener {
    void onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
