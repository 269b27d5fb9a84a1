/*
 * Wraps the Samsung Pay SDK for in-app payment: it checks that Samsung Pay is ready, confirms the
 * device holds a card of an accepted brand, and opens a custom payment sheet for an order.
 * checkSamsungStatus asks a SamsungPay client for its status, and the StatusListener from
 * getStatusListener handles the answer. When the wallet is ready and card types are configured,
 * that listener asks a PaymentManager for card info, and the CardInfoListener reports success only
 * on a brand match. Each client and manager is built anew from the service id, so the object keeps
 * no state between calls.
 */
package group.flowbird.mpp.payment.thirdParties.samsungPay

import group.flowbird.mpp.R
import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.SpaySdk.Brand
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.order.json.PaymentMethodJson
import group.flowbird.mpp.payment.thirdParties.PaymentProviderGateWay
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.ParkeonUtils

object SamsungPayHelper {
    @Throws(IllegalStateException::class, NullPointerException::class)
    fun updateCustomSheet(activity: Activity, serviceId: String, customSheet: CustomSheet?) {
        // Builds a new PaymentManager for the same service id rather than reusing the one that
        // started the sheet, since this object holds none.
        getPaymentManager(activity, serviceId).updateSheet(customSheet)
    }

    /**
     * Marks the service id as an in-app payment service; both the SamsungPay client and every
     * PaymentManager here are built from this.
     */
    private fun createPartnerInfo(serviceId: String): PartnerInfo =
        PartnerInfo(
            serviceId,
            bundleOf("PartnerServiceType" to SpaySdk.ServiceType.INAPP_PAYMENT.toString())
        )

    private fun createAmountBoxControl(orderConfirmation: ConfirmationModel): AmountBoxControl =
        AmountBoxControl(
            "amount_control_id",
            orderConfirmation.currency!!.currencyCode
        ).apply {
            setAmountTotal(
                ParkeonUtils.getFormattedAmount(
                    orderConfirmation.getAmount(null, null),
                    orderConfirmation.currency!!
                ).toDouble(),
                "_price_only_"
            )
        }

    private fun createCustomSheetPaymentInfo(
        activity: Activity,
        orderConfirmation: ConfirmationModel
    ): CustomSheetPaymentInfo {
        // Starts empty and stays empty if no Samsung Pay method is found or none of its card names
        // map to a brand; unmapped names are dropped silently.
        val supportedBrands = mutableListOf<Brand>()

        orderConfirmation.paymentMethods?.let {
            // Every element checked before the match is cast to PaymentMethodJson, so another
            // implementation of the interface earlier in the list throws ClassCastException.
            val paymentMethod = it.find { pm ->
                pm as PaymentMethodJson
                PaymentMethodType.SAMSUNG_PAY.type.equals(pm.type, ignoreCase = true)
            }
            (paymentMethod as PaymentMethodJson?)?.cardTypeAccepted
                ?.map { card -> card.cardName }
                ?.forEach { name ->
                    getSamsungCardBrand(name)?.let { brand -> supportedBrands.add(brand) }
                }
        }

        // The merchant name is the translated brand string, falling back to the string resource.
        // The order number is the last order's uuid and may be null.
        return CustomSheetPaymentInfo.Builder()
            .setMerchantName(
                DynamicViewUtils.getTranslatedText(
                    activity,
                    R.string.brand_name_parkeonapp_mpp,
                    activity.getString(R.string.brand_name_parkeonapp_mpp)
                ).toString()
            )
            .setOrderNumber(orderConfirmation.lastOrder?.uuid)
            .setAddressInPaymentSheet(CustomSheetPaymentInfo.AddressInPaymentSheet.DO_NOT_SHOW)
            .setAllowedCardBrands(supportedBrands)
            .setCardHolderNameEnabled(true)
            .setRecurringEnabled(false)
            .setCustomSheet(CustomSheet().apply {
                // The sheet carries only the amount box, built from the same order confirmation.
                addControl(createAmountBoxControl(orderConfirmation))
            }).build()
    }

    fun getPaymentManager(activity: Activity, serviceId: String): PaymentManager {
        return PaymentManager(activity, createPartnerInfo(serviceId))
    }

    fun startInAppPayWithCustomSheet(
        activity: Activity,
        orderConfirmation: ConfirmationModel,
        listener: PaymentManager.CustomSheetTransactionInfoListener,
        serviceId: String
    ) {
        return getPaymentManager(activity, serviceId).startInAppPayWithCustomSheet(
            createCustomSheetPaymentInfo(activity, orderConfirmation), listener
        )
    }

    fun getStatusListener(
        paymentMethod: PaymentMethodInterface,
        activity: Activity,
        serviceId: String,
        onSuccess: () -> Unit,
        onUnSuccess: () -> Unit,
        onNotReady: (() -> Unit) -> Unit
    ): StatusListener {
        return object : StatusListener {
            override fun onSuccess(status: Int, bundle: Bundle?) {
                when (status) {
                    // With accepted card types listed, success waits on the asynchronous card-info
                    // check. With none listed, any card is allowed and success is reported at
                    // once.
                    SpaySdk.SPAY_READY -> {
                        val cardsAccepted = paymentMethod.cardTypeAccepted
                        if (cardsAccepted.isNotEmpty()) {
                            // A fresh manager is used for the card query; its result arrives in
                            // the listener below, not as a return value.
                            val paymentManager = getPaymentManager(activity, serviceId)
                            paymentManager.requestCardInfo(
                                bundleOf(),
                                getCardInfoListener(cardsAccepted, onSuccess, onUnSuccess)
                            )
                        } else {
                            onSuccess()
                        }
                    }

                    SpaySdk.SPAY_NOT_READY -> {
                        // Built before the reason is read so its methods can be passed to
                        // onNotReady as bound references.
                        val samsungPay = getSamsungPayClient(activity, serviceId)
                        val errorReason = bundle?.getInt("errorReason")
                        // Only these two reasons reach onNotReady, which receives the
                        // client action that lets the user resolve it. Any other reason, or a null
                        // bundle, reports onUnSuccess.
                        when (errorReason) {
                            SpaySdk.ERROR_SPAY_APP_NEED_TO_UPDATE -> onNotReady(samsungPay::goToUpdatePage)
                            SpaySdk.ERROR_SPAY_SETUP_NOT_COMPLETED -> onNotReady(samsungPay::activateSamsungPay)
                            else -> onUnSuccess()
                        }
                    }

                    else -> {
                        // Any status other than ready or not ready ends as onUnSuccess.
                        onUnSuccess()
                    }
                }

            }

            /**
             * The error code and bundle are ignored; every failure is treated the same.
             */
            override fun onFail(errorCode: Int, bundle: Bundle?) {
                onUnSuccess()
            }
        }
    }

    fun getCardInfoListener(
        cardsAccepted: List<Any>,
        onSuccess: () -> Unit,
        onUnSuccess: () -> Unit
    ): PaymentManager.CardInfoListener {
        return object : PaymentManager.CardInfoListener {
            override fun onResult(cardInfos: MutableList<CardInfo>?) {
                // Finds the first device card whose brand equals the mapped brand of any accepted
                // entry. Entries may be CardPayment or String; any other type throws
                // ClassCastException. A null list compares null != null and gives false. For
                // example, if the accepted entries map only to VISA and the device holds only a
                // Mastercard, onUnSuccess runs.
                val cardFound = cardInfos?.firstOrNull { cardInfo ->
                    cardsAccepted.any { card ->
                        val cardName = if (card is CardPayment) card.cardName else card as String
                        getSamsungCardBrand(cardName) == cardInfo.brand
                    }
                } != null
                if (cardFound) onSuccess() else onUnSuccess()
            }

            /**
             * A failed card query is reported like a missing card.
             */
            override fun onFailure(errorCode: Int, bundle: Bundle?) {
                onUnSuccess()
            }
        }
    }

    /**
     * The provider is looked up by the psp name, and extracting the Samsung data block from the
     * credentials is left to it.
     */
    fun preparePaymentCredentials(paymentCredentials: String, psp: String): String? {
        return PaymentProviderGateWay.findPaymentProviderByName(psp)
            .extractSamsungDataBlock(paymentCredentials)
    }

    fun getSamsungPayClient(activity: Activity, serviceId: String): SamsungPay {
        return SamsungPay(activity, createPartnerInfo(serviceId))
    }

    fun checkSamsungStatus(
        activity: Activity,
        paymentMethod: PaymentMethodInterface,
        onSuccess: () -> Unit,
        onNotReady: (() -> Unit) -> Unit,
        onUnSuccess: () -> Unit
    ) {
        // The payment method's merchantId serves as the Samsung service id and must be non-null,
        // or the !! below throws.
        val serviceId = paymentMethod.merchantId
        getSamsungPayClient(activity, serviceId!!).getSamsungPayStatus(
            getStatusListener(
                paymentMethod,
                activity,
                serviceId,
                onSuccess,
                onUnSuccess,
                onNotReady
            )
        )
    }

    /**
     * Both AMEX variants map to one brand, so the reverse mapping below turns AMEX_FULL into AMEX
     * on a round trip.
     */
    fun getSamsungCardBrand(cardType: String): Brand? =
        when (CardType.findByCardType(cardType)) {
            CardType.VISA -> Brand.VISA
            CardType.MASTER_CARD -> Brand.MASTERCARD
            CardType.AMEX, CardType.AMEX_FULL -> Brand.AMERICANEXPRESS
            CardType.DISCOVER -> Brand.DISCOVER
            else -> null
        }

    /**
     * Inverse of getSamsungCardBrand for the four brands handled. Any other SDK brand gives null.
     */
    fun getCardTypeBySamsungCardBrand(brand: Brand): CardType? =
        when (brand) {
            Brand.VISA -> CardType.VISA
            Brand.MASTERCARD -> CardType.MASTER_CARD
            Brand.AMERICANEXPRESS -> CardType.AMEX
            Brand.DISCOVER -> CardType.DISCOVER
            else -> null
        }
}
