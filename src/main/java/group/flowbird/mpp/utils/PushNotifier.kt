/*
 * Posts a local notification that opens SplashActivity when tapped. On Android S and up the
 * pending intent is built directly as mutable. Below that, a task stack with SplashActivity's
 * parent stack is used. On Android O and up, a channel whose id and name are the app name is
 * created before each post. Because every post uses id 0, a new notification replaces the one
 * shown before.
 */
package group.flowbird.mpp.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.SplashActivity

class PushNotifier(private val context: Context) {
    private val smallIconResId by lazy { R.drawable.fcm_small_app_icon }
    /**
     * Decoded once, on first use, from the same drawable as the small icon.
     */
    private val largeIconBitmap: Bitmap by lazy { BitmapFactory.decodeResource(context.resources, smallIconResId) }
    private val notificationManager by lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    fun pushNotification(title: String, message: String) {
        val intent = Intent(context, SplashActivity::class.java)

        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across calls and
            // updates it in place.
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_MUTABLE + PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(SplashActivity::class.java)
            stackBuilder.addNextIntent(intent)
            stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val appName = context.getString(R.string.appName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id does not add a second channel, so repeating
            // this on each post is harmless.
            val notificationChannel = NotificationChannel(
                appName,
                appName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The channel id must match the app-name channel created above; versions before O ignore
        // it.
        val notification = NotificationCompat.Builder(context, appName)
            .setContentTitle(title)
            .setContentText(message)
            .setTicker(message)
            .setSmallIcon(smallIconResId)
            .setLargeIcon(largeIconBitmap)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .build()

        // Fixed id 0 makes each notification replace the previous one instead of stacking.
        notificationManager.notify(0, notification)
    }
}
