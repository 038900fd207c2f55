package com.evnenia.vedicmantrawillpower.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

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
    static final String RESPONSE_CODE = "RESPONSE_CODE";

    static int sStoreAnswer = BILLING_RESPONSE_RESULT_USER_CANCELED;

    boolean mDebugLog = false;
    int mRequestCode = -1;
    String mPurchasingSku;
    String mPurchasingPayload;
    OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** For tests only: the response code that the next purchase flow answers with. */
    public static void setStoreAnswer(int response) {
        sStoreAnswer = response;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
    }

    /** The store's reply comes back at once through handleActivityResult, as a store screen's result would. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        mRequestCode = requestCode;
        mPurchasingSku = sku;
        mPurchasingPayload = extraData;
        mPurchaseListener = listener;
        Intent reply = new Intent().putExtra(RESPONSE_CODE, sStoreAnswer);
        sStoreAnswer = BILLING_RESPONSE_RESULT_USER_CANCELED;
        handleActivityResult(requestCode, Activity.RESULT_OK, reply);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        int response = data == null ? BILLING_RESPONSE_RESULT_USER_CANCELED : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_USER_CANCELED);
        if (mDebugLog) {
            Log.d("IabHelper", "Purchase response: " + response);
        }
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Success"), new Purchase(mPurchasingSku, mPurchasingPayload));
        } else if (response == BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
            listener.onIabPurchaseFinished(new IabResult(response, "Item Already Owned"), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
        }
        return true;
    }
}
