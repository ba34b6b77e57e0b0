/*
 * Receives reorder and swipe-dismiss events, given as adapter positions.
 */
package com.zentarex.gebruiker.capacitorcalculator.fragments.favorites_fragment;

public interface ItemTouchListener {
    void onItemMove(final int fromIndex, final int toIndex);
    void onItemDismiss(final int itemPosition);
}
