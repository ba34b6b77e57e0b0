/*
 * Shows the stored favorites in a list that the user can reorder by long-press drag, swipe away,
 * sort or wipe from the options menu. onCreateView builds a Favorites store, hands its list to a
 * FavoritesAdapter and attaches an ItemTouch helper so gestures reach the adapter. The adapter
 * holds the working list while the screen is open, and sorting and detaching push that list back
 * to the store through replaceFavorites.
 */
package com.zentarex.gebruiker.capacitorcalculator.fragments.favorites_fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentarex.gebruiker.capacitorcalculator.R;
import com.zentarex.gebruiker.capacitorcalculator.favorites.Favorite;
import com.zentarex.gebruiker.capacitorcalculator.favorites.Favorites;

import java.util.ArrayList;

/**
 * The fragment with all the favorite capacitances
 */
public class FavoritesFragment extends Fragment {

    // attributes
    private FavoritesAdapter favoritesAdapter;
    private Favorites favorites;
    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
        // Order matters here: favorites must exist before the adapter is built from it, and the
        // adapter must exist before the RecyclerView receives it.
        favorites = new Favorites(getContext());
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);
        initializeFavoritesAdapter();
        initializeRecyclerViewFavorites();
        return rootView;
    }

    /**
     * Initializes the adapter with the stored favorites
     */
    private void initializeFavoritesAdapter() {
        // The undo snackbar is anchored to the activity's content view rather than rootView, so
        // getActivity must be non-null, which holds while onCreateView runs.
        View view = getActivity().findViewById(android.R.id.content);

        ArrayList<Favorite> favoritesArrayList = favorites.getFavorites();

        favoritesAdapter = new FavoritesAdapter(view, getContext(), favoritesArrayList);
    }

    /**
     * Connects the RecyclerView with the adapter
     */
    private void initializeRecyclerViewFavorites() {
        RecyclerView recyclerViewFavorites = rootView.findViewById(R.id.recycler_view_favorites);
        recyclerViewFavorites.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerViewFavorites.setAdapter(favoritesAdapter);

        // The helper turns long-press drags and swipes into the adapter's onItemMove and
        // onItemDismiss calls.
        ItemTouchHelper.Callback callback = new ItemTouch(favoritesAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerViewFavorites);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {
            // The on-screen list, with any drags and swipes, goes to favorites first so the sort
            // starts from what the user sees; the adapter then gets the sorted list and a full
            // refresh.
            favorites.replaceFavorites(favoritesAdapter.getItems());
            favorites.sort();

            favoritesAdapter.setItems(favorites.getFavorites());
            favoritesAdapter.notifyDataSetChanged();

            return true;
        } else if (item.getItemId() == R.id.action_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.delete);

            DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    // Storage is cleared and the adapter reloaded only when the user confirms.
                    favorites.clear();
                    favoritesAdapter.setItems(favorites.getFavorites());
                    favoritesAdapter.notifyDataSetChanged();
                }
            };

            builder.setPositiveButton(getString(android.R.string.yes), dialogOnClickListener);
            // Choosing no only closes the dialog and leaves the store and the list untouched.
            builder.setNegativeButton(getString(android.R.string.no), (dialog, which) -> dialog.dismiss());

            AlertDialog dialog = builder.create();
            dialog.show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first drops items already in the menu, so only the menu_favorites entries
        // appear for this screen.
        menu.clear();
        inflater.inflate(R.menu.menu_favorites, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Saves the adapter's current list, including drags and swipes made since the last sort,
        // when the fragment leaves its activity.
        favorites.replaceFavorites(favoritesAdapter.getItems());
    }
}
