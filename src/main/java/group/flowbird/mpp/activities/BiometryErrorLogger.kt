/*
 * Routes biometric authentication errors, as "code: text", to Android's error log, either as a
 * function value or via logError.
 */
package group.flowbird.mpp.activities

import android.util.Log

// Logs biometric authentication errors.
internal object BiometryErrorLogger : (Int, CharSequence) -> Unit {
    fun logError(code: Int, text: CharSequence) {
        Log.e("Biometry authentication", "$code: $text")
    }

    override fun invoke(code: Int, text: CharSequence) {
        logError(code, text)
    }
}
