/*
 * Checks Rating's dialog against the open counter it keeps in preferences, through real starts of
 * MainActivity and through direct calls to opened and rate. Preferences last across App.start
 * calls within one test, and the counts below rely on each start counting one open.
 */
package com.zentarex.gebruiker.capacitorcalculator.utility.rating;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.zentarex.gebruiker.capacitorcalculator.App;
import com.zentarex.gebruiker.capacitorcalculator.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    private final Rating rating = new Rating();

    /**
     * The rating dialog that is showing, or null.
     */
    private AlertDialog dialog() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog stays recorded after it closes, so one no longer showing counts as
        // none.
        return latest != null && latest.isShowing() ? latest : null;
    }

    private void click(int button) {
        dialog().getButton(button).performClick();
        // Idling the main looper runs the work the click posted before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts more opens of the app, then lets it decide whether to ask.
     */
    private void open(MainActivity activity, int times) {
        for (int open = 0; open < times; open++) {
            rating.opened(activity);
        }
        rating.rate(activity);
    }

    @Test
    public void theFifthStartAsksToRateAndRateOpensTheStorePage() {
        // Four starts stay below OPENS_BEFORE_ASKING, so no dialog shows; the fifth reaches 5 and
        // shows it.
        for (int start = 0; start < 4; start++) {
            App.start();
        }
        assertNull(dialog());
        MainActivity activity = App.start();

        click(AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());

        open(activity, 10);
        // Rate now set KEY_RATED, so ten more opens still show nothing.
        assertNull("once rated, never asked again", dialog());
    }

    @Test
    public void laterAsksAgainAfterAsManyOpens() {
        MainActivity activity = App.start();
        // The start counts 1 and four more make 5, so the dialog shows; Later resets the count to
        // 0, so 4 opens stay below 5 and the next one asks again.
        open(activity, 4);
        click(AlertDialog.BUTTON_NEGATIVE);

        open(activity, 4);
        assertNull(dialog());
        open(activity, 1);
        assertTrue(dialog() != null);
    }
}
