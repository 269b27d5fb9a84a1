/*
 * Drives push handling from outside the app. receiveGcm builds the GCM receive intent with the
 * given extras, finds the service the manifest declares for it and starts that service by name.
 * notifications reads the notification manager's shadow and keeps only entries on the channel
 * named after appName. The SNS test sets the server's pushService before launch. The Batch test
 * signs in and checks which in-app messages show, that GCM posts nothing, and where the deeplink
 * leads.
 */
package group.flowbird.mpp.help

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.batch.android.Batch
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import group.flowbird.mpp.account.openAccountTab
import group.flowbird.mpp.activities.SplashActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.translation.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.AppStart

/** Job 49: push messages (GCM listener, Batch) and in-app messages reach the app's own listeners. */
class PushMessagesTest : AppRun() {
    /** The notifications shown on the app's push channel (named after the app). */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.filter { it.channelId == app.getString(R.string.appName) }

    /** The device hands a GCM message to the service that the manifest registers for it. */
    private fun receiveGcm(vararg data: Pair<String, String>) {
        // setPackage limits the lookup to this app's own services.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
        // The !! fails the test if no service in the app handles this action.
        val service = app.packageManager.resolveService(intent, 0)!!.serviceInfo
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // The intent is made explicit before starting, because Android refuses to start a service
        // from an implicit intent.
        app.startService(intent.setComponent(ComponentName(service.packageName, service.name)))
        // step lets the service handle the message before the caller looks at notifications.
        step()
    }

    @Test
    fun `with SNS pushes a GCM message shows its notification, the next replaces it, and opening it starts the app`() {
        AppStart.versions.addProperty("pushService", "SNS")
        launch()
        // This waits until the app holds the server's SNS choice before any message is sent.
        waitFor(what = "the push system") { SharedPreferencesManager.getInstance().pushSystem == "SNS" }
        receiveGcm("from" to "sender-1", "title" to "Parking", "message" to "Your session ends in 10 minutes")
        // single() also proves that exactly one notification is showing.
        assertEquals("Your session ends in 10 minutes", notifications.single().extras.getString(Notification.EXTRA_TEXT))
        // "default" wins over "message"; no title gives an empty one
        receiveGcm("from" to "sender-1", "default" to "Your session has ended", "message" to "ignored")
        // There is still only one notification after the second message, so it replaced the first
        // one.
        val shown = notifications.single()
        assertEquals(listOf("", "Your session has ended"),
            listOf(shown.extras.getString(Notification.EXTRA_TITLE), shown.extras.getString(Notification.EXTRA_TEXT)))
        // The shadow exposes the intent inside the PendingIntent, showing that a tap opens
        // SplashActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
        val before = activity
        shown.contentIntent.send()
        // The check compares identity, so only a new activity instance counts as the app starting
        // again.
        waitFor(what = "the app started again") { activity !== before }
    }

    @Test
    fun `with Batch, in-app messages show on the map, the app keeps them off other screens, a deeplink asks for the rate plans, GCM stays silent`() {
        signIn()
        waitForFragment(ParkingMapFragment::class.java)
        Batch.Messaging.receive(activity, "offer-on-map")
        openAccountTab()
        Batch.Messaging.receive(activity, "offer-on-account")
        // Only messages starting with offer-on are compared, and only the map's message appears
        // among them.
        assertEquals(listOf("offer-on-map"), Batch.Messaging.getShownMessages().filter { it.startsWith("offer-on") })
        receiveGcm("from" to "sender-1", "title" to "Parking", "message" to "Shown by Batch, not here")
        // Zero notifications on the push channel shows that GCM stays silent while Batch is in
        // use.
        assertEquals(0, notifications.size)
        Batch.Push.open(app, app.getString(R.string.deeplink_path_prefix_rate_plan) + "/monthly")
        // takeIf gives null unless the intent carries open_rate_plan_screen, which makes the
        // assertion below fail.
        val opened = waitForActivity(MainActivity::class.java).takeIf { it.intent.getBooleanExtra("open_rate_plan_screen", false) }
        assertEquals(true, opened != null)
    }
}
