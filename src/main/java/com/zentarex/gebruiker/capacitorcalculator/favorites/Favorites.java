/*
 * Keeps a list of Favorite objects as one JSON array string in a private SharedPreferences file.
 * Each change reads the whole list through getFavorites, edits it in memory and writes the full
 * array back with Gson, so the stored order is the list order.
 */
package com.zentarex.gebruiker.capacitorcalculator.favorites;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Favorites
{

    private static final String KEY_FAVORITES = "KeyFavorites";
    private static final String PREFERENCES_FAVORITES = "PreferencesFavorites";
    private static final String ERROR_MESSAGE = "INVALID ACTION";

    private SharedPreferences preferences;

    public Favorites(Context context)
    {
        preferences = context.getSharedPreferences(PREFERENCES_FAVORITES, Context.MODE_PRIVATE);
    }

    public void addFavorite(String code, String value)
    {
        addFavorite(new Favorite(code, value));
    }

    public void addFavorite(Favorite favorite)
    {
        // An empty code or value is rejected before anything is stored; duplicates are not checked
        // and are stored again.
        if (favorite.getCode().length() == 0 || favorite.getValue().length() == 0)
        {
            throw new RuntimeException(ERROR_MESSAGE);
        } else
        {
            ArrayList<Favorite> favorites = getFavorites();
            // Index 0 puts the newest favorite first.
            favorites.add(0, favorite);
            replaceFavorites(favorites);
        }
    }

    public void replaceFavorites(ArrayList<Favorite> favorites)
    {
        String jsonFavorites = new Gson().toJson(favorites);
        saveJsonFavorites(jsonFavorites);
    }

    public ArrayList<Favorite> getFavorites()
    {
        ArrayList<Favorite> favorites = new ArrayList<>();

        String jsonFavorites = getJsonFavorites();
        // With no stored key the JSON is null, Gson returns null, and an empty list is returned.
        Favorite[] favoritesArray = new Gson().fromJson(jsonFavorites, Favorite[].class);
        if (favoritesArray != null)
        {
            favorites.addAll(Arrays.asList(favoritesArray));
        }

        return favorites;
    }

    public void sort()
    {
        ArrayList<Favorite> sortedFavorites = getFavorites();
        // Uses Favorite.compareTo, so the order is ascending by numeric code.
        Collections.sort(sortedFavorites);
        replaceFavorites(sortedFavorites);
    }

    public void removeFavorite(int index)
    {
        ArrayList<Favorite> favorites = getFavorites();
        // An out-of-range index throws IndexOutOfBoundsException before any write, leaving the
        // stored list unchanged.
        favorites.remove(index);
        String jsonFavorites = new Gson().toJson(favorites);
        saveJsonFavorites(jsonFavorites);
    }

    public void clear()
    {
        SharedPreferences.Editor editor = preferences.edit();
        // Wipes every key in this preferences file, not only KEY_FAVORITES.
        editor.clear();
        editor.apply();
    }

    private String getJsonFavorites()
    {
        return preferences.getString(KEY_FAVORITES, null);
    }

    private void saveJsonFavorites(String jsonFavorites)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_FAVORITES, jsonFavorites);
        editor.apply();
    }
}
