/*
 * Receives a changed start time or end time, one callback each.
 */
package group.flowbird.mpp.model.offstreet.models

import java.time.OffsetDateTime

interface ReservationTimeChangeListener {
    fun onStartTimeChanged(startTime: OffsetDateTime)
    fun onEndTimeChanged(endTime: OffsetDateTime)
}
