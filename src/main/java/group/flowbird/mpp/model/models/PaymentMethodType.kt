/*
 * Maps payment service provider type names to payment methods the app knows, and gives each one a
 * display name, icons, a colorize flag and a cls value. A payment method model is resolved by
 * taking its data method, or its cls if that is null, and matching it case-insensitively against
 * each entry's type names. Entries are checked in declaration order, so the first entry listing a
 * name wins.
 */
package group.flowbird.mpp.model.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import group.flowbird.mpp.R

/**
 * types must not be empty, since type takes its first element. An icon left at the default 0
 * points to no drawable resource, and clsValue defaults to "wallet" when it is not given.
 */
enum class PaymentMethodType(
    val types: Set<String>,
    val provider: String? = null,
    @StringRes val displayNameId: Int,
    @DrawableRes val iconResId: Int = 0,
    @DrawableRes val smallIconResId: Int = 0,
    val isColorize: Boolean = false,
    val clsValue: String = "wallet"
) {
    /**
     * The PSP name afterPay maps here, and clsValue repeats that name rather than using the wallet
     * default.
     */
    SMOOTH_PAYMENT(
        setOf("afterPay"), displayNameId = R.string.smooth_payment,
        iconResId = R.drawable.ic_payex_smooth_card_info, smallIconResId = R.drawable.ic_payex_smooth_text_24dp,
        isColorize = true, clsValue = "afterPay"
    ),
    GOOGLE_PAY(
        setOf("googlePay"), displayNameId = R.string.google_pay,
        iconResId = R.drawable.ic_google_pay, smallIconResId = R.drawable.ic_google_pay,
        clsValue = "nativeWallet"
    ),
    SAMSUNG_PAY(
        setOf("samsungPay"), displayNameId = R.string.samsung_pay,
        iconResId = R.drawable.ic_payex_samsung_pay, smallIconResId = R.drawable.ic_payex_samsung_pay,
        clsValue = "nativeWallet"
    ),
    BANK_CARD(
        setOf("bankCard"), displayNameId = R.string.bank_card,
        iconResId = R.drawable.ic_payex_bank_card, smallIconResId = R.drawable.ic_payex_credit_card_24dp,
        isColorize = true, clsValue = "bankCard"
    ),
    OCTOPUS(
        setOf("octopus"), displayNameId = R.string.octopus,
        iconResId = R.drawable.ic_payex_octopus, smallIconResId = R.drawable.ic_payex_octopus_24dp
    ),
    UPOP(
        setOf("unionpay"), displayNameId = R.string.union_pay,
        iconResId = R.drawable.ic_payex_unionpay, smallIconResId = R.drawable.ic_payex_unionpay_24dp
    ),
    FPS(
        setOf("fps"), displayNameId = R.string.fps,
        iconResId = R.drawable.ic_payex_fps, smallIconResId = R.drawable.ic_payex_fps_24dp
    ),
    WECHATPAY(
        setOf("swiftpasswechatpay"), displayNameId = R.string.wechat_pay,
        iconResId = R.drawable.ic_payex_wechat, smallIconResId = R.drawable.ic_payex_wechat
    ),
    ALIPAY(
        setOf("swiftpassalipay"), displayNameId = R.string.alipay,
        iconResId = R.drawable.ic_payex_alipay, smallIconResId = R.drawable.ic_payex_alipay_24dp
    ),
    /**
     * Both "swish" and "payexSwish" resolve to this entry, and "swish" is its primary type because
     * it is listed first.
     */
    SWISH(
        setOf("swish", "payexSwish"), displayNameId = R.string.swish,
        iconResId = R.drawable.ic_payex_swish, smallIconResId = R.drawable.ic_payex_swish_24dp
    ),
    VIPPS(
        setOf("vipps"), displayNameId = R.string.vipps,
        iconResId = R.drawable.ic_payex_vipps, smallIconResId = R.drawable.ic_payex_vipps_24dp
    ),
    EPURSE(
        setOf("ePurse"), displayNameId = R.string.epurse,
        iconResId = R.drawable.ic_epurse_payment_logo, smallIconResId = R.drawable.ic_epurse_payment_small_logo,
        isColorize = true, clsValue = "ePurse"
    ),
    /**
     * This is the only entry that sets provider, and "servipark" also resolves here as an alias.
     */
    PCARD(
        setOf("pCard", "servipark"), provider = "servipark", displayNameId = R.string.pcard,
        iconResId = R.drawable.ic_payex_p_card, smallIconResId = R.drawable.ic_payex_servi_park,
        isColorize = true, clsValue = "pCard"
    ),
    DIRECT_DEBIT(
        setOf("directDebit"), displayNameId = R.string.direct_debit,
        iconResId = R.drawable.ic_payex_direct_debit, smallIconResId = R.drawable.ic_payex_direct_debit,
        clsValue = "directDebit"
    ),
    PAYPAL(
        setOf("paypal"), displayNameId = R.string.paypal,
        iconResId = R.drawable.ic_payfac_paypal, smallIconResId = R.drawable.ic_payfac_paypal,
        clsValue = "wallet"
    ),
    APPLEPAY(
        setOf("applepay"), displayNameId = R.string.apple_pay,
        iconResId = R.drawable.ic_apple_pay, smallIconResId = R.drawable.ic_apple_pay,
        clsValue = "nativeWallet"
    );

    /**
     * setOf keeps insertion order, so this is the first name listed. For PCARD it is "pCard", not
     * "servipark".
     */
    val type: String = types.first()

    /**
     * String templates and logs show the PSP name, for example "afterPay", not the constant name
     * SMOOTH_PAYMENT. name and valueOf still use the constant name.
     */
    override fun toString(): String = type

    companion object {

        /**
         * Returns null if the model is null or has neither a method nor a cls.
         */
        fun findForPaymentMethod(paymentMethod: PaymentMethodModel?): PaymentMethodType? {
            // data.method takes priority, and cls is used only when the model has no data or
            // data.method is null. For example, method "bankCard" gives BANK_CARD whatever cls
            // holds.
            return (paymentMethod?.data?.method ?: paymentMethod?.cls)?.let(::findByPSP)
        }

        // Case-insensitive match against each entry's PSP type names
        fun findByPSP(psp: String?): PaymentMethodType? {
            // A null psp equals no type, so it yields null. "PAYEXSWISH" matches SWISH because
            // case is ignored.
            return values().find { it.types.any { t -> t.equals(psp, true) } }
        }
    }
}
