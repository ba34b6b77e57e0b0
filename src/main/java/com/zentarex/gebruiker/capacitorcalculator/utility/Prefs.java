package com.zentarex.gebruiker.capacitorcalculator.utility;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * All getters and setters use the app's default shared preferences file.
 */
public class Prefs {

    // constants
    public static final String AD_FREE = "AdFree";
    public static final boolean AD_FREE_DEFAULT = false;


    // attributes
    private Context context;

    // ctor
    public Prefs(Context context) {
        this.context = context;
    }


    // methods

    /**
     * Sets the value for the given key as a string
     * @param key the key of the value
     * @param value the string value
     */
    public void setStringPreferences(String key, String value) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after this sees the new value.
        editor.apply();
    }

    /**
     * Returns the (string) value that corresponds to the given key
     * @param key the key of the value
     * @return the value of the key (string)
     */
    public String getStringPreferences(String key, String defaultValue) {
        // defaultValue is returned when the key is missing.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * Sets the value for the given key as a int
     * @param key the key of the value
     * @param value the int value
     */
    public void setIntPreferences(String key, int value) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns the (int) value that corresponds to the given key
     * @param key the key of the value
     * @return the value of the key (int)
     */
    public int getIntPreferences(String key, int defaultValue) {
        // defaultValue is returned when the key is missing.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    /**
     * Sets the value for the given key as a boolean
     * @param key the key of the value
     * @param value the boolean value
     */
    public void setBoolPreferences(String key, boolean value) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns the (boolean) value that corresponds to the given key
     * @param key the key of the value
     * @return the value of the key (boolean)
     */
    public boolean getBoolPreferences(String key, boolean defaultValue) {
        // defaultValue is returned when the key is missing.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
