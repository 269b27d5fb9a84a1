/*
 * Holds a reservation screen's state: position and mode sit in private MutableLiveData, exposed
 * read-only and changed only through the setters, while the two time holders are passed in and
 * shared with the caller.
 */
package group.flowbird.mpp.model.offstreet.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import java.time.OffsetDateTime

class ParkReservationData(
    pos: Pos?,
    var startTimeData: MutableLiveData<OffsetDateTime>,
    var endTimeData: MutableLiveData<OffsetDateTime>,
    isReservationMode: Boolean,
    val reservationAction: (Pos) -> Unit
) {
    private val _posData = MutableLiveData<Pos?>(pos)
    val posData: LiveData<Pos?> get() = _posData

    fun setPos(pos: Pos?) {
        // Assigning value must happen on the main thread, and observers are notified even when the
        // new pos equals the old one.
        _posData.value = pos
    }

    private val _reservationMode = MutableLiveData(isReservationMode)
    val reservationMode: LiveData<Boolean> get() = _reservationMode

    fun setReservationMode(isReservationMode: Boolean) {
        _reservationMode.value = isReservationMode
    }
}
