/*
 * Maps a payment card or payment method name to the drawable resource for its logo, falling back
 * to a default that the caller can supply and that otherwise is a generic icon.
 */
package group.flowbird.mpp.utils.paymentAccount

import android.annotation.SuppressLint
import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodType
import java.util.Locale

/**
 * Provides logos for payment accounts.
 * */

class PaymentAccountLogoProvider {
    companion object {
        @SuppressLint("DefaultLocale")
        @JvmStatic
        fun getPSPLogoRes(
            cardName: String?,
            defaultLogoResId: Int = R.drawable.ic_purple_number,
        ): Int {
            // Matching is exact and case-sensitive with no normalisation, so "Visa" or a null name
            // falls through to the default; the pCard branch compares against "pcard".
            return when (cardName) {
                "mastercard" -> R.drawable.ic_payment_mastercard
                "masterdebit" -> R.drawable.ic_payment_epayment_mastercard
                "cb" -> R.drawable.ic_payment_cb
                "maestro" -> R.drawable.ic_payment_maestro
                "visa" -> R.drawable.ic_payment_visa
                "amex", "american express" -> R.drawable.ic_payment_amex
                "discover" -> R.drawable.ic_payment_discover
                "pCard".lowercase(Locale.US) -> R.drawable.ic_payment_pcard
                // Payment method types match on each constant's toString() value and reuse the
                // icon resource stored on that constant.
                PaymentMethodType.EPURSE.toString() -> PaymentMethodType.EPURSE.iconResId
                PaymentMethodType.ALIPAY.toString() -> PaymentMethodType.ALIPAY.iconResId
                PaymentMethodType.OCTOPUS.toString() -> PaymentMethodType.OCTOPUS.iconResId
                PaymentMethodType.UPOP.toString() -> PaymentMethodType.UPOP.iconResId
                PaymentMethodType.FPS.toString() -> PaymentMethodType.FPS.iconResId
                else -> defaultLogoResId
            }
        }
    }
}
