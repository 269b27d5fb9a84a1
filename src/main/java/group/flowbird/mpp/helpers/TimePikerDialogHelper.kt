/*
 * Holds a start and end time window and reports each accepted change to an OnTimeSelectedListener.
 * setStartTime and setEndTime check a new bound against the other bound and, when an event is set,
 * against the event's localized times. If the window falls outside the event, padTimes widens it
 * around the event and onNoParkingAvailable fires. showDateTimePicker must run before a pick
 * arrives: it registers this helper with NotificationCenter, stores a one-shot callback and shows
 * the dialog, and onNotification then delivers the zoned result and unregisters.
 */
package group.flowbird.mpp.helpers

import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

class TimePikerDialogHelper(
        private val timeListener: OnTimeSelectedListener,
        private var event: Event?,
        private var startDateTime: OffsetDateTime,
        private var endDateTime: OffsetDateTime,
        private val uiParams: UiParams,
        private val minDate: OffsetDateTime? = null
) : NotificationCenter.Observer {

    /**
     * Set by showDateTimePicker and cleared after the first pick notification, so each picker
     * session calls its callback at most once.
     */
    private var dateTimeCallback : ((OffsetDateTime) -> Unit)? = null

    /**
     * Widens the window by one hour on each side of the event's times, for example an event from
     * 10:00 to 12:00 gives 09:00 to 13:00, and reports the padded window.
     */
    private fun padTimes(startEvent: OffsetDateTime, endEvent: OffsetDateTime) {
        val dateTimeDiff = 1L
        startDateTime = startEvent.minusHours(dateTimeDiff)
        endDateTime = endEvent.plusHours(dateTimeDiff)
        timeListener.onTimeChanged(startDateTime, endDateTime)
    }

    /**
     * Notifications with any other id are ignored.
     */
    override fun onNotification(id: Int, payload: Any?) {
        when (id) {
            // 75: picked date and time, sent as a UTC LocalDateTime
            NotificationCenter.ON_DATE_TIME_PICKED -> {
                (payload as LocalDateTime?)?.let { utcDateTime ->
                    dateTimeCallback?.let {
                        // The picked UTC value is moved into the zone of the current start, so the
                        // callback gets an offset consistent with the window.
                        val currentZonedDateTime = utcDateTime
                                .utcToZoned(startDateTime.getZone())
                                .toOffsetDateTime()

                        it.invoke(currentZonedDateTime)
                    }
                    dateTimeCallback = null
                }
                // Runs even when the payload is null, which also ends the session.
                NotificationCenter.removeObserver(this)
            }
        }
    }

    /**
     * An end before the start is rejected without changing any state.
     */
    fun setEndTime(endDateTime: OffsetDateTime): Boolean {
        if (startDateTime > endDateTime) {
            return false
        }

        this.endDateTime = endDateTime

        event?.let {
            it.localizedStartTime?.let { startTime ->
                if (startTime > endDateTime) {
                    // If the event has no end time, no padding happens, but the listener is still
                    // told no parking is available.
                    it.localizedEndTime?.let { endTime -> padTimes(startTime, endTime) }

                    timeListener.onNoParkingAvailable()
                    return false
                }

                // With an event start present, the 30-minute minimum below is skipped.
                timeListener.onTimeChanged(startDateTime, endDateTime)
                return true
            }
        }

        // Enforces a minimum window: with a start of 10:00, an end of 10:20 and a
        // reservationDefaultDuration of 2, the end becomes 12:00.
        if (endDateTime < startDateTime.plusMinutes(30)) {
            this.endDateTime = startDateTime.plusHours(uiParams.reservationDefaultDuration.toLong())
        }

        timeListener.onTimeChanged(startDateTime, this.endDateTime)
        return true
    }

    /**
     * Never lets the start go earlier than now in the start's own zone, so passing 08:00 when it
     * is 09:15 stores 09:15.
     */
    fun setStartTime(startDateTime: OffsetDateTime): Boolean {
        val ZONE_ID = startDateTime.getZone()
        val currentDateTime = getCurrentTime(ZONE_ID)

        this.startDateTime = if (startDateTime >= currentDateTime) startDateTime else currentDateTime

        event?.let {
            it.localizedEndTime?.let { endTime ->
                if (this.startDateTime > endTime) {
                    it.localizedStartTime?.let { startTime -> padTimes(startTime, endTime) }

                    timeListener.onNoParkingAvailable()
                    return false
                }

                timeListener.onTimeChanged(this.startDateTime, endDateTime)
                return true
            }
        }

        // A start past the end pushes the end to the start plus the default duration instead of
        // rejecting the start.
        if (this.startDateTime > endDateTime) {
            this.endDateTime = this.startDateTime.plusHours(uiParams.reservationDefaultDuration.toLong())
        }

        timeListener.onTimeChanged(this.startDateTime, endDateTime)
        return true
    }

    fun showDateTimePicker(
            fragmentManager: FragmentManager,
            preselectedTime: OffsetDateTime,
            onDateTimePicked : ((OffsetDateTime) -> Unit)? = null
    ) {
        NotificationCenter.addObserver(this)
        dateTimeCallback = onDateTimePicked
        val ZONE_ID = ZoneId.systemDefault()
        getCurrentTime(ZONE_ID)
        val dateTimeDialog = DateTimePickerDialog()
        val args = DateTimePickerDialog.getArguments(
                DateTimePickerDialog.PickerArgs(
                        minDate = minDate,
                        preselectedTime = preselectedTime
                )
        )
        dateTimeDialog.arguments = args
        // The dialog's class name is used as the fragment tag.
        dateTimeDialog.show(fragmentManager, DateTimePickerDialog::class.java.name)
    }

    /**
     * Only swaps the event used by later setStartTime and setEndTime checks, and does not
     * recompute the current window.
     */
    fun setEvent(event: Event?) {
        this.event = event
    }

    interface OnTimeSelectedListener {
        fun onTimeChanged(startDateTime: OffsetDateTime, endDateTime: OffsetDateTime)
        fun onNoParkingAvailable()
    }


}
