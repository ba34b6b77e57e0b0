package com.zentarex.gebruiker.capacitorcalculator.utility;

import android.app.Activity;
import android.content.Intent;

import com.zentarex.gebruiker.capacitorcalculator.R;

/**
 * Lets the user share the name and the store page of this application with another app.
 */
public class Share {

    // constants
    private static final String TYPE_TEXT = "text/plain";

    // attributes
    private Activity activity;

    // ctor
    public Share(Activity activity) {
        this.activity = activity;
    }


    // methods

    /**
     * Shows the chooser of apps that can send the text
     */
    public void start() {
        String name = new AppInformation(activity).getName();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TYPE_TEXT);
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, name,
                PlayStore.WEB_PAGE + activity.getPackageName()));

        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
