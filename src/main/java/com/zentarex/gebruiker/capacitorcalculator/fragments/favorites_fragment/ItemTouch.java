/*
 * Maps gestures on the favorites list to an ItemTouchListener: long-press drags up or down report
 * a move, and swipes toward start or end report a dismissal, each by adapter position. While a row
 * is being dragged or swiped it is dimmed, and clearView restores full opacity when the gesture
 * ends.
 */
package com.zentarex.gebruiker.capacitorcalculator.fragments.favorites_fragment;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Implementation of how the recyclerview items can be dragged and dismised
 */
public class ItemTouch extends ItemTouchHelper.Callback {

    private static final float ALPHA_TOUCHED = 0.7f;
    private static final float ALPHA_UNTOUCHED = 1.0f;

    private ItemTouchListener listener;

    public ItemTouch(ItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The first argument gives the drag directions and the second gives the swipe directions.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the row
        // at its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDirection) {
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state means the gesture has ended, which clearView handles, so only an active
        // drag or swipe dims the row.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof FavoriteViewHolder) {
                viewHolder.itemView.setAlpha(ALPHA_TOUCHED);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof FavoriteViewHolder) {
            viewHolder.itemView.setAlpha(ALPHA_UNTOUCHED);
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
