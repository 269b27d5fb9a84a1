/*
 * Recolours the fleet payment screen from a UiParams palette. setParams does something only when
 * the binding is a BaseFleetPaymentFragmentBinding; a null binding or one of another type is
 * skipped without error. For that binding it tints the invoice icon, colours the invoice title and
 * the card details, and gives the save button the primary button style.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BaseFleetPaymentFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles

class BaseFleetPaymentFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(
        binding: ViewBinding?,
        uiParams: UiParams
    ) {

        (binding as? BaseFleetPaymentFragmentBinding)?.apply {
            // The icon takes primaryIcon100 instead of the palette's default text colour used by
            // the labels below.
            afterInvoiceView.ivPayment.applyTintColorOnImageView(uiParams.primaryIcon100)
            afterInvoiceView.tvTitle.applyTextColor(uiParams)
           // The save button takes the main action button style.
           btnSave.root.applyPrimaryButtonStyles(uiParams)
            // The card label, masked number, holder title and expiry title all take the same
            // default text colour from uiParams.
            paymentMethodView.cardLabel.applyTextColor(uiParams)

            paymentMethodView.maskedPan.applyTextColor(uiParams)

            paymentMethodView.cardHolderTitle.applyTextColor(uiParams)

            paymentMethodView.expiryDateTitle.applyTextColor(uiParams)

        }
    }
}
