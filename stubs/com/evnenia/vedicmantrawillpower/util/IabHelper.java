/*
 * Unlike the billing sample's IabHelper, which binds to Google Play's billing service and reports
 * setup and inventory asynchronously, every listener here is called at once on the caller's
 * thread.
 */
package com.evnenia.vedicmantrawillpower.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the in-app billing helper: no billing service is reached here. Setup succeeds, the
 * inventory holds nothing, and the purchase flow answers unpaid (user canceled). Only a test's
 * own call to setStoreAnswer makes the next purchase flow answer a purchase or "Item Already
 * Owned"; no key, date or setting does.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    static int sStoreAnswer = BILLING_RESPONSE_RESULT_USER_CANCELED;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * The context and the key are ignored, so no signature is checked.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** For tests only: the response code that the next purchase flow answers with. */
    public static void setStoreAnswer(int response) {
        sStoreAnswer = response;
    }

    /** The stand-in has nothing to log. */
    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
    }

    /** No store screen is started: the store's answer comes back at once, and only once. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        int response = sStoreAnswer;
        sStoreAnswer = BILLING_RESPONSE_RESULT_USER_CANCELED;
        if (response == BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Success"), new Purchase(sku, extraData));
        } else if (response == BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
            listener.onIabPurchaseFinished(new IabResult(response, "Item Already Owned"), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
        }
    }

    /** No store screen is ever started, so no activity result is the store's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
