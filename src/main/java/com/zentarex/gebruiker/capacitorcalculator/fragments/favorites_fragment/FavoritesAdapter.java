/*
 * Feeds a list of Favorite objects to a RecyclerView and applies the edits that ItemTouch reports:
 * drags reorder the list, and swipes remove an entry and offer a snackbar to put it back. Every
 * edit changes the list object the adapter holds in place and then sends the matching notify call,
 * so the list and the rows on screen stay in step. The owning fragment reads the edited list back
 * through getItems and can swap in a fresh one with setItems.
 */
package com.zentarex.gebruiker.capacitorcalculator.fragments.favorites_fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.zentarex.gebruiker.capacitorcalculator.R;
import com.zentarex.gebruiker.capacitorcalculator.favorites.Favorite;
import com.zentarex.gebruiker.capacitorcalculator.fragments.CalculatorFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The adapter for the RecyclerView
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoriteViewHolder> implements ItemTouchListener {

    // attributes
    private ArrayList<Favorite> items;
    private View contentView;
    /**
     * Only the most recent dismissal is kept; a second swipe before undo overwrites both this and
     * the position below.
     */
    private Favorite recentlyDeletedItem;
    private int recentlyDeletedItemPosition;
    private Context context;

    public FavoritesAdapter(View contentView, Context context, ArrayList<Favorite> items) {
        this.contentView = contentView;
        this.context = context;
        this.items = items;
    }

    /**
     * Callers must follow this with a notify call, as the fragment does with notifyDataSetChanged,
     * or the rows keep showing the old data.
     */
    public void setItems(ArrayList<Favorite> items) {
        this.items = items;
    }

    public ArrayList<Favorite> getItems() {
        return items;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.favorites_list_view_item, parent, false);

        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, final int position) {
        Favorite favorite = items.get(position);
        holder.getTextViewCode().setText(favorite.getCode());
        holder.getTextViewValue().setText(favorite.getValue());

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), CalculatorFragment.FONT_LOCATION);
        holder.getTextViewCode().setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onItemMove(final int fromIndex, final int toIndex) {
        // Swapping neighbours one step at a time shifts the item instead of exchanging two
        // entries: moving index 1 to 3 in A,B,C,D gives A,C,B,D and then A,C,D,B.
        if (fromIndex < toIndex) {
            for (int i = fromIndex; i < toIndex; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromIndex; i > toIndex; i--) {
                Collections.swap(items, i, i - 1);
            }
        }

        notifyItemMoved(fromIndex, toIndex);
    }

    @Override
    public void onItemDismiss(final int itemPosition) {
        // The item and its index are saved before removal so undoDelete can reinsert it at the
        // same place.
        recentlyDeletedItem = items.get(itemPosition);
        recentlyDeletedItemPosition = itemPosition;

        items.remove(itemPosition);
        notifyItemRemoved(itemPosition);

        showSnackbarUndoDelete();
    }

    /**
     * Shows a snack bar with an undo option
     */
    private void showSnackbarUndoDelete() {
        Snackbar snackbar = Snackbar.make(contentView, R.string.empty, BaseTransientBottomBar.LENGTH_LONG);
        snackbar.setAction(R.string.undo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoDelete();
            }
        });

        snackbar.show();
    }

    /**
     * Undoes the delete and adds the recentlyDeletedItem back to the items
     */
    private void undoDelete() {
        items.add(recentlyDeletedItemPosition, recentlyDeletedItem);
        notifyItemInserted(recentlyDeletedItemPosition);
    }
}
