/*
 * Stand-in for Google Pay's payment result (play-services-wallet is not served by any registry): the response JSON,
 * carried in the result intent under the library's extra name.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PaymentData {
    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    /**
     * The payment data an activity result carries, or null when it carries none.
     */
    @Nullable
    public static PaymentData getFromIntent(@NonNull Intent data) {
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    @NonNull
    public String toJson() {
        return json;
    }
}
