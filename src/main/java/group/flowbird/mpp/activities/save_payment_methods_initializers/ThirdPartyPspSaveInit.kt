/*
 * Builds the save-screen parameters for a method handled by a third-party payment provider. The
 * resolved type picks the description, the icon and the display name. Unlike the card
 * initializers, it sets a description and leaves the card life cycle and edit flags unset.
 */
package group.flowbird.mpp.activities.save_payment_methods_initializers

import group.flowbird.mpp.R as MppResourceR
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SavingScreenParameters
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType

object ThirdPartyPspSaveInit: SavingPaymentMethodInitializer {
    override fun getDataClass(
        activity: AbstractActivity,
        paymentMethodModel: PaymentMethodModel
    ): SavingScreenParameters {
        val paymentMethodType = PaymentMethodType.findForPaymentMethod(paymentMethodModel) ?: PaymentMethodType.BANK_CARD

        val title = activity.getTranslatedString(MppResourceR.string.mpp_save_card)
        val description = activity.getTranslatedString(
            when (paymentMethodType) {
                // Only EPURSE gets its own description text; every other type, including the
                // BANK_CARD fallback, reuses the save card and continue string.
                PaymentMethodType.EPURSE -> MppResourceR.string.mpp_save_epurse_text
                else -> MppResourceR.string.mpp_save_card_and_continue
            }
        )
        // There is no card brand lookup, so the icon always comes from the type.
        val iconResId = paymentMethodType.iconResId
        val displayName = paymentMethodModel.let {
            when (paymentMethodType) {
                // An e-purse shows its recipient name when present, otherwise its translated type
                // name.
                PaymentMethodType.EPURSE -> paymentMethodModel.data.recipientName
                    ?: activity.getTranslatedString(paymentMethodType.displayNameId)
                else -> activity.getTranslatedString(paymentMethodType.displayNameId)
            }
        }

        val buttonLabel = activity.getTranslatedString(MppResourceR.string.mpp_save_and_continue)

        return SavingScreenParameters(
            paymentMethodModel,
            title,
            description,
            iconResId,
            displayName,
            buttonLabel,
            validateConfirmationModel = true
        )
    }

}
