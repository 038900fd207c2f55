/*
 * Holds only the sku and payload, with no purchase JSON or signature.
 */
package com.evnenia.vedicmantrawillpower.util;

/**
 * Part of the in-app billing stand-in (see IabHelper): one purchase of an item, with the
 * developer payload that the purchase flow was given.
 */
public class Purchase {
    String mSku;
    String mDeveloperPayload;

    public Purchase(String sku, String developerPayload) {
        mSku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String toString() {
        return "Purchase: " + mSku;
    }
}
