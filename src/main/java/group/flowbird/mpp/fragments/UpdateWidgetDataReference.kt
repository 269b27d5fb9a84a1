/*
 * Passes updated parking sessions to updateWidgetData; the receiver must be an
 * AbstractParkingsFragment, otherwise the cast throws ClassCastException.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.offstreet.models.ParkingSessions

class UpdateWidgetDataReference(private val receiver: Any) : Function1<ParkingSessions, Unit> {
    fun onSessionsUpdated(p0: ParkingSessions) {
        (this.receiver as AbstractParkingsFragment).updateWidgetData(p0)
    }

    override fun invoke(p1: ParkingSessions) {
        onSessionsUpdated(p1)
    }
}
