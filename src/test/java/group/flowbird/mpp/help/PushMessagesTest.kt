package group.flowbird.mpp.help

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 49: push messages (GCM listener, Batch) and in-app messages reach the app's own listeners. */
class PushMessagesTest : AppRun() {
    /** The notifications shown on the app's push channel (named after the app). */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.filter { it.channelId == app.getString(R.string.appName) }

    /** The device hands a GCM message to the service that the manifest registers for it. */
    private fun receiveGcm(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
        val service = app.packageManager.resolveService(intent, 0)!!.serviceInfo
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        app.startService(intent.setComponent(ComponentName(service.packageName, service.name)))
        step()
    }

    @Test
    fun `a GCM message shows its notification, the next replaces it, and opening it starts the app`() {
        launch()
        receiveGcm("from" to "sender-1", "title" to "Parking", "message" to "Your session ends in 10 minutes")
        assertEquals("Your session ends in 10 minutes", notifications.single().extras.getString(Notification.EXTRA_TEXT))
        // "default" wins over "message"; no title gives an empty one
        receiveGcm("from" to "sender-1", "default" to "Your session has ended", "message" to "ignored")
        val shown = notifications.single()
        assertEquals(listOf("", "Your session has ended"),
            listOf(shown.extras.getString(Notification.EXTRA_TITLE), shown.extras.getString(Notification.EXTRA_TEXT)))
        val before = activity
        shown.contentIntent.send()
        waitFor(what = "a new splash screen") { activity is SplashActivity && activity !== before }
    }
}
