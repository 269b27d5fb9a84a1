/*
 * Finishes the login activity and, unless a non-parking caller started it for a result, opens
 * MainActivity. It carries the open-services flag, any deep-link data and extras, the widget
 * action keys and two boolean flags copied from the incoming intent.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import group.flowbird.mpp.widget.FlowbirdWidget
import java.util.Locale

/**
 * Builds the post-auth transition into [MainActivity]. Preserves deep-link data, widget action
 * extras, and the calling-parking-activity guard.
 */
internal class MainActivityLauncher(private val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(openServices: Boolean) { launchMain(openServices) }

    private fun launchMain(openServices: Boolean) {
        val callingActivity = activity.callingActivity
        // Started for a result by a caller whose class name lacks "parking" in any case: only
        // finish, so that caller resumes and MainActivity is not launched.
        if (callingActivity != null) {
            val callingFromParkingModule = activity.callingActivity
                ?.className
                ?.lowercase(Locale.US)
                ?.contains("parking") == true
            if (!callingFromParkingModule) {
                activity.finish()
                return
            }
        }

        val expiredEmailVerification =
            activity.intent?.extras?.getBoolean("expired_email_verification", false)
        val comingFromErrorActivity =
            activity.intent?.extras?.getBoolean("open_rate_plan_screen", false)

        val intent: Intent = Intent(activity, MainActivity::class.java)
        if (activity.intent.data != null) {
            intent.data = activity.intent.data
            intent.putExtras(activity.intent)
        }
        intent.putExtra("open_services", openServices)
        FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET.forEach { key ->
            copyExtraIfPresent(activity, intent, key)
        }
        intent.putExtra("expired_email_verification", expiredEmailVerification)
        intent.putExtra("open_rate_plan_screen", comingFromErrorActivity)
        // NEW_TASK with CLEAR_TOP brings an existing MainActivity forward and clears the
        // activities above it.
        activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))

        activity.finish()
    }

    /**
     * Puts the string extra for key even when it is absent, as null; the returned flag only tells
     * whether the key existed, and forEach ignores it.
     */
    private fun copyExtraIfPresent(activity: LoginActivity, intent: Intent, key: String): Boolean {
        val extras = activity.intent?.extras ?: return false
        val hasExtra = extras.containsKey(key)
        intent.putExtra(key, activity.intent.getStringExtra(key))
        return hasExtra
    }
}
