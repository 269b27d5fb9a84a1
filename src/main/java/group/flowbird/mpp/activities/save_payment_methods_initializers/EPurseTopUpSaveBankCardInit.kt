/*
 * Builds the save-screen parameters for a bank card used for a one-off e-purse top-up. It resolves
 * the type, icon and label the same way as the auto top-up initializer and differs only in
 * labelling the button save card and continue.
 */
package group.flowbird.mpp.activities.save_payment_methods_initializers

import group.flowbird.mpp.R as MppResourceR
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SavingScreenParameters
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType

object EPurseTopUpSaveBankCardInit: SavingPaymentMethodInitializer {

    override fun getDataClass(
        activity: AbstractActivity,
        paymentMethodModel: PaymentMethodModel
    ): SavingScreenParameters {
        // Types the lookup cannot resolve are handled as BANK_CARD.
        val paymentMethodType = PaymentMethodType.findForPaymentMethod(paymentMethodModel)
            ?: PaymentMethodType.BANK_CARD

        val iconResId =
            CardType.findByCardType(paymentMethodModel.data.cardType)?.iconResId ?: paymentMethodType.iconResId

        val title = activity.getTranslatedString(MppResourceR.string.mpp_save_card)
        val buttonLabel = activity.getTranslatedString(MppResourceR.string.mpp_save_card_and_continue)
        // The card-like types BANK_CARD and PCARD show the masked PAN; other types, such as
        // EPURSE, show their translated display name.
        val displayName = paymentMethodModel.let {
            when (paymentMethodType) {
                PaymentMethodType.BANK_CARD,
                PaymentMethodType.PCARD -> paymentMethodModel.data.displayMaskedPAN

                else -> activity.getTranslatedString(paymentMethodType.displayNameId)
            }
        }
        // No description text is passed, and both new-card life cycle validation and card editing
        // are switched on.
        return SavingScreenParameters(
            paymentMethodModel,
            title,
            null,
            iconResId,
            displayName,
            buttonLabel = buttonLabel,
            validateNewBankCardLifeCycle = true,
            allowBankCardEdit = true,
            isUseForBusinessAvailable = activity.uiParams.isBankCardUsagePurposeEnabled,
            isUseForBusinessIsChecked = PaymentAccountType.getTypeById(paymentMethodModel.data.type) == PaymentAccountType.BUSINESS
        )
    }
}
