/*
 * Builds the save-screen parameters for a bank card kept for automatic e-purse top-up. The
 * resolved payment method type drives the icon fallback and the shown label, while the title and
 * button come from translated strings. The interface's default showActivity turns the result into
 * the launch intent.
 */
package group.flowbird.mpp.activities.save_payment_methods_initializers

import group.flowbird.mpp.R as MppResourceR
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SavingScreenParameters
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType

object EPurseAutoTopUpSaveBankCardInit: SavingPaymentMethodInitializer {

    override fun getDataClass(
        activity: AbstractActivity,
        paymentMethodModel: PaymentMethodModel
    ): SavingScreenParameters {
        // A null lookup falls back to BANK_CARD, so an unrecognised method still shows its masked
        // PAN.
        val paymentMethodType = PaymentMethodType.findForPaymentMethod(paymentMethodModel)
            ?: PaymentMethodType.BANK_CARD

        // A known card brand's icon wins; otherwise the resolved type's icon is used.
        val iconResId =
            CardType.findByCardType(paymentMethodModel.data.cardType)?.iconResId ?: paymentMethodType.iconResId

        val title = activity.getTranslatedString(MppResourceR.string.mpp_save_card)
        val buttonLabel = activity.getTranslatedString(MppResourceR.string.mpp_ok)
        val displayName = paymentMethodModel.let {
            when (paymentMethodType) {
                PaymentMethodType.BANK_CARD,
                PaymentMethodType.PCARD -> paymentMethodModel.data.displayMaskedPAN

                else -> activity.getTranslatedString(paymentMethodType.displayNameId)
            }
        }
        // The description is passed as null, and the business box is pre-checked only when
        // data.type maps to BUSINESS.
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
