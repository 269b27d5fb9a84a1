/*
 * Stand-in for the Samsung Pay SDK's base class (a vendor download, not served by any registry): the status and error
 * codes, the bundle key of the error reason, the card brands and the service type that the app uses, with the SDK's
 * values.
 */
package com.samsung.android.sdk.samsungpay.v2;

public abstract class SpaySdk {
    public static final int SPAY_NOT_READY = 1;
    public static final int SPAY_READY = 2;
    public static final int ERROR_SPAY_SETUP_NOT_COMPLETED = -356;
    public static final int ERROR_SPAY_APP_NEED_TO_UPDATE = -357;
    public static final String EXTRA_ERROR_REASON = "errorReason";

    public enum Brand {
        VISA, MASTERCARD, AMERICANEXPRESS, DISCOVER
    }

    public enum ServiceType {
        INAPP_PAYMENT
    }
}
