/*
 * Logs each incoming push message, with a body and a title taken from its data bundle. It then
 * shows a notification unless the stored push system setting equals the BATCH key. The message is
 * logged before that check, so BATCH mode still leaves a debug trace.
 */
package group.flowbird.mpp.amazonSNS

import android.os.Bundle
import com.google.android.gms.gcm.GcmListenerService
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.PushNotifier

/**
 * Service to handle incoming push notifications
 */
class PushListenerService : GcmListenerService() {
    override fun onMessageReceived(from: String?, data: Bundle?) {
        val message = getMessageBody(data)
        val title = getMessageTitle(data)
        logMessage(from, message, title)
        // If push system is BATCH the message is only logged, no notification is shown here
        if (SharedPreferencesManager.getInstance().pushSystem == Version.PushSystem.BATCH.cfgKey) {
            return
        }
        // notify push message
        showNotification(message, title)
    }

    private fun logMessage(from: String?, message: String?, title: String) {
        val logString = StringBuilder().append("From: ").append(from).append(" | ")
                .append(title).append(" : ").append(message)
        BkLog.d(logTag, logString.toString())
    }

    private fun showNotification(message: String?, title: String) {
        val notifier = PushNotifier(baseContext)
        notifier.pushNotification(title, message!!)
    }

    /**
     * A missing bundle gives an empty body. A "default" key wins even when "message" is also
     * present, so {default: "Hi", message: "Yo"} yields "Hi". Otherwise a missing "message" falls
     * back to empty.
     */
    private fun getMessageBody(data: Bundle?): String? =
        if (data != null) {
            // The "default" key takes precedence over "message"
            if (data.containsKey("default")) data.getString("default")
            else data.getString("message", "")
        } else ""

    /**
     * A null bundle or a missing "title" key both give an empty title, so the title is never null.
     */
    private fun getMessageTitle(data: Bundle?): String = data?.getString("title", "") ?: ""

    companion object {
        private val logTag = "PushListenerService"
    }
}
