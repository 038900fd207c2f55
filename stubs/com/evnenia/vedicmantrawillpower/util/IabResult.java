/*
 * The message is kept as given, without the response description the sample appends.
 */
package com.evnenia.vedicmantrawillpower.util;

/**
 * Part of the in-app billing stand-in (see IabHelper): the outcome of a billing operation, a
 * response code and its message.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return "IabResult: " + mMessage;
    }
}
