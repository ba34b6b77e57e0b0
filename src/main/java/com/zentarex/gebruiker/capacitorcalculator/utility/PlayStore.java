package com.zentarex.gebruiker.capacitorcalculator.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the page of this application in the Google Play store, or in the browser when the store
 * app is missing.
 */
public class PlayStore {

    // constants
    public static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=";
    private static final String STORE_PAGE = "market://details?id=";

    // attributes
    private Context context;

    // ctor
    public PlayStore(Context context) {
        this.context = context;
    }


    // methods

    /**
     * Opens the page of this application
     */
    public void open() {
        try {
            open(STORE_PAGE);
        } catch (ActivityNotFoundException exception) {
            open(WEB_PAGE);
        }
    }

    private void open(String page) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page + context.getPackageName()));
        // The context may be the application context, which can only start an activity in a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
