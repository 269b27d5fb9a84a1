/*
 * Recolours the payment step screen from a UiParams palette whenever setParams is given that
 * screen's binding. The binding is cast first. Then the container background, the header texts,
 * the saved bank card block and the add-payment buttons are painted in that order. No state is
 * kept, so a second call simply repaints with the new palette.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.FragmentPaymentStepBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class PaymentStepFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // This is a hard cast: a null binding, or one from another layout, throws
        // ClassCastException before any view changes.
        val paymentStepFragmentBinding: FragmentPaymentStepBinding =
            binding as FragmentPaymentStepBinding

        paymentStepFragmentBinding.container.setBackgroundColorForView(
            uiParams.white100
        )

        //header
        with(paymentStepFragmentBinding.gasHeaderLayout) {
            headerText.applyTextColor(uiParams)
            headerMessageTextView.applyTextColor(uiParams)
        }

        //card
        with(paymentStepFragmentBinding.cardContainer) {
            bankCardTitle.applyTextColor(uiParams)
            bankCardMaskedNumber.applyTextColor(uiParams)
            expiryDateText.applyTextColor(uiParams)
            cardHolderText.applyTextColor(uiParams)
            cardHolderTitle.applyTextColor(uiParams)
            expiryDateTitle.applyTextColor(uiParams)
            // The fill and the label of a button are set by separate calls, here primary100 for
            // the fill and primaryButton100 for the text.
            btnBankCardContinue.applyColorOnButton(
                uiParams.primary100
            )
            btnBankCardContinue.applyTextColor(
                uiParams.primaryButton100
            )
            // applySmallRadiusBackgroundColor resolves only with UiParamsSetter in scope as a
            // receiver, which is why the call sits inside this with block.
            with(UiParamsSetter) { itemBankCardContainer.applySmallRadiusBackgroundColor(uiParams.directDebitColor) }
        }

        //add payment method
        with(paymentStepFragmentBinding.addPaymentMethodContainer) {
            // The add-card button uses the secondary fill, and its text and icon share
            // textSecondaryButton100; the direct debit button uses the primary pair.
            addBankCardButton.applyColorOnButton(uiParams.secondary100)
            addBankCardText.applyTextColor(uiParams.textSecondaryButton100)
            addBankCardIcon.applyTintColorOnImageView(
                uiParams.textSecondaryButton100
            )
            directDebitButton.applyColorOnButton(uiParams.primary100)
            directDebitText.applyTextColor(uiParams.primaryButton100)
        }
    }
}
