/*
 * Holds string keys shared across the app, a mutable map of data-center URLs, and a factory for
 * Google sign-in options.
 */
package group.flowbird.mpp.data

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import group.flowbird.mpp.R

object Caller {
    /**
     * This is one process-wide map. It starts empty and is filled elsewhere.
     */
    val DATA_CENTER_URL_MAP = HashMap<String, String>()
    const val FORCE_KEY = "force"
    const val ACTION_KEY = "action"
    const val ORDER_KEY = "order"
    const val OGONE_3DSECURE_ACCEPT_URL = "acceptUrl"
    const val OGONE_3DSECURE_EXCEPTION_URL= "exceptionUrl"
    const val OGONE_3DSECURE_DECLINE_URL = "declineUrl"
    const val REMINDER_DELAY = "reminderDelay"
    const val PAYMENT_ACCOUNT_UID_KEY ="paymentAccountUid"
    const val START_TIME_KEY = "startTime"
    const val ALERT_PROPOSALS_KEY = "alertProposals"
    const val AMOUNT_TO_RELOAD_KEY = "amountToReload"
    const val AUTORENEWAL_KEY = "enableAutoRenewal"

    /**
     * Login using google
     */
    fun getGoogleSignInOptions(context: Context): GoogleSignInOptions {
        // Asks for an ID token issued for the web client ID in resources, plus the user's email,
        // so the sign-in result carries both.
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.resources.getString(R.string.web_client_id))
                .requestEmail()
                .build()
    }
}
