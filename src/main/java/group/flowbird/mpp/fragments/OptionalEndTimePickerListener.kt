/*
 * Receives the date picked in the parking date-time picker, stores it in a shared Ref cell and
 * asks the summary fragment to recompute the order times.
 */
package group.flowbird.mpp.fragments

import androidx.fragment.app.FragmentActivity
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import java.time.OffsetDateTime
import kotlin.jvm.internal.Ref

class OptionalEndTimePickerListener(
    private val selectedPickerDateTime: Ref.ObjectRef<OffsetDateTime?>,
    private val fragment: AbstractSummaryFragment,
    private val fragmentActivity: FragmentActivity,
    private val orderConfirmationJson: OrderConfirmationJson?,
    private val selectedEndTime: Ref.ObjectRef<OffsetDateTime?>,
    private val selectedIndex: Ref.IntRef
) : BaseParkingDateTimePicker.ParkingDateTimePickerListener {
    override fun onDateTimePicked(newDate: OffsetDateTime?) {
        selectedPickerDateTime.element = newDate
        // The end time and index are read from their Ref cells as they stand at pick time and
        // passed with the new date, which may be null.
        fragment.updateOrderTimes(
            fragmentActivity,
            orderConfirmationJson,
            selectedEndTime.element, newDate,
            selectedIndex.element
        )
    }
}
