/*
 * Recolours the rate plan screen: the header title, the registration fee and promo code fields,
 * the invalid promo code warning and the continue button. The invalid message gets error100 for
 * both its text and its drawable border. Both casts are unchecked, so a wrong binding or a warning
 * background that is not a gradient throws ClassCastException.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.FragmentRatePlanBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class RatePlanFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val ratePlanFragmentBinding: FragmentRatePlanBinding = binding as FragmentRatePlanBinding

        // Title
        ratePlanFragmentBinding.ratePlanItemHeaderView.titleTextView.applyTextColor(uiParams)

        // Promo code input
        with(ratePlanFragmentBinding.promoCodeLayout) {
            ratePlanRegistrationFeeTitle.applyTextColor(uiParams)
            ratePlanRegistrationFeeTextView.applyTextColor(uiParams)
            // The promo input takes black100 directly, not the palette-chosen colour used for the
            // two fee labels.
            ratePlanPromoCodeEditText.applyTextColor(uiParams.black100)
            invalidPromoCode.apply {
                // The border width is the spacing_extra_tiny dimension converted to whole pixels.
                // setStroke replaces any existing stroke on that background drawable.
                applyTextColor(uiParams.error100)
                (background as GradientDrawable).setStroke(
                    resources.getDimensionPixelSize(R.dimen.spacing_extra_tiny),
                    uiParams.error100
                )
            }
        }

        // Continue button
        ratePlanFragmentBinding.continueButton.root.apply {
            // The fill is primary100 and the text is primaryButton100, the same button pairing
            // used on the other screens here.
            applyColorOnButton(uiParams.primary100)
            applyTextColor(uiParams.primaryButton100)
        }
    }
}
