/*
 * Sends in-app event logs to Firebase Crashlytics as a non-fatal report. Event lists are first
 * flattened to one string by getLog. submitLog then sets the optional tag and user, writes the log
 * and records a synthetic exception.
 */
package group.flowbird.mpp.monitor

import com.google.firebase.crashlytics.FirebaseCrashlytics
import group.flowbird.mpp.monitor.model.FlowbirdEvent

object FlowbirdMonitor {

    fun submitLog(events: List<FlowbirdEvent>, userId: String? = null, tag: String? = null) {
        submitLog(getLog(events), userId, tag)
    }

    /**
     * The custom key and user id are set before log and recordException so that they go with this
     * report. A null tag or userId skips that setter.
     */
    fun submitLog(log: String, userId: String? = null, tag: String? = null) {
        if (tag != null) FirebaseCrashlytics.getInstance().setCustomKey("TAG", tag)
        if (userId != null) FirebaseCrashlytics.getInstance().setUserId(userId)
        FirebaseCrashlytics.getInstance().log(log)
        FirebaseCrashlytics.getInstance().recordException(RuntimeException("In-app monitor report"))
    }

    /**
     * Events are joined in list order, and an empty list gives an empty string.
     */
    fun getLog(events: List<FlowbirdEvent>): String = events.joinToString(separator = "   |    ") {
        it.toString()
    }

}
