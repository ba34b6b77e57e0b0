/*
 * Holds one favorites row, looking up its code and value TextViews once when the row is created,
 * so FavoritesAdapter can fill them on each bind without searching the view again.
 */
package com.zentarex.gebruiker.capacitorcalculator.fragments.favorites_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentarex.gebruiker.capacitorcalculator.R;

/**
 * View holder for the RecyclerView favorites
 */
public class FavoriteViewHolder extends RecyclerView.ViewHolder {

    private TextView textViewCode;
    private TextView textViewValue;

    public FavoriteViewHolder(View view) {
        super(view);
        textViewCode = view.findViewById(R.id.text_view_code);
        textViewValue = view.findViewById(R.id.text_view_value);
    }

    public TextView getTextViewCode() {
        return textViewCode;
    }

    public TextView getTextViewValue() {
        return textViewValue;
    }
}
