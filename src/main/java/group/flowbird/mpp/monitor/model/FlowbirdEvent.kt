/*
 * Holds one monitored event and renders it as a log line, with the timestamp formatted by the
 * LOG_DATE_FORMAT pattern. The secondary constructor takes the class name and the time from the
 * calling instance.
 */
package group.flowbird.mpp.monitor.model

import com.google.gson.annotations.Expose
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class FlowbirdEvent(val type: FlowbirdEventType,
                         val eventClass: String? = "",
                         val timestamp: Long,
                         val value: String? = null) {

    /**
     * Marked transient so that serializing an event skips the formatter. Each event owns its own
     * formatter instance.
     */
    @Expose
    @Transient
    private val dateFormatter = SimpleDateFormat(LOG_DATE_FORMAT, Locale("en"))

    /**
     * eventClass becomes the simple class name of instance, and timestamp is the current time in
     * milliseconds.
     */
    constructor(instance: Any, type: FlowbirdEventType, value: String? = null) : this(type, instance.javaClass.simpleName, Date().time, value)

    override fun toString(): String {
        val date = dateFormatter.format(Date(timestamp))
        val value = value ?: ""
        // A null value prints as nothing, giving "<date>:  <type>,  <class>,  " with a trailing
        // separator. A null eventClass prints as "null".
        return "${date}:  ${type},  ${eventClass}"+",  $value"
    }

    companion object {
        const val LOG_DATE_FORMAT = "yyyy.MM.dd HH:mm:ss"
    }

}
