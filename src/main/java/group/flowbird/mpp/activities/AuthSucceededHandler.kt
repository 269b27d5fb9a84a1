/*
 * Success callback for a biometric prompt: invoke forwards the AuthenticationResult to
 * onAuthenticationSucceeded, whose empty body ignores it.
 */
package group.flowbird.mpp.activities

object AuthSucceededHandler : Function1<androidx.biometric.BiometricPrompt.AuthenticationResult, kotlin.Unit> {
    fun onAuthenticationSucceeded(result: androidx.biometric.BiometricPrompt.AuthenticationResult) {}

    override fun invoke(result: androidx.biometric.BiometricPrompt.AuthenticationResult) {
        onAuthenticationSucceeded(result)
    }
}
