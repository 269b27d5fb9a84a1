/*
 * Drives the picker for an optional parking end time on top of BaseParkingDateTimePicker, with
 * empty initUI and updateUI. showEndTimePicker stores a preselected time and opens the dialog,
 * which takes its setup from getDateTimePickerArgs. getPickerType narrows it to time-only when the
 * maximum falls today. isValidDate checks a picked time against minDateTime and the optional
 * maxDateTime and shows an error for each rejection.
 */
package group.flowbird.mpp.viewInitializers

import android.view.View
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.utils.isSameMinute
import group.flowbird.mpp.utils.isToday
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.OffsetDateTime
import java.time.ZoneId

class OptionalEndTimeViewInitializer(
    parentView: View?,
    fragmentManger: FragmentManager,
    minOffsetDateTime: OffsetDateTime,
    private val maxDateTime: OffsetDateTime? = null,
    uiParams: UiParams,
    listener: ParkingDateTimePickerListener?,
    private val neutralTitle: String? = null
) : BaseParkingDateTimePicker(
    context = parentView,
    containerResId = R.id.container,
    fragmentManger = fragmentManger,
    uiParams = uiParams,
    minDateTime = minOffsetDateTime,
    listener = listener,
) {

    /** The time the next picker opens on; null opens it on its own default. */
    private var preselectedTime: OffsetDateTime? = null

    override fun initUI() {
    }

    /**
     * Opens the picker on [time], as seen in [zoneId]; the picked time reaches the listener.
     */
    fun showEndTimePicker(time: OffsetDateTime, zoneId: ZoneId) {
        // Keeps the same instant but expresses it in zoneId's offset, so the dialog opens on the
        // wall-clock time of that zone.
        preselectedTime = time.atZoneSameInstant(zoneId).toOffsetDateTime()
        displayDateTimePickerDialog()
    }

    override fun getDateTimePickerArgs(): DateTimePickerDialog.PickerArgs {
        val currentTime = getCurrentTime(minDateTime.getZone())
        // If now is in the same minute as minDateTime, the earliest pickable time is minDateTime
        // plus one minute; e.g. a minimum of 10:15:30 checked at 10:15:50 gives 10:16:30.
        // Otherwise the lower bound is the current time.
        val minTime = if(currentTime.isSameMinute(minDateTime))
            minDateTime.plusMinutes(1)
        else
            currentTime

        // The neutral button title, padded with five leading spaces, is passed only when a title
        // was given and a time has already been selected.
        val neutralTitle = selectedOffsetDateTime?.let {
            this.neutralTitle?.let { title -> "     $title" }
        }

        return DateTimePickerDialog.PickerArgs(
            pickerType = getPickerType(),
            preselectedTime = preselectedTime,
            minDate = minTime,
            neutralTitle= neutralTitle,
            defaultSelector = DateTimePickerDialog.PickerType.TimeOnly
        )
    }

    override fun updateUI() {

    }

    override fun getPickerType(): DateTimePickerDialog.PickerType {
        return if (maxDateTime != null) {
            // A maximum that lies today allows no other day to be picked.
            if(maxDateTime.isToday())
                DateTimePickerDialog.PickerType.TimeOnly
            else
                DateTimePickerDialog.PickerType.Full
        } else
            DateTimePickerDialog.PickerType.Full
    }

    override fun isValidDate(offsetDateTime: OffsetDateTime): Boolean {
        // The checks run in this order: earlier than minDateTime, later than maxDateTime, then the
        // same minute as minDateTime. For example, a minimum of 10:15:30 rejects 10:15:45 but
        // accepts 10:16:00.
        val isValidDate = if (offsetDateTime >= minDateTime) {
            if (maxDateTime?.let { offsetDateTime > it } == true) {
                showError(R.string.Max_PayByAdvance_Time)
                false
            } else if (offsetDateTime.isSameMinute(minDateTime)) {
                showError(2131954483)
                false
            } else {
                true
            }
        } else {
            showError(R.string.Min_PayByAdvance_Time)
            false
        }
        return isValidDate
    }
}
