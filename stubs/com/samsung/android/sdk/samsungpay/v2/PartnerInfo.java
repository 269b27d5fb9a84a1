/*
 * Stand-in for the Samsung Pay SDK's partner info (a vendor download, not served by any registry): the partner's
 * service id and its data (the service type).
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public final class PartnerInfo {
    private final String serviceId;
    private final Bundle data;

    public PartnerInfo(String serviceId, Bundle data) {
        this.serviceId = serviceId;
        this.data = data;
    }
}
