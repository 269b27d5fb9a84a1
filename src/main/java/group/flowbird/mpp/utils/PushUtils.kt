package group.flowbird.mpp.utils

import android.content.Context
import androidx.core.content.edit

/**
 * The push notification token this device registered with, kept in the app's preferences.
 */
object PushUtils {

    private const val PUSH_TOKEN = "com.parkeon-mpp.androidapp.preferences_push_token"

    @JvmStatic
    fun savePushToken(context: Context, token: String?) {
        context.getParkeonSharedPreference().edit { putString(PUSH_TOKEN, token) }
    }

    /**
     * The saved token; empty when none was saved yet.
     */
    @JvmStatic
    fun getPushToken(context: Context): String =
        context.getParkeonSharedPreference().getString(PUSH_TOKEN, null).orEmpty()
}
