/*
 * Stores a password behind the AndroidX biometric prompt, limited to strong biometrics, so it can
 * be read back after a successful scan. Every flow goes through showBiometricPrompt, which builds
 * the prompt and hands results to the caller's lambdas on the main thread. On login,
 * getPasswordWithBiometry reads the saved password for a login after the scan. On setup,
 * showSuggestFingerprintUsageDialog asks first, then showFingerprintDialog saves the password and
 * passes the current login to addSuggestFingerprintUser. credentialsKeeper is injected in init and
 * must be set before any method uses it.
 */
package group.flowbird.mpp.fingerprint

import android.content.DialogInterface
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.core.content.ContextCompat
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import javax.inject.Inject

class FingerprintAuthentic(context: AbstractActivity) {

    @Inject
    lateinit var credentialsKeeper: CredentialsKeeper

    private val activity: AbstractActivity = context

    init {
        // The safe call skips injection when the root component is null. credentialsKeeper then
        // stays unset, and any later access throws UninitializedPropertyAccessException.
        ApplicationParkeon.getRootComponent()?.inject(this)
    }

    private val uiParamsPresenter: UiParamsPresenter = UiParamsPresenter()
    private val biometricManager: BiometricManager = BiometricManager.from(context)

    private fun showBiometricPrompt(
            onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
            onError: (errorCode: Int, errString: CharSequence) -> Unit
    ) {

        // With only BIOMETRIC_STRONG allowed, the builder requires negative button text, and
        // build() throws without it.
        val promptInfo: PromptInfo =
                PromptInfo.Builder()
                        .setTitle(activity.getTranslatedString(R.string.fingerprint_authentication_title))
                        .setAllowedAuthenticators(BIOMETRIC_STRONG)
                        .setNegativeButtonText(activity.getTranslatedString(R.string.cancel))
                        .build()

        // Callbacks are posted to the main thread, so the lambdas may touch UI directly.
        val mainExecutor = ContextCompat.getMainExecutor(activity)

        val authenticationCallback: AuthenticationCallback =
                object : AuthenticationCallback() {

                    override fun onAuthenticationError(
                            errorCode: Int,
                            errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        // Pressing the cancel button also arrives here as an error code. A scan
                        // that does not match goes to onAuthenticationFailed, which is not
                        // overridden, so the prompt stays open and nothing is reported.
                        onError(errorCode, errString)
                    }

                    override fun onAuthenticationSucceeded(
                            result: AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(result)
                        onSuccess(result)
                    }
                }

        val prompt = BiometricPrompt(
                activity,
                mainExecutor,
                authenticationCallback
        )

        prompt.authenticate(promptInfo)
    }

    fun isFingerprintAvailable(): Boolean {
        // Only BIOMETRIC_SUCCESS counts. Missing hardware, no enrolled biometrics or any other
        // status code all return false.
        return biometricManager.canAuthenticate(
                BIOMETRIC_STRONG
        ) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun isNeedSuggestFingerprintUsage(user: String): Boolean {
        return credentialsKeeper.isNeedSuggestFingerprintUsage(user)
    }

    fun getPasswordWithBiometry(
            login: String,
            onSuccess: (String?) -> Unit,
            onError: (Int, CharSequence) -> Unit
    ) {
        // The password is read only after a successful scan, and the AuthenticationResult is
        // dropped. onSuccess receives the keeper's nullable value unchanged.
        showBiometricPrompt(
                { onSuccess(credentialsKeeper.getFingerprintPassword(login)) },
                onError
        )
    }

    private fun dismissAndCancel(
            onCancel: () -> Unit,
            di: DialogInterface,
            i: Int
    ) {
        // The caller's callback runs before the popup closes.
        onCancel()
        di.dismiss()
    }

    private fun dismissAndShowFingerprintDialog(
            fingerprintAuthentic: FingerprintAuthentic,
            password: String,
            onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
            onError: (errorCode: Int, errString: CharSequence) -> Unit,
            di: DialogInterface,
            i: Int
    ) {
        // The suggestion popup is closed before the biometric prompt opens over the activity.
        di.dismiss()
        fingerprintAuthentic.showFingerprintDialog(password, onSuccess, onError)
    }

    fun showSuggestFingerprintUsageDialog(
            password: String,
            onCancel: () -> Unit,
            onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
            onError: (errorCode: Int, errString: CharSequence) -> Unit
    ) {

        val popup = Popup(activity, uiParamsPresenter.uiParams)
        // Because the popup cannot be cancelled, it closes only through one of its two buttons,
        // and each button routes to a callback.
        popup.setCancelable(false)
        popup.setMessage(R.string.fingerprint_dialog_title)
        popup.setNegativeButton(R.string.cancel)
        { dialog, which -> dismissAndCancel(onCancel, dialog, which) }

        popup.setPositiveButton(R.string.yes)
        { dialog, which -> dismissAndShowFingerprintDialog(this, password, onSuccess, onError, dialog, which) }

        popup.show()
    }

    fun showFingerprintDialog(
            password: String,
            onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
            onError: (errorCode: Int, errString: CharSequence) -> Unit
    ) {

        showBiometricPrompt(
                {
                    // The password is saved before getLogin()!! runs. If no login is present, the
                    // password stays saved, the !! throws, and neither onSuccess nor onError is
                    // called.
                    enableFingerprint(password)
                    credentialsKeeper.addSuggestFingerprintUser(credentialsKeeper.getLogin()!!);
                    onSuccess(it)
                },
                onError
        )
    }

    fun enableFingerprint(password: String) {
        // Saves the password without any prompt. Within this class, only showFingerprintDialog
        // calls it, after a successful scan.
        credentialsKeeper.saveFingerprintPassword(password)
    }
}
