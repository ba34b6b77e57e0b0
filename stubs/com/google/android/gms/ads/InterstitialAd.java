// Stand-in for Google Mobile Ads, which is not served here: a load is kept as loaded without
// reaching an ad network, and showing a loaded ad closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        Log.i(TAG, "loadAd: loaded " + adUnitId);
    }

    public void show() {
        if (!loaded) {
            Log.i(TAG, "show: not loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "show: shown and closed " + adUnitId);
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
