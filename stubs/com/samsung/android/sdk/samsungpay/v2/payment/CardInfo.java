/*
 * Stand-in for the Samsung Pay SDK's card info (a vendor download, not served by any registry): a wallet card's brand
 * and metadata, as the SDK reports them.
 */
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

public final class CardInfo {
    private final SpaySdk.Brand brand;
    private final Bundle cardMetaData;

    CardInfo(SpaySdk.Brand brand, Bundle cardMetaData) {
        this.brand = brand;
        this.cardMetaData = cardMetaData;
    }

    public SpaySdk.Brand getBrand() {
        return brand;
    }

    public Bundle getCardMetaData() {
        return cardMetaData;
    }
}
