/*
 * Stand-in for Google Pay's payment request (play-services-wallet is not served by any registry): the request JSON the
 * app builds.
 */
package com.google.android.gms.wallet;

import androidx.annotation.NonNull;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    @NonNull
    public static PaymentDataRequest fromJson(@NonNull String json) {
        return new PaymentDataRequest(json);
    }
}
