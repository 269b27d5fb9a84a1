/*
 * Runs when an end-time option is picked and records the chosen index in a shared Ref cell. It
 * then primes the end-time view initializer with the last picked date and a minimum of the current
 * time in the given zone, and opens its date-time picker. The Ref cells let the caller see the
 * updated values.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.viewInitializers.OptionalEndTimeViewInitializer
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.jvm.internal.Ref

class EndTimePickerCallback(
    private val selectedIndex: Ref.IntRef,
    private val optionalEndTimeViewInitializers: OptionalEndTimeViewInitializer,
    private val selectedPickerDateTime: Ref.ObjectRef<OffsetDateTime?>,
    private val selectedDateTime: Ref.ObjectRef<OffsetDateTime?>,
    private val timeZone: ZoneId
) :
    Function1<Int, Unit> {

    private fun onEndTimeOptionSelected(element: Int) {
        selectedIndex.element = element
        optionalEndTimeViewInitializers.selectedOffsetDateTime = selectedPickerDateTime.element
        selectedDateTime.element = getCurrentTime(timeZone)
        optionalEndTimeViewInitializers.minDateTime = selectedDateTime.element
        optionalEndTimeViewInitializers.displayDateTimePickerDialog()
    }

    override fun invoke(element: Int) {
        onEndTimeOptionSelected(element)
    }
}
