package com.zentarex.gebruiker.capacitorcalculator.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zentarex.gebruiker.capacitorcalculator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Here we use the googles billingClient which provides us the SKU of a purchase and launches the
 * order.
 */
public class GooglePlayPurchase implements PurchasesUpdatedListener {

    private AppCompatActivity activity;
    private BillingClient billingClient;
    /**
     * Listeners are notified in the order they were added; adding the same one twice notifies it
     * twice.
     */
    private ArrayList<IGooglePlayPurchase> listeners = new ArrayList<>();
    private String sku;
    private ShortToast shortToast;

    /**
     * Initialize by using stock keeping unit (SKU) and current activity
     */
    public GooglePlayPurchase(AppCompatActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
        shortToast = new ShortToast(activity.getApplicationContext());
        // Connection setup is asynchronous, so the client may not be ready right after
        // construction.
        initializeBillingClient();
    }

    /**
     * Adds object which will be notified of the purchase state
     * @param clazz implementation of IGooglePlayPurchase
     */
    public void addListener(IGooglePlayPurchase clazz) {
        listeners.add(clazz);
    }

    /**
     * Opens the google play where you can buy the product identified by the SKU
     */
    public void openGooglePlay() {
        // check if billingClient is ready
        if (billingClient.isReady()) {

            // prepare sku for query (for in-app purchase the type is INAPP)
            List<String> skuList = new ArrayList<>();
            skuList.add(sku);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

            // query the sku asynchronously
            billingClient.querySkuDetailsAsync(
                    params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                                         @Nullable List<SkuDetails> skuDetailsList) {

                            // if there is a skuDetailsList and the result is okay, order is process
                            if (skuDetailsList != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // The query asked for this single SKU, so the first entry is its
                                // details.
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();
                                billingClient.launchBillingFlow(activity, flowParams);
                            }
                        }
                    }
            );
        } else {
            // if billingClient is not ready show error
            shortToast.setText(activity.getString(R.string.error));
            shortToast.show();
        }
    }

    /**
     * Acknowledge the purchase.
     * @param purchase the purchase which will be acknowledged
     */
    private void acknowledgePurchase(Purchase purchase) {
        // Play refunds purchases that are never acknowledged; purchases already acknowledged are
        // skipped.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .setDeveloperPayload(purchase.getDeveloperPayload())
                    .build();

            // The result of the acknowledgement is not checked here.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, (AcknowledgePurchaseResponseListener) billingResult -> {

            });
        }
    }


    /**
     * Initialize the billing client
     */
    private void initializeBillingClient() {
        //initializing the BillingClient
        billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                .enablePendingPurchases().setListener(this).build();

        //connection for the billing client
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(
                    @NonNull BillingResult billingResult
            ) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Notify listeners of the fact that the product was bought
     */
    private void boughtProduct() {
        for (IGooglePlayPurchase listener : listeners) {
            listener.boughtProduct();
        }
    }

    /**
     * Notify listeners of the fact that the product is already bought
     */
    private void productAlreadyBought() {
        for (IGooglePlayPurchase listener : listeners) {
            listener.productAlreadyOwned();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {

        // check response code
        if (list != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // if code is okay acknowledge the completed purchase of the product
            for (Purchase purchase : list) {
                // Only completed purchases of this instance's SKU count. Other SKUs and pending
                // states are skipped.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && sku.equals(purchase.getSku())) {
                    acknowledgePurchase(purchase);
                    boughtProduct();
                    // Listeners are told once even if the list holds several matching purchases.
                    break;
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // if item is already bought
            productAlreadyBought();
        }
    }
}
