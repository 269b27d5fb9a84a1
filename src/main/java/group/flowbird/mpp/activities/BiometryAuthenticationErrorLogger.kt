/*
 * Error callback for biometric authentication: invoke forwards the code and message to
 * logAuthenticationError, which writes them to the Android error log as "code: message".
 */
package group.flowbird.mpp.activities

object BiometryAuthenticationErrorLogger : Function2<Int, CharSequence, kotlin.Unit> {
    fun logAuthenticationError(errorCode: Int, errString: CharSequence) {
        android.util.Log.e("Biometry authentication", "$errorCode: $errString")
    }

    override fun invoke(errorCode: Int, errString: CharSequence) {
        logAuthenticationError(errorCode, errString)
    }
}
