/*
 * Supplies the purchase screen's payment behaviour for a third-party flow, where the payment
 * account comes from the customer profile and not from cards the user creates or picks.
 * fetchPaymentAccountToShow first asks the injected MediaHandler for a media id, then asks the
 * injected UI for the customer profile keyed by that id, the adapter id and the operator id. It
 * then turns the profile's card parameter into a default bank-card model. Both injected fields
 * must be set before that call.
 */
package group.flowbird.transit.delegate

import android.content.Intent
import androidx.fragment.app.Fragment
import lordeno.UI
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.options.CreditCardOption
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.transit.media.MediaHandler
import javax.inject.Inject

/**
 * A null operator id or adapter id is sent to the profile lookup as an empty string.
 */
class ThirdPartyPurchaseViewBehavior(
    private val operatorId: String?,
    private val thirdPartyAdapterId: String?
) : PurchaseViewBehavior {

    @Inject
    lateinit var mediaHandler: MediaHandler

    @Inject
    lateinit var proxy: UI

    override fun onPurchaseButtonClicked(fragment: Fragment, proceedPaymentAction: (PaymentMethodModel?) -> Unit) {
        // No payment model is passed on, even when fetchPaymentAccountToShow found a card for the
        // profile.
        proceedPaymentAction(null)
    }

    override fun onPaymentMethodViewClicked(fragment: Fragment) {

    }

    /**
     * A picked or created card is never turned into a model here; the result is null for any
     * input.
     */
    override fun onCardCreatedOrPickedActivityResult(data: Intent?, customerId: String, accountPaymentList: List<PaymentMethodModel>?): PaymentMethodModel? {
        return null
    }

    private fun toPaymentMethodModel(product: Product): PaymentMethodModel? {
        // Card data stays null unless a card parameter provides it
        var cardName: String? = null
        var cardExpirationDate: String? = null
        var lastCardDigits: String? = null

        // A null or empty parameter list yields no model at all, but a list without a card
        // parameter still yields a card model whose three fields are all null.
        if (product.parametersListPair.isNullOrEmpty()) return null

        product.parametersListPair?.forEach {
            when (it.first.type) {
                TypeProductParameter.CARD -> {
                    val options = it.first.getOptions { option -> CreditCardOption(option) }
                    // With several card parameters, the last one whose options parse wins, since
                    // each overwrites all three fields.
                    if (options != null) {
                        lastCardDigits = options.cardLastDigits
                        cardExpirationDate = options.cardExpiryDate
                        cardName = options.cardName
                    }
                }

                else -> {
                    //Nothing to do we don't use this parameter in this Ui
                }
            }
        }

        // Always built as the default bank card; the expiry date is the only expiry it carries.
        val mppCardObject = PaymentMethodModel(
            isDefault = true,
            label = "",
            data = PaymentMethodData(
                type = PaymentMethodType.BANK_CARD.toString(),
                maskedPANNumber = lastCardDigits,
                holder = cardName,
                expiryDate = cardExpirationDate,
            )
        )

        return mppCardObject
    }

    override fun onEmptyCardViewLayoutClicked(fragment: Fragment) {

    }

    /**
     * The profile's product goes through toPaymentMethodModel, and both error callbacks report
     * success with null, so this method never calls failure.
     */
    override fun fetchPaymentAccountToShow(selectedPayment: PaymentMethodModel?, success: (paymentToUse: PaymentMethodModel?) -> Unit, failure: (error: Throwable) -> Unit) {
        // Any profile or technical error results in no payment account
        mediaHandler.getMediaId { mediaId ->
            proxy.getCustomerProfile(mediaId,
                thirdPartyAdapterId ?: "",
                operatorId ?: "",
                { success(toPaymentMethodModel(it.profile)) },
                { success(null) },
                { _ -> success(null) })
        }
    }
}
