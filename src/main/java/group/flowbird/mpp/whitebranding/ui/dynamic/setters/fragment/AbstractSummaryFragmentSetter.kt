/*
 * Themes the billing summary screen from UiParams. setParams acts only when given a
 * BillingBinding: it tints checkboxes, colors the icons of the summary rows, sets text and
 * background colors, and gives two message views a warning look. applyWarningStyle turns a
 * TextView's text and its GradientDrawable outline to warning100. applyColorOnDrawableRes stands
 * alone and returns a tinted copy of a drawable resource for callers outside setParams.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class AbstractSummaryFragmentSetter : FragmentUiParamsBehaviour {

    /**
     * Precondition: the view's background must be a GradientDrawable. Any other background makes
     * the cast throw ClassCastException, and a null background fails the cast as well.
     */
    private fun TextView.applyWarningStyle(uiParams: UiParams) {
        this.applyTextColor(uiParams.warning100)
        val backgroundWarning = this.background as GradientDrawable
        // Stroke width comes from a dimension resource
        backgroundWarning.setStroke(
            resources.getDimensionPixelSize(2131165347),
            uiParams.warning100
        )
    }

    /**
     * Every binding other than BillingBinding, including null, falls through the when and is
     * ignored.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        when (binding) {
            is BillingBinding -> {
                binding.smsReminderCheckBox.applyColorOnCheckBox(
                    buttonTintColor = uiParams.primary100,
                    disabledButtonTintColor = uiParams.black30,
                    textColor = uiParams.black100
                )

                // Inside apply, the four title views resolve against the billingSummary binding.
                // The icon color is looked up again for each view, and each lookup yields the same
                // color for the same params.
                binding.billingSummary.apply {
                    billingFromTitleTextView.applyColorTintOnTextViewDrawables(color = uiParams.getIconColorFromUiParams())
                    billingToTitleTextView.applyColorTintOnTextViewDrawables(color = uiParams.getIconColorFromUiParams())
                    paidDurationTitleTextView.applyColorTintOnTextViewDrawables(color = uiParams.getIconColorFromUiParams())
                    billingFaresTitleTextView.applyColorTintOnTextViewDrawables(color = uiParams.getIconColorFromUiParams())
                }

                binding.reminderDelayValueTextView.applyTextColor(uiParams.textActionColor)
                binding.legalInformationTextView.applyTextColor(uiParams.warning100)
                binding.autoRenewalCheckbox.applyColorOnCheckBox(
                    buttonTintColor = uiParams.primary100,
                    disabledButtonTintColor = uiParams.black30,
                    textColor = uiParams.black100
                )
                binding.reminderPeriodLinearLayout.setBackgroundColorForView(uiParams.white100)
                // Both warning views must carry GradientDrawable backgrounds, because
                // applyWarningStyle casts them.
                binding.startStopInfoMessage.applyWarningStyle(uiParams)
                binding.incEndTimeChanged.root.applyWarningStyle(uiParams)
            }
        }
    }

    /**
     * Returns null when context is null or when AppCompatResources finds no drawable for resId;
     * otherwise it returns the drawable with color applied as a tint.
     */
    fun applyColorOnDrawableRes(context: Context?, resId: Int, color: Int): Drawable? {
        context ?: return null
        return AppCompatResources.getDrawable(context, resId)?.applyTintColorOnDrawable(color)
    }
}
