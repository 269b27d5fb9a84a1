/*
 * Builds the save-screen parameters for a bank card saved during a parking purchase. Unlike the
 * e-purse initializers, it always shows the masked PAN whatever the resolved type. It also asks
 * the screen to validate the confirmation model passed to showActivity.
 */
package group.flowbird.mpp.activities.save_payment_methods_initializers

import group.flowbird.mpp.R as MppResourceR
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SavingScreenParameters
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType

object ParkingSaveBankCardInit: SavingPaymentMethodInitializer {

    override fun getDataClass(
        activity: AbstractActivity,
        paymentMethodModel: PaymentMethodModel
    ): SavingScreenParameters {
        // Here the type only serves the icon fallback; it is BANK_CARD when unresolved.
        val paymentMethodType = PaymentMethodType.findForPaymentMethod(paymentMethodModel)
            ?: PaymentMethodType.BANK_CARD

        val iconResId =
            CardType.findByCardType(paymentMethodModel.data.cardType)?.iconResId ?: paymentMethodType.iconResId

        val title = activity.getTranslatedString(MppResourceR.string.mpp_save_card)
        val buttonLabel = activity.getTranslatedString(MppResourceR.string.mpp_save_card_and_continue)
        // Taken straight from the data even for non-card types, with no translated fallback.
        val displayName = paymentMethodModel.data.displayMaskedPAN
        // validateConfirmationModel is set here; the e-purse card initializers omit it.
        return SavingScreenParameters(
            paymentMethodModel,
            title,
            null,
            iconResId,
            displayName,
            buttonLabel = buttonLabel,
            validateConfirmationModel = true,
            validateNewBankCardLifeCycle = true,
            allowBankCardEdit = true,
            isUseForBusinessAvailable = activity.uiParams.isBankCardUsagePurposeEnabled,
            isUseForBusinessIsChecked = PaymentAccountType.getTypeById(paymentMethodModel.data.type) == PaymentAccountType.BUSINESS
        )
    }

}
