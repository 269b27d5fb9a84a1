/*
 * Themes the on-street fine summary screen with warning100 in place of the primary colour. The
 * titles, the explanation icon, the amount background, the purchase button and the agree checkbox
 * all take it, while the date value and accept text use the regular text colour from UiParams.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.OnStreetFineSummaryFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextStyle

class FinePaymentFragmentSetter : FragmentUiParamsBehaviour {
  override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
    val fpsSummaryBinding = binding as OnStreetFineSummaryFragmentBinding

    fpsSummaryBinding.fpsAmountLayout.also {
      it.tvFpsAmountTitle.applyTextColor(uiParams.warning100)
      // The date label gets the shared text style, while its value only gets the text colour.
      it.fineDateTextView.applyTextStyle(uiParams)
      it.fineDateValue.applyTextColor(uiParams)
      }

    fpsSummaryBinding.minorizationForQuickPaymentLayout.also {
      it.tvMinorizeTitle.applyTextColor(uiParams.warning100)
      it.tvAlreadyPaidAmountTitle.applyTextColor(uiParams.warning100)
      }
    fpsSummaryBinding.purchaseLayout.btnPurchase.buttonLayout.applyColorOnButton(uiParams.warning100)

    fpsSummaryBinding.imgExplanation.applyTintColorOnImageView(uiParams.warning100)
    fpsSummaryBinding.llAmount.background.applyTintColorOnDrawable(uiParams.warning100)

    fpsSummaryBinding.also {
      // The checkbox receives warning100, black30 and black100 in that order, and
      // applyColorOnCheckBox decides what each slot colours.
      it.rulesAgreeCheckBox.applyColorOnCheckBox(
        uiParams.warning100,
        uiParams.black30,
        uiParams.black100,
      )

      it.acceptTextView.applyTextColor(uiParams)
    }
  }
}
