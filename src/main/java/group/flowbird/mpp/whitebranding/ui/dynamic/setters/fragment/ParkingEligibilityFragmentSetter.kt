/*
 * Applies branding to the parking-eligibility screen. It colours the header, the floating button
 * and the warning banner, and styles the plus and minus stepper buttons with a translucent accent
 * tint. Everything runs inside one apply on the cast binding, so each bare name refers to a
 * binding field.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable

import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ParkingEligibilityFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class ParkingEligibilityFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val parkingEligibilityFragmentBinding = (binding as ParkingEligibilityFragmentBinding).apply {
            headerTextView.applyTextColor(uiParams.primary100)
            floatingBottomButton.root.apply {
                applyMainThemeButtonBackground(uiParams)
                applyTextColor(uiParams.primaryButton100)
            }
            accountNotCompletedBannerView.apply {
                // This paints the banner container white100 directly through
                // View.setBackgroundColor.
                invoiceBannerSettingsContainer.setBackgroundColor(uiParams.white100)
                this.invoiceBannerSettingsBody.applyTextColor(uiParams.warning100)
                // The banner body's background must be a GradientDrawable, otherwise this cast
                // throws. Its stroke uses warning100, the same colour as the text, and a width of
                // R.dimen.stroke in pixels.
                val drawable = invoiceBannerSettingsBody.background as GradientDrawable
                drawable.setStroke(invoiceBannerSettingsBody.resources.getDimensionPixelSize(R.dimen.stroke), uiParams.warning100)
            }
            btnEdit.applyTextColor(uiParams.accent100)
            // The alpha is 255 * 0.3 = 76.5, truncated to 76 (0x4C), while the RGB of accent100 is
            // kept. For example, 0xFF1E88E5 becomes 0x4C1E88E5.
            val tint = ColorUtils.setAlphaComponent(uiParams.accent100, (255 * 0.3).toInt())
            // Both stepper buttons receive the same two values: the translucent tint and the
            // opaque accent100.
            btnMinus.applyColorOnFloatingActionButton(tint, uiParams.accent100)
            btnPlus.applyColorOnFloatingActionButton(tint, uiParams.accent100)
        }
    }
}
