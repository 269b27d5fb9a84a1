/*
 * Stand-in for the Samsung Pay SDK's custom payment sheet (a vendor download, not served by any registry): the list of
 * controls the sheet shows.
 */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import java.util.ArrayList;
import java.util.List;

public final class CustomSheet {
    private final List<AmountBoxControl> controls = new ArrayList<>();

    public void addControl(AmountBoxControl control) {
        controls.add(control);
    }
}
