/*
 * Extends the auto-password modification screen with a current-password field that is validated
 * against the stored password, and with a fingerprint-login switch. onSuccessPasswordUpdating
 * keeps the new password in savedPassword. The snackbar callback in showPasswordChangedPopup later
 * uses savedPassword to re-enable fingerprint login for a user who already had it on, and then
 * navigates back. The switch is rebuilt on every onResume. Its listener saves or clears the
 * fingerprint password through credentialsKeeper.
 */
package group.flowbird.mpp.fragments.account.passwordModifying

import android.view.View

import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ModifyPasswordBinding
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.fieldsValidator.PasswordModifyingFieldValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch

class ModifyUserPasswordFragment : ModifyAutoPasswordFragment() {

    private var fingerprintAuthentic: FingerprintAuthentic? = null
    /**
     * Starts blank, so fingerprint re-enrolment is skipped until a successful update stores the
     * new password.
     */
    private var savedPassword: String? = ""

    override fun initViews() {
        super.initViews()

        passwordBinding.currentPasswordTextInputField.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, so the switch state and FingerprintAuthentic instance are refreshed
        // every time the screen returns.
        initFingerprintSwitch()
    }

    override fun getValidator() : Validator {
        // Without an attached context, the superclass validator is used instead.
        val context = context ?: return super.getValidator()

        // Prefers the current customer's password over the one in credentialsKeeper;
        // initFingerprintSwitch checks these two sources in the opposite order.
        val currentPassword = flowbirdRepository.accountRepository.currentCustomer?.password
            ?: credentialsKeeper.password

        return PasswordModifyingFieldValidator(
            context,
            currentPassword,
            passwordBinding.currentPasswordTextInputField,
            passwordBinding.newPasswordTextInputField,
            lifecycleScope
        )
    }

    override fun onSuccessPasswordUpdating(newPassword: String) {
        super.onSuccessPasswordUpdating(newPassword)
        savedPassword = newPassword
    }

    override fun setEmptyFields() {
        super.setEmptyFields()

        passwordBinding.currentPasswordTextInputField.clearField()
    }

    override fun showPasswordChangedPopup() {
        IosStyleSnackBar.showSnackBar(
            activity ?: return,
            R.id.container,
            this.uiParams,
            getTranslatedString(R.string.password_changed)) {
            val user = credentialsKeeper.getLogin()
            // Re-enrolment needs all of: a saved login with fingerprint already enabled,
            // fingerprint available on the device, and a non-blank savedPassword.
            if (user != null && credentialsKeeper.isFingerprintEnabled(user)) {
                if (fingerprintAuthentic != null && fingerprintAuthentic?.isFingerprintAvailable() == true && savedPassword.isNotNullOrBlank()) {
                    fingerprintAuthentic?.enableFingerprint(savedPassword!!)
                }

            }
            // Navigates back whether or not fingerprint was re-enabled.
            activity?.onBackPressed()
        }
    }

    private fun initFingerprintSwitch() {
        // Stops when there is no activity or no saved login, leaving the switch untouched.
        val activity = activity as AbstractActivity? ?: return
        val login = credentialsKeeper.getLogin() ?: return
        fingerprintAuthentic = FingerprintAuthentic(activity)
        val password = credentialsKeeper.password
            ?: flowbirdRepository.accountRepository.currentCustomer?.password
        // The Elvis binds tighter than &&, so this reads as (availability or false) and a
        // non-empty password.
        val isFingerPrintAvailable = fingerprintAuthentic?.isFingerprintAvailable() ?: false && password.isNotNullOrEmpty()
        passwordBinding.fingerprintSwitch.applyColorOnSwitch(uiParams)
        passwordBinding.fingerprintSwitch.visibility = if (isFingerPrintAvailable.not()) View.GONE else View.VISIBLE
        // Set before this call attaches its listener at the next step.
        passwordBinding.fingerprintSwitch.isChecked =  credentialsKeeper.isFingerprintEnabled(login)

        passwordBinding.fingerprintSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // With no known password, checking the switch stores nothing.
                if (password.isNotNullOrEmpty()) {
                    credentialsKeeper.saveLogin(login)
                    // On failure the switch is set back to false, which fires this same listener
                    // with false and clears the saved fingerprint password.
                    fingerprintAuthentic?.showFingerprintDialog(
                        password!!,
                        {
                            credentialsKeeper.addSuggestFingerprintUser(credentialsKeeper.getLogin()!!)
                            credentialsKeeper.saveFingerprintPassword(password)
                            passwordBinding.fingerprintSwitch.isChecked = true
                        },
                        { _, _ ->
                            passwordBinding.fingerprintSwitch.isChecked = false
                        }
                    )
                }
            } else {
                credentialsKeeper.saveFingerprintPassword(null)
            }
        }
    }

    /**
     * Assumes the base binding is a ModifyPasswordBinding; any other binding throws
     * ClassCastException on access.
     */
    private val passwordBinding: ModifyPasswordBinding
        get() = binding as ModifyPasswordBinding
}
