/*
 * Manages the precise end-time picker, which is shown only when a tariff has end-time expert mode
 * active. The tariff's endTimeExpertModeMax is parsed and converted into the tariff time zone,
 * both at construction and in updateData. The result is an exclusive upper bound for isValidDate.
 * updateData also moves minDateTime forward and refreshes visibility, and getPickerType switches
 * to time-only when the bound falls today.
 */
package group.flowbird.mpp.viewInitializers

import android.view.View
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.translation.model.getTranslatedText
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getMostRecentDateTime
import group.flowbird.mpp.utils.isToday
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.OffsetDateTime
import java.time.ZoneId

class PreciseParkingTimeViewInitializer(
    parentView: View,
    fragmentManger: FragmentManager,
    override var minDateTime: OffsetDateTime,
    uiParams: UiParams,
    listener: ParkingDateTimePickerListener?,
    tariffList: TariffGeneralInfo? = null,
) : BaseParkingDateTimePicker(
    context = parentView,
    containerResId = R.id.precise_parking_time_container,
    fragmentManger = fragmentManger,
    uiParams = uiParams,
    minDateTime = minDateTime,
    listener = listener,
)  {

    /**
     * Exclusive latest end time in the tariff's zone; null means there is no upper bound.
     */
    private var maxEndTime: OffsetDateTime? = null
    private var tariffInfo: TariffGeneralInfo? = tariffList

    init {
        maxEndTime = tariffList?.endTimeExpertModeMax.getDateFromString()?.let {
            // tariffInfo is already assigned here, because the property initializers above run
            // before this init block in declaration order.
            val zoneId = ZoneId.of(tariffInfo?.timeZone)
            it.utcToOffset(zoneId)
        }
    }
    override fun initUI() {
        labelView?.hint = getTranslatedText(layout?.context, R.string.MPP_Precise_End_Time)
        dateTimeView?.hint = getTranslatedText(
            layout?.context,
            R.string.MPP_Select_Precise_DateTime_Qu
        )
        updateUI()
    }

    fun updateData(
        tariffList: TariffGeneralInfo, payByAdvanceDate: OffsetDateTime?,
        paidEndTime: OffsetDateTime?
    ) {

        tariffInfo = tariffList

        // The new minimum is the most recent of the pay-by-advance date, the paid end time and the
        // old minimum plus one minute, so each call moves it forward at least a minute. For
        // example, a minimum of 10:00 with pay-by-advance at 10:30 gives 10:30, and a repeat call
        // gives 10:31.
        val latestTimeList = listOf(payByAdvanceDate, paidEndTime)

        getMostRecentDateTime(
            listOf(
                getMostRecentDateTime(latestTimeList),
                minDateTime.plusMinutes(1)
            )
        )?.let {
            minDateTime = it
        }

        // Recomputed from the new tariff, so a tariff without a parsable maximum clears the
        // previous bound.
        maxEndTime = tariffList.endTimeExpertModeMax.getDateFromString()?.let {
            val zoneId = ZoneId.of(tariffList.timeZone)
            it.utcToOffset(zoneId)
        }
        updateUI()
    }

    override fun isValidDate(offsetDateTime: OffsetDateTime): Boolean {
        val validDate = if (super.isValidDate(offsetDateTime)) {
            // Unlike pay-by-advance, a time equal to maxEndTime is rejected here.
            if (maxEndTime?.let { offsetDateTime >= it } == true) {
                showError(R.string.Max_PayByAdvance_Time)
                false
            } else {
                true
            }
        } else {
            showError(R.string.Min_PayByAdvance_Time)
            false
        }

        return validDate
    }

    override fun updateUI() {
        layout?.let { layout ->
            tariffInfo?.let {
                val isEndExpertModeActive =
                    tariffInfo?.isEndTimeExpertModeActive ?: false
                // Hidden when there is no tariff or when expert mode is off.
                layout.visibility = if (isEndExpertModeActive) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } ?: kotlin.run {
                layout.visibility = View.GONE
            }
        }
    }

    override fun getPickerType(): DateTimePickerDialog.PickerType {
        return if (maxEndTime != null) {
            // Time-only when the bound falls today.
            if(maxEndTime?.isToday() ?: false)
                DateTimePickerDialog.PickerType.TimeOnly
            else
                DateTimePickerDialog.PickerType.Full
        } else
            DateTimePickerDialog.PickerType.Full
    }
}
