package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import styling.BooleanBuilderAppender
import androidx.constraintlayout.core.state.c
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BaseFleetPaymentFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Styles the fleet payment screen. A null binding, or one of another type, is ignored without
 * error because of the safe cast.
 */
class BaseFleetPaymentFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(
        binding: ViewBinding?,
        uiParams: UiParams
    ) {

        (binding as? BaseFleetPaymentFragmentBinding)?.apply {
            afterInvoiceView.ivPayment.applyTintColorOnImageView(uiParams.primaryIcon100)
            // The string passed with each view is the name of its binding field.
            c.c(
                afterInvoiceView.tvTitle,
                "tvTitle",
                uiParams,
                afterInvoiceView.tvTitle
                )
           // An empty string is passed where the other calls in this file pass a field name.
           BooleanBuilderAppender.setButtonParams(btnSave.root, "", uiParams, btnSave.root, btnSave.root)
            c.c(
                paymentMethodView.cardLabel,
                "cardLabel",
                uiParams,
                paymentMethodView.cardLabel)

            c.c(
                paymentMethodView.maskedPan,
                "maskedPan",
                uiParams,
                paymentMethodView.maskedPan)

            c.c(
                paymentMethodView.cardHolderTitle,
                "cardHolderTitle",
                uiParams,
                paymentMethodView.cardHolderTitle)

            c.c(
                paymentMethodView.expiryDateTitle,
                "expiryDateTitle",
                uiParams,
                paymentMethodView.expiryDateTitle)

        }
    }
}
