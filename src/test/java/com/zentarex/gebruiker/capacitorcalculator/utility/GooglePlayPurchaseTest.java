/*
 * Checks the ad-free purchase through MainActivity: the drawer item opens the billing flow,
 * purchase updates switch the ads off, and a client that is not ready gives an error. Purchase
 * results are fed in by calling onPurchasesUpdated on the activity's own GooglePlayPurchase.
 * adFree() reads the three places the ad-free state shows and requires them to agree.
 */
package com.zentarex.gebruiker.capacitorcalculator.utility;

import android.view.View;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;
import com.zentarex.gebruiker.capacitorcalculator.App;
import com.zentarex.gebruiker.capacitorcalculator.MainActivity;
import com.zentarex.gebruiker.capacitorcalculator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayPurchaseTest {

    private MainActivity activity;
    private String productId;

    @Before
    public void start() {
        activity = App.start();
        productId = activity.getString(R.string.product_id);
    }

    /**
     * What Google Play would answer after a payment; the stand-in itself never does.
     */
    private void answer(int responseCode, Purchase... purchases) {
        // The field is private to MainActivity, so it is read by name through reflection; renaming
        // the field breaks this lookup at run time, not at compile time.
        GooglePlayPurchase purchase = ReflectionHelpers.getField(activity, "googlePlayPurchase");
        purchase.onPurchasesUpdated(new BillingResult(responseCode), Arrays.asList(purchases));
    }

    private boolean adFree() {
        boolean bannerGone = activity.findViewById(R.id.adView).getVisibility() == View.GONE;
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        boolean itemGone = !navigationView.getMenu().findItem(R.id.nav_ad_free).isVisible();
        boolean stored = new Prefs(activity).getBoolPreferences("AdFree", false);
        // The hidden banner, the hidden drawer item and the stored AdFree flag must all match; a
        // mismatch fails here, before the flag is returned.
        assertTrue(bannerGone == itemGone && itemGone == stored);
        return stored;
    }

    @Test
    public void adFreeOpensTheBillingFlowWhichStaysUnpaid() {
        App.select(activity, R.id.nav_ad_free);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BillingClient");
        // Only the last BillingClient log line is checked; it names the product and says the flow
        // ended unpaid.
        assertEquals("launchBillingFlow: " + productId + " not paid", logs.get(logs.size() - 1).msg);
        assertFalse(adFree());
    }

    @Test
    public void aCompletedPurchaseEndsTheAdsNowAndOnTheNextStart() {
        answer(BillingResponseCode.OK, new Purchase(productId, Purchase.PurchaseState.PURCHASED, "token"));
        assertTrue(adFree());

        // Clearing the log before a new start means the empty checks below see only the second
        // activity, showing the stored flag alone stops both banner and interstitial loads.
        ShadowLog.clear();
        MainActivity next = App.start();
        App.select(next, R.id.nav_favorites);
        App.select(next, R.id.nav_calculator);
        assertTrue(ShadowLog.getLogsForTag("AdView").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        assertEquals(View.GONE, next.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void onlyACompletedPurchaseOfTheProductOrOneAlreadyOwnedCounts() {
        // A purchase of another product and a pending purchase of this one both leave the ads on;
        // ITEM_ALREADY_OWNED, even with no purchases, counts as bought.
        answer(BillingResponseCode.OK, new Purchase("other", Purchase.PurchaseState.PURCHASED, "token"));
        answer(BillingResponseCode.OK, new Purchase(productId, Purchase.PurchaseState.PENDING, "token"));
        assertFalse(adFree());

        answer(BillingResponseCode.ITEM_ALREADY_OWNED);
        assertTrue(adFree());
    }

    @Test
    public void aBillingClientNotReadyYetGivesAnError() {
        // A new GooglePlayPurchase is used at once, before its client is ready, so openGooglePlay
        // shows the error toast.
        new GooglePlayPurchase(activity, productId).openGooglePlay();
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
