/*
 * Checks the ads in MainActivity by reading the log lines the ad classes write. At start the
 * banner and one interstitial load. Switching to favorites shows nothing, and switching back to
 * the calculator shows the interstitial, then loads the next one.
 */
package com.zentarex.gebruiker.capacitorcalculator;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Keeps only the text before the first colon, so a message such as "loadAd: ..."
            // compares as "loadAd"; a message without a colon stays whole.
            messages.add(item.msg.split(":")[0]);
        }
        return messages;
    }

    @Test
    public void bannerLoadsAndAnInterstitialShowsOnlyOnASwitchToTheCalculator() {
        MainActivity activity = App.start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(List.of("loadAd"), logs("AdView"));
        assertEquals(List.of("loadAd"), logs("InterstitialAd"));

        App.select(activity, R.id.nav_favorites);
        assertEquals(List.of("loadAd"), logs("InterstitialAd"));

        App.select(activity, R.id.nav_calculator);
        assertEquals(List.of("loadAd", "show", "loadAd"), logs("InterstitialAd"));
    }
}
