package group.flowbird.mpp.viewModel.parkbee

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import group.flowbird.mpp.helpers.TimePikerDialogHelper
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.OffsetDateTime

/**
 * State of the park / reserve controls of the car park bottom sheet: the selected car park and
 * the reservation period, picked through date-time dialogs.
 */
class BottomSheetControlsViewModel(
    private val parkReservationData: ParkReservationData,
    private val uiParams: UiParams
) : TimePikerDialogHelper.OnTimeSelectedListener {

    /** The car park the controls act on; null when none is selected. */
    val posData: LiveData<Pos?>
        get() = parkReservationData.posData

    private val startTime: OffsetDateTime
        get() = parkReservationData.startTimeData.value ?: getCurrentTime(null)

    private val endTime: OffsetDateTime
        get() = parkReservationData.endTimeData.value
            ?: startTime.plusHours(uiParams.reservationDefaultDuration.toLong())

    /**
     * Built for each pick so it starts from the period currently shown; the start can't be
     * earlier than now.
     */
    private fun timePickerHelper() = TimePikerDialogHelper(
        this,
        null,
        startTime,
        endTime,
        uiParams,
        getCurrentTime(startTime.offset)
    )

    fun pickStartTime(fragmentManager: FragmentManager) {
        val helper = timePickerHelper()
        helper.showDateTimePicker(fragmentManager, startTime) { helper.setStartTime(it) }
    }

    fun pickEndTime(fragmentManager: FragmentManager) {
        val helper = timePickerHelper()
        helper.showDateTimePicker(fragmentManager, endTime) { helper.setEndTime(it) }
    }

    override fun onTimeChanged(startDateTime: OffsetDateTime, endDateTime: OffsetDateTime) {
        parkReservationData.startTimeData.value = startDateTime
        parkReservationData.endTimeData.value = endDateTime
    }

    // Only an event period can make parking unavailable, and these controls have no event.
    override fun onNoParkingAvailable() = Unit
}
