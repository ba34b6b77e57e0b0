// Stand-in for Google Mobile Ads, which is not served here: the banner is an empty view and a
// load is kept as loaded without reaching an ad network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdView", "loadAd: banner loaded");
    }
}
