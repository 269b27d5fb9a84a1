/*
 * Stand-in for the Samsung Pay SDK's client (a vendor download, not served by any registry). This is billing: there
 * is no Samsung Pay service here, so the status always answers {@link #SPAY_NOT_READY}, without an error reason that
 * the user could resolve.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class SamsungPay extends SpaySdk {
    private static final String SAMSUNG_PAY_PACKAGE = "com.samsung.android.spay";

    private final Context context;
    private final PartnerInfo partnerInfo;

    public SamsungPay(Context context, PartnerInfo partnerInfo) {
        this.context = context;
        this.partnerInfo = partnerInfo;
    }

    public void getSamsungPayStatus(StatusListener listener) {
        listener.onSuccess(SPAY_NOT_READY, new Bundle());
    }

    /**
     * Opens the store page of the Samsung Pay app.
     */
    public void goToUpdatePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SAMSUNG_PAY_PACKAGE));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the Samsung Pay app, where the user sets it up; does nothing when it is not installed.
     */
    public void activateSamsungPay() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(SAMSUNG_PAY_PACKAGE);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
