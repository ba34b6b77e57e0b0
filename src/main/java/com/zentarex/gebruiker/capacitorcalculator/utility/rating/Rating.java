package com.zentarex.gebruiker.capacitorcalculator.utility.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.zentarex.gebruiker.capacitorcalculator.R;
import com.zentarex.gebruiker.capacitorcalculator.utility.AppInformation;
import com.zentarex.gebruiker.capacitorcalculator.utility.PlayStore;
import com.zentarex.gebruiker.capacitorcalculator.utility.Prefs;

/**
 * Counts how often the application is opened and, after enough opens, asks the user to rate it
 * until the user does.
 */
public class Rating {

    // constants
    private static final String KEY_OPENS = "RatingOpens";
    private static final String KEY_RATED = "RatingRated";
    private static final int OPENS_BEFORE_ASKING = 5;


    // methods

    /**
     * Counts one more opening of the application
     * @param context the context
     */
    public void opened(Context context) {
        Prefs prefs = new Prefs(context);
        prefs.setIntPreferences(KEY_OPENS, prefs.getIntPreferences(KEY_OPENS, 0) + 1);
    }

    /**
     * Shows the dialog that asks to rate the application, once it is opened often enough and
     * not rated yet
     * @param activity the activity that shows the dialog
     */
    public void rate(final Activity activity) {
        final Prefs prefs = new Prefs(activity);

        if (prefs.getBoolPreferences(KEY_RATED, false)
                || prefs.getIntPreferences(KEY_OPENS, 0) < OPENS_BEFORE_ASKING) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.rate_title,
                new AppInformation(activity).getName()));
        builder.setMessage(R.string.rate_message);
        builder.setPositiveButton(R.string.rate_now, (dialog, which) -> {
            prefs.setBoolPreferences(KEY_RATED, true);
            new PlayStore(activity.getApplicationContext()).open();
        });
        // Later starts the count again, so the user is asked after as many opens once more.
        builder.setNegativeButton(R.string.rate_later,
                (dialog, which) -> prefs.setIntPreferences(KEY_OPENS, 0));
        builder.show();
    }
}
