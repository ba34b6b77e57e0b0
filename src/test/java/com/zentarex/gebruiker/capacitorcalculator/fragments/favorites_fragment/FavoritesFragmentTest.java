/*
 * Opens the favorites list with three favorites stored in the order 47, 472, 104, then checks
 * order, typeface, drag, swipe with undo, sort and delete-all. Each check compares the rows shown
 * with what Favorites stores. Gestures are raw MotionEvents sent to the RecyclerView, with
 * App.idle drawing frames between them.
 */
package com.zentarex.gebruiker.capacitorcalculator.fragments.favorites_fragment;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentarex.gebruiker.capacitorcalculator.App;
import com.zentarex.gebruiker.capacitorcalculator.MainActivity;
import com.zentarex.gebruiker.capacitorcalculator.R;
import com.zentarex.gebruiker.capacitorcalculator.favorites.Favorite;
import com.zentarex.gebruiker.capacitorcalculator.favorites.Favorites;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void openFavorites() {
        activity = App.start();
        // Stored before the screen is selected, so the list shows them from its first layout.
        Favorites favorites = new Favorites(activity);
        favorites.addFavorite("47", "47 pF");
        favorites.addFavorite("472", "4.7 nF");
        favorites.addFavorite("104", "100 nF");
        App.select(activity, R.id.nav_favorites);
        list = activity.findViewById(R.id.recycler_view_favorites);
    }

    private List<String> shownCodes() {
        List<String> codes = new ArrayList<>();
        // findViewHolderForAdapterPosition gives null for a row not laid out, so this reads
        // correctly only while every row is on screen.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            codes.add(((TextView) row(row).findViewById(R.id.text_view_code)).getText().toString());
        }
        return codes;
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> storedCodes() {
        List<String> codes = new ArrayList<>();
        for (Favorite favorite : new Favorites(activity).getFavorites()) {
            codes.add(favorite.getCode());
        }
        return codes;
    }

    /**
     * y is measured from the given row's top, so positions follow that row wherever it sits; the
     * event is recycled after it is sent.
     */
    private void touch(int action, View row, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, row.getTop() + y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void showsTheFavoritesNewestFirstWithTheCodeInTheAppFont() {
        // Newest first: 104, added last, is at the top.
        assertEquals(Arrays.asList("104", "472", "47"), shownCodes());
        View row = row(0);
        assertEquals("100 nF", ((TextView) row.findViewById(R.id.text_view_value)).getText().toString());
        // Code and value must be drawn in different typefaces.
        assertNotEquals(((TextView) row.findViewById(R.id.text_view_value)).getTypeface(),
                ((TextView) row.findViewById(R.id.text_view_code)).getTypeface());
    }

    @Test
    public void dragMovesARowAndSwipeDeletesItUntilUndone() {
        View first = row(0);
        // Time passes with the finger down before any move; the moves then go half a row and one
        // and a half rows down, so the first row ends below the second.
        touch(MotionEvent.ACTION_DOWN, first, 10, 10);
        App.idle(activity);
        touch(MotionEvent.ACTION_MOVE, first, 10, 10 + first.getHeight() / 2);
        touch(MotionEvent.ACTION_MOVE, first, 10, 10 + first.getHeight() * 3 / 2);
        touch(MotionEvent.ACTION_UP, first, 10, 10 + first.getHeight() * 3 / 2);
        App.idle(activity);
        // 104 has swapped places with 472.
        assertEquals(Arrays.asList("472", "104", "47"), shownCodes());

        View second = row(1);
        // A sideways move of about 290 pixels, with no pause after the down event, swipes the
        // second row, 104, away.
        touch(MotionEvent.ACTION_DOWN, second, 10, 10);
        touch(MotionEvent.ACTION_MOVE, second, 100, 10);
        touch(MotionEvent.ACTION_MOVE, second, 300, 10);
        touch(MotionEvent.ACTION_UP, second, 300, 10);
        App.idle(activity);
        assertEquals(Arrays.asList("472", "47"), shownCodes());

        // The snackbar action, found by its Material id, undoes the swipe and puts 104 back in its
        // place.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        App.idle(activity);
        assertEquals(Arrays.asList("472", "104", "47"), shownCodes());

        // Leaving the screen and reading Favorites again proves the moved and restored order
        // reached storage.
        App.select(activity, R.id.nav_calculator);
        assertEquals(Arrays.asList("472", "104", "47"), storedCodes());
    }

    @Test
    public void sortOrdersByTheCodeAsANumber() {
        // Codes compare as numbers: 47 < 104 < 472, whereas as text "104" would sort first.
        App.clickMenu(activity, R.id.action_sort);
        assertEquals(Arrays.asList("47", "104", "472"), shownCodes());
        assertEquals(Arrays.asList("47", "104", "472"), storedCodes());
    }

    @Test
    public void deleteAllAsksFirst() {
        App.clickMenu(activity, R.id.action_delete);
        // The negative button cancels, and all three favorites stay shown and stored, even after
        // leaving the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle(activity);
        assertEquals(3, shownCodes().size());
        assertEquals(3, storedCodes().size());
        App.select(activity, R.id.nav_calculator);
        assertEquals(3, storedCodes().size());

        // Coming back creates a new list view, so list is looked up again before shownCodes reads
        // it.
        App.select(activity, R.id.nav_favorites);
        list = activity.findViewById(R.id.recycler_view_favorites);
        App.clickMenu(activity, R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle(activity);
        assertEquals(0, shownCodes().size());
        assertEquals(0, storedCodes().size());
    }
}
