/*
 * Stand-in for Google Pay's payments client (play-services-wallet is not served by any registry). This is billing:
 * there is no Google Pay here, so {@link #isReadyToPay} answers false (only a test's own call to
 * {@link #setReadyToPayForTests} changes that) and {@link #loadPaymentData} always fails: nothing is ever paid.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PaymentsClient {
    private static boolean readyToPay;

    private final Activity activity;
    private final Wallet.WalletOptions options;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }

    @VisibleForTesting
    public static void setReadyToPayForTests(boolean ready) {
        readyToPay = ready;
    }

    @NonNull
    public Task<Boolean> isReadyToPay(@NonNull IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    @NonNull
    public Task<PaymentData> loadPaymentData(@NonNull PaymentDataRequest request) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
    }
}
