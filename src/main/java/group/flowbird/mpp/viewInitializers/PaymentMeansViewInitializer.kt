/*
 * Helpers for payment means: one looks up a payment method by uid, the other formats a masked card
 * number for display.
 */
package group.flowbird.mpp.viewInitializers

import android.text.TextUtils
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.models.PaymentMethodModel

object PaymentMeansViewInitializer {

    fun getPaymentMethod(
        uid: String?,
        paymentMethods: List<PaymentMethodModel>?
    ): PaymentMethodModel? {
        // Returns the first method whose uid matches; a null list or no match gives null.
        return paymentMethods?.firstOrNull { it.uid == uid }
    }

    fun getFormattedMaskedPan(
        maskedPan: String?,
        paymentCls: String?,
        paymentCardType: String?,
        isPCardEnabled: Boolean
    ): String? {
        var formattedMaskedPan = maskedPan
        if (!TextUtils.isEmpty(maskedPan)) {
            val type = CardType.PCARD.type
            if (isPCardEnabled && (type.equals(paymentCls, ignoreCase = true) || type.equals(paymentCardType, ignoreCase = true))) {
                // Only for an enabled PCARD, matched by class or card type ignoring case, every
                // non-digit run is dropped; e.g. "**** 1234" becomes "1234".
                formattedMaskedPan = maskedPan?.replace(Regex("\\D+"), "")
            }
        }
        return formattedMaskedPan
    }
}
