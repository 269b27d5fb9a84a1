/*
 * Stand-in for the Samsung Pay SDK's payment manager (a vendor download, not served by any registry). This is
 * billing: there is no Samsung Pay service here, so card queries and payments fail with {@link SpaySdk#SPAY_NOT_READY}
 * and no payment sheet is ever shown.
 */
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.List;

public final class PaymentManager {
    private final Context context;
    private final PartnerInfo partnerInfo;

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
        this.context = context;
        this.partnerInfo = partnerInfo;
    }

    public void requestCardInfo(Bundle filter, CardInfoListener listener) {
        listener.onFailure(SpaySdk.SPAY_NOT_READY, new Bundle());
    }

    public void startInAppPayWithCustomSheet(CustomSheetPaymentInfo paymentInfo,
                                             CustomSheetTransactionInfoListener listener) {
        listener.onFailure(SpaySdk.SPAY_NOT_READY, new Bundle());
    }

    /**
     * Updates the payment sheet on screen; throws, as the SDK does, when no sheet is shown.
     */
    public void updateSheet(CustomSheet customSheet) {
        throw new IllegalStateException("No Samsung Pay payment sheet is shown");
    }

    public interface CardInfoListener {
        void onResult(List<CardInfo> cardResponse);

        void onFailure(int errorCode, Bundle errorData);
    }

    public interface CustomSheetTransactionInfoListener {
        void onCardInfoUpdated(CardInfo selectedCardInfo, CustomSheet customSheet);

        void onSuccess(CustomSheetPaymentInfo response, String paymentCredential, Bundle extraPaymentData);

        void onFailure(int errorCode, Bundle errorData);
    }
}
