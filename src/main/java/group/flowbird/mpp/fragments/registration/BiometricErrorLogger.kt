/*
 * Writes biometric failures to Android's error log as code and message.
 */
package group.flowbird.mpp.fragments.registration

import android.util.Log

internal fun logError(errorCode: Int, errString: CharSequence) {
    Log.e("Biometry authentication", "$errorCode: $errString")
}
