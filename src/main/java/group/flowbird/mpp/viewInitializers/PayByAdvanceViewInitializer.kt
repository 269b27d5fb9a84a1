/*
 * Shows and validates the pay-by-advance date-time field. Assigning options refreshes visibility
 * through updateUI. isValidDate adds an inclusive maximum on top of the base class check. That
 * maximum comes from the first user type's payByAdvanceMaxTime, shifted into the options timezone.
 */
package group.flowbird.mpp.viewInitializers

import android.view.View
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.translation.model.getTranslatedText
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.OffsetDateTime

class PayByAdvanceViewInitializer(
    parentView: View,
    fragmentManager: FragmentManager,
    minTime: OffsetDateTime,
    uiParams: UiParams,
    listener: ParkingDateTimePickerListener
) : BaseParkingDateTimePicker(
    context = parentView,
    containerResId = R.id.pay_by_advance_container,
    fragmentManger = fragmentManager,
    uiParams = uiParams,
    minDateTime = minTime,
    listener = listener,
) {
    override fun initUI() {
        labelView?.hint=getTranslatedText(layout?.context, R.string.MPP_Pay_By_Advance)
        updateUI()
    }

    /**
     * Setting this reruns updateUI, so the field shows or hides as soon as options arrive.
     */
    var options: ParkingOptions? = null
        set(value) {
            field = value
            updateUI()
        }

    override fun isValidDate(offsetDateTime: OffsetDateTime): Boolean {
        val isValidDate = if (super.isValidDate(offsetDateTime)) {
            // When options are null, or the maximum is absent or fails to parse, the inner chain
            // yields null and the date counts as valid.
            options?.let { options ->
                options.userTypes?.firstOrNull()?.payByAdvanceMaxTime.getDateFromString()?.utcToOffset(options.timezone)
                    ?.let { utcToOffset ->
                        val maxTimeResult = offsetDateTime <= utcToOffset
                        // A time equal to the maximum still passes; only later times show the max
                        // error.
                        if (!maxTimeResult)
                            showError(R.string.Max_PayByAdvance_Time)
                        maxTimeResult
                    }
            } ?: true
        } else {
            // Any failure of the base check reports the minimum error.
            showError(R.string.Min_PayByAdvance_Time)
            false
        }
        return isValidDate
    }

    override fun getPickerType(): DateTimePickerDialog.PickerType {
        return DateTimePickerDialog.PickerType.Full
    }

    override fun updateUI() {
        layout?.let { layout ->
            val isPayByAdvanceActive =
                options?.userTypes?.firstOrNull()?.isPayByAdvanceActive
                    ?: false
            // The field is visible only when the first user type's isPayByAdvanceActive is true.
            // Null options, an empty user type list or a null flag all hide it.
            layout.visibility = if (isPayByAdvanceActive) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
