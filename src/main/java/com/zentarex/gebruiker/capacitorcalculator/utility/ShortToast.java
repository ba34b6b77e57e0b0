package com.zentarex.gebruiker.capacitorcalculator.utility;

import android.content.Context;
import android.widget.Toast;

public class ShortToast {

    // attributes
    private String text;
    private Context context;

    // static attributes
    private static Toast toast;


    // ctor

    /**
     * Create an empty ShortToast object
     * @param context the context
     */
    public ShortToast(Context context) {
        // The text stays unset until setText is called.
        this.context = context;
    }

    /**
     * Create a ShortToast object and set the text which will be displayed
     * @param context the context
     * @param text the text which will be displayed
     */
    public ShortToast(Context context, String text) {
        this.context = context;
        this.text = text;
    }


    // methods

    /**
     * Show the short toast
     */
    public void show() { // always show the latest toast
        if (toast != null) toast.cancel();
        // A new toast is built on each call, so text changes from setText take effect on the next
        // show.
        toast = Toast.makeText(context, text,
                Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Set the text which will be shown
     * @param text the text which will be shown
     */
    public void setText(String text) {
        this.text = text;
    }
}
