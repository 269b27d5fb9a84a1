/*
 * Styles the two add-payment-method buttons inside addPaymentMethodContainer: the bank card button
 * on the secondary palette and the direct debit button on the primary one.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AddPaymentMedthodFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class AddPaymentMethodFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as AddPaymentMedthodFragmentBinding).addPaymentMethodContainer.apply {
            addBankCardButton.applyColorOnButton(uiParams.secondary100)
            addBankCardText.applyTextColor(uiParams.textSecondaryButton100)
            // The icon reuses the secondary button text colour, so it matches the label beside it.
            addBankCardIcon.applyTintColorOnImageView(uiParams.textSecondaryButton100)
            directDebitButton.applyColorOnButton(uiParams.primary100)
            directDebitText.applyTextColor(uiParams.primaryButton100)
        }
    }
}
