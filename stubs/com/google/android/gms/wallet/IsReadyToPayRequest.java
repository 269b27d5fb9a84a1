/*
 * Stand-in for Google Pay's readiness request (play-services-wallet is not served by any registry): the request JSON
 * the app builds.
 */
package com.google.android.gms.wallet;

import androidx.annotation.NonNull;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    @NonNull
    public static IsReadyToPayRequest fromJson(@NonNull String json) {
        return new IsReadyToPayRequest(json);
    }
}
