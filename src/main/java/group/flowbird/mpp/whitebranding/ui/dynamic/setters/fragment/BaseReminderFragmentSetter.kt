/*
 * Styles the parking reminder screen when setParams gets a BaseReminderFragmentBinding; it skips
 * any other binding. Two message texts take the text style. The additional-fee and no-access
 * notices get matching text and border colours. Three DetailField rows go through
 * applyReminderFieldStyle, which clears the row background and sets grey text at the secondary
 * size. It then swaps in a text action view and colours it.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.BaseReminderFragmentBinding
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextStyle

class BaseReminderFragmentSetter: FragmentUiParamsBehaviour {

    /**
     * The hourly, long-term and recurrent rows share this helper, so they look the same. The
     * action layout must be included before its view can be coloured.
     */
    private fun applyReminderFieldStyle(
        reminderField: DetailField,
        uiParams: UiParams
    ) {
        reminderField.apply {
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(uiParams.black50)
            // getDimension already returns pixels, so the size is passed with COMPLEX_UNIT_PX so
            // that it is not scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.secondary_text_size))
            // The included layout becomes the action view. The safe cast below leaves the action
            // uncoloured if that view is not a TextView.
            setActionInclude(R.layout.text_action_detail_field)
            (actionView as? TextView)?.apply {
                applyTextColor(uiParams.textActionColor)
            }
        }
    }

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as? BaseReminderFragmentBinding)?.apply {
            tvParkingActionConfirmation.apply {
                applyTextStyle(uiParams)
            }

            tvParkingActionReminder.apply {
                applyTextStyle(uiParams)
            }

            tvAdditionalFee.apply {
                // The text and the border both use warning100. The background is cast without a
                // check, so it must be a GradientDrawable or the cast throws.
                applyTextColor(uiParams.warning100)
                (background as GradientDrawable)
                    .apply {
                        setStroke(resources.getDimensionPixelSize(R.dimen.border_width), uiParams.warning100)
                    }
            }

            tvNoAccessGranted.apply {
                // Same pattern as the fee notice, but with error100 for both the text and the
                // border.
                applyTextColor(uiParams.error100)
                (background as GradientDrawable)
                    .apply {
                        setStroke(resources.getDimensionPixelSize(R.dimen.border_width), uiParams.error100)
                    }
            }

            reminderHourlyField.apply {
                applyReminderFieldStyle(this, uiParams)
            }

            reminderLongTermField.apply {
                applyReminderFieldStyle(this, uiParams)
            }

            recurrentHourlyField.apply {
                applyReminderFieldStyle(this, uiParams)
            }
        }
    }
}
