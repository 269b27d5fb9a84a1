/*
 * Stand-in for the Samsung Pay SDK's amount box of a custom payment sheet (a vendor download, not served by any
 * registry): its id, currency and total amount with the format it is shown in.
 */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public final class AmountBoxControl {
    private final String controlId;
    private final String currencyCode;
    private double amountTotal;
    private String amountTotalFormat;

    public AmountBoxControl(String controlId, String currencyCode) {
        this.controlId = controlId;
        this.currencyCode = currencyCode;
    }

    public void setAmountTotal(double amount, String format) {
        this.amountTotal = amount;
        this.amountTotalFormat = format;
    }
}
