/*
 * Runs a login screen that accepts either an email or a phone number, restores the last login and
 * an optionally remembered password, and hands the credentials to the view model. onViewCreated
 * sets up colors, buttons, restored values and field listeners, and the click, focus and keyboard
 * callbacks depend on that setup. On submit, the fields are validated and the login is trimmed. A
 * regex then decides whether the login is a phone number, which is normalized, or an email, and
 * the login type and remember-me flag are written to shared preferences before emailLogin is
 * called. A notification handler saves the login and, if remember me is checked, the password
 * through credentialsKeeper, while the navigation helpers open the forgot-password and onboarding
 * screens with tracking.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.core.view.isGone
import androidx.core.view.isVisible
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.activities.SubmitFormInterface
import group.flowbird.mpp.databinding.FragmentEmailLoginBinding
import group.flowbird.mpp.fragments.registration.BaseRegistrationFragment
import group.flowbird.mpp.listeners.SubmitKeyListener
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.normalizePhoneNumber
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

abstract class BaseEmailLoginFragment(
    override val trackScreenNameResId: Int = 2131951829
) : BaseRegistrationFragment(), SubmitFormInterface {

    private val phoneRegex by lazy { Regex("^[+]?\\(?[+]?[0-9]{1,4}\\)?[-\\s0-9]*$") }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEmailLoginBinding =
        FragmentEmailLoginBinding.inflate(inflater, container, false)

    /**
     * Casts the base binding to the layout type built by initViewBinding, so a subclass that
     * returns a different binding would make every caller here fail with a ClassCastException.
     */
    private fun getLoginBinding() = binding as FragmentEmailLoginBinding

    /**
     * Open so subclasses can change the wiring. It is called from onViewCreated after
     * initUIColors, and each listener forwards to a private handler below.
     */
    open fun initButtons(rootView: View) {
        val b = getLoginBinding()

        b.backButton.setOnClickListener { onBackClicked(it) }
        b.loginOkButton.setOnClickListener { onLoginClicked(it) }

        b.registerButton.setOnClickListener { onRegisterClicked(it) }
        b.forgotButton.setOnClickListener { onForgotClicked(it) }
        b.tutorialButton.setOnClickListener { onTutorialClicked(it) }
    }

    @Suppress("SameParameterValue")
    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        // Only id 77 is handled here. Any other id stops after the base handler has run.
        if (id != 77) {
            return
        }

        val b = getLoginBinding()
        val login = b.loginEditText.editText?.text?.toString()
        // The login is saved even when it is empty. It is skipped only when the layout has no edit
        // text.
        if (login != null) {
            credentialsKeeper.saveLogin(login)
        }

        val password = b.passwordEditText.editText?.text?.toString().takeIf { it.isNotNullOrEmpty() }
        // An empty password is ignored. A non-empty one is always set on the current customer, but
        // it is persisted only when remember me is checked.
        if (password != null) {
            flowbirdRepository.accountRepository.currentCustomer?.password = password
            if (b.rememberMeCheckBox.isChecked) {
                credentialsKeeper.savePassword(password)
            }
        }
    }

    /**
     * Overrides the base step with no action, so this screen sets no basic-auth string.
     */
    override fun setBasicAuthString() {
        // nothing here
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns when the fragment has no activity. A host that is not a LoginActivity fails the
        // cast.
        val activity = activity as LoginActivity? ?: return
        val b = getLoginBinding()

        initUIColors()
        initButtons(view)

        // Remember me checkbox
        b.rememberMeCheckBox.isVisible = uiParams.isRememberMeEnabled
        // The stored flag, which submitForm writes, is only read when the remember-me feature is
        // enabled. Otherwise the box stays hidden and unchecked.
        if (b.rememberMeCheckBox.isVisible) {
            val rememberMe = activity.getParkeonSharedPreference().getBoolean("group.flowbird.mpp.keep_me_logged_in", false)
            b.rememberMeCheckBox.isChecked = rememberMe

            // if password exists, keep it entered
            if (b.rememberMeCheckBox.isChecked) {
                // Restores the kept password only when the flag is true. orEmpty leaves the field
                // blank if nothing was stored.
                b.passwordEditText.editText?.setText(credentialsKeeper.password.orEmpty())
            }
        }

        // Phone keyboard when authenticating via phone number
        if (uiParams.isAuthViaPhoneNumber) {
            // Only changes the keyboard. Whether the login is treated as a phone number is still
            // decided by phoneRegex at submit time.
            b.loginEditText.editText?.inputType = InputType.TYPE_CLASS_PHONE
        }

        // Onboarding tutorial
        b.tutorialButton.isGone = !uiParams.isOnboardingEnabled

        // IME (keyboard) submit listener for password
        b.passwordEditText.apply {
            // The listener receives this fragment as its SubmitFormInterface.
            editText?.setOnEditorActionListener(SubmitKeyListener(this@BaseEmailLoginFragment))
            hint = getTranslatedString(2131952276)
            // When the password field gains focus, onLoginFocusChanged may start a fingerprint
            // login for the current login text.
            editText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onLoginFocusChanged(b, v, hasFocus) }
        }

        b.loginEditText.hint = getTranslatedString(2131952273)
        AnimationUtils.loadAnimation(activity, 2130772057)

        val lastLogin = credentialsKeeper.getLogin()
        if (!lastLogin.isNullOrEmpty()) {
            b.loginEditText.editText?.setText(lastLogin)

            val pos = lastLogin.length
            b.loginEditText.editText?.setSelection(pos)
        }

        // The watcher is added after the stored login has been filled in, so that text is not
        // lowercased until the user edits it.
        b.loginEditText.editText?.addTextChangedListener(LoginTextWatcher(b))

        // Data privacy
        val selectedIsoCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(selectedIsoCode)
        // The question icon shows only when a deployment country is found for the favourite
        // country code and has data privacy active. A null country hides it.
        b.rememberMeCheckBoxQuestionIcon.isVisible = deploymentCountry?.dataPrivacyActive == true
        b.rememberMeCheckBoxQuestionIcon.setOnClickListener {
            trackEvent(getString(2131951854), null)
            displayMessage(2131953675)
        }
    }

    @Suppress("ClickableViewAccessibility")
    private fun onLoginFocusChanged(b: FragmentEmailLoginBinding, v: View, hasFocus: Boolean) {
        // Reacts only to gaining focus, not to losing it.
        if (!hasFocus) {
            return
        }

        // try to get password
        val login = b.loginEditText.editText?.text?.toString() ?: return
        // The login may be an empty string. It is passed on as is.
        tryFingerprintLogin(login)
    }

    @Suppress("SameParameterValue")
    private fun tryFingerprintLogin(login: String) {
        val activity = activity as LoginActivity? ?: return
        val password = credentialsKeeper.getFingerprintPassword(login)
        // Both conditions are needed: available fingerprint support and a fingerprint password
        // stored for this exact login. On success, the password is filled in and the form is
        // submitted at once. On error, it is only logged.
        if (activity.fingerprintAuthentic.isFingerprintAvailable() && password != null) {
            activity.fingerprintAuthentic.getPasswordWithBiometry(login, { pass ->
                getLoginBinding().passwordEditText.editText?.setText(pass)
                submitForm()
            }, { errorCode, errorString ->
                Log.e("Biometry authentication", "$errorCode: $errorString")
            })
        }
    }

    override fun submitForm() {
        // validateFields has already shown a popup when it returns false.
        if (!validateFields()) {
            return
        }

        val activity = activity as LoginActivity? ?: return
        val sp = activity.getParkeonSharedPreference()
        val b = getLoginBinding()

        // remove leading and trailing spaces
        val login = b.loginEditText.editText?.text.toString().trim { it <= ' ' }
        val usePhone = phoneRegex.matches(login)
        val formattedLogin = if (usePhone) normalizePhoneNumber(activity, login) else login

        // The login type is written with apply before the blank check, so it is stored even if no
        // request follows.
        sp.edit(commit = false) {
            putString("login_type", if (usePhone) LoginActivity.LogInType.PHONE.type else LoginActivity.LogInType.EMAIL.type)
        }
        // Writes back the trimmed but not normalized login, and this passes through
        // LoginTextWatcher.
        b.loginEditText.editText?.setText(login)

        val password = b.passwordEditText.editText?.text.toString()
        // Validation already rejected blank fields, but formattedLogin comes from normalization.
        // If that yields a blank value, nothing is sent.
        val isFieldsEmpty = password.isBlank() || formattedLogin.isBlank()

        if (!isFieldsEmpty) {
            activity.loginTracking(formattedLogin, true)
            activity.getParkeonSharedPreference().edit(commit = false) {
                // The remember-me choice is saved before the request, so it is kept whatever the
                // login outcome.
                putBoolean("group.flowbird.mpp.keep_me_logged_in", b.rememberMeCheckBox.isChecked)
            }
            // The callback receives an email and shows the update-password alert with both the
            // formatted login and that email.
            viewModel.emailLogin(formattedLogin, password, object : (String) -> Unit {
                override fun invoke(email: String) {
                    activity.showUpdatePasswordAlert(formattedLogin, email)
                }
            })
        }
    }

    private fun validateFields(): Boolean {
        val b = getLoginBinding()
        // The login is checked first, so when both fields are blank only the login error is shown.
        // The pair (null, null) means both fields are filled.
        val (errorTextId, layout) = when {
            b.loginEditText.editText?.text.toString().isBlank() -> 2131952262 to b.loginEditText
            b.passwordEditText.editText?.text.toString().isBlank() -> 2131952264 to b.passwordEditText
            else -> null to null
        }

        if (errorTextId != null) {
            val alert = Popup(requireContext(), uiParams, 2131953324)
            alert.setMessage(alert.getTranslatedString(errorTextId))
            alert.setPositiveButton(2131953419) { _, _ -> }
            // When the popup is dismissed, focus moves to the offending field and its error is
            // cleared.
            alert.setOnDismissListener {
                clearLayoutError(layout, it)
            }
            alert.show()

            return false
        }

        return true
    }

    private fun clearLayoutError(layout: MTextInputLayout?, dialogInterface: DialogInterface) {
        layout?.editText?.requestFocus()
        layout?.error = null
    }

    private fun initUIColors() {
        val b = getLoginBinding()
        // The action color is used only for the forgot button. The inputs and labels use black100.
        val primaryColor = uiParams.textActionColor
        val color = uiParams.black100

        b.forgotButton.applyTextColor(primaryColor)

        b.tutorialButton.applyTextColor(uiParams.tertiaryButton100)
        b.loginOkButton.applyColorOnButton(uiParams.primary100)
        b.loginOkButton.applyTextColor(uiParams.primaryButton100)
        b.registerButton.applyTextColor(color = uiParams.tertiaryButton100)

        b.loginEditText.editText?.applyTextColor(color)
        b.passwordEditText.editText?.applyTextColor(color)

        b.rememberMeCheckBox.applyColorOnCheckBox(uiParams.primary100, uiParams.black50, uiParams.black100)

        // Texts
        b.welcomeBackLabel.applyTextColor(uiParams.black100)
        b.enterCredsLabel.applyTextColor(uiParams.black100)
    }

    private fun onBackClicked(v: View) {
        // Delegates to the host activity's back handling. It does nothing when the fragment is
        // detached.
        activity?.onBackPressed()
    }

    private fun onLoginClicked(v: View) {
        submitForm()
    }

    private fun onRegisterClicked(v: View) {
        (activity as LoginActivity?)?.onRegisterButtonClicked()
    }

    private fun onForgotClicked(v: View) {
        openForgotPassword()
    }

    private fun onTutorialClicked(v: View) {
        openOnboarding()
    }

    // ----------------------------------------------------------------------------------------
    // Navigation
    // ----------------------------------------------------------------------------------------
    private val forgotPasswordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        if (res.resultCode != Activity.RESULT_OK) {
            // Any result other than RESULT_OK, including a cancel, ends here with no tracking and
            // no popup.
            return@registerForActivityResult
        }

        val category = getString(2131953095)
        val action = getString(2131953074)
        trackEvent(category, action, null, null)
        // The email extra may be missing. A null value then leads to the generic message in
        // showResetEmailPopup.
        showResetEmailPopup(res.data?.getStringExtra("group.flowbird.mpp#email"))
    }

    /**
     * Sends two tracking events, one through trackEvent and one through the application's
     * sendGAEvent, before launching. The launcher is a property because the Activity Result API
     * requires registration before the fragment is started.
     */
    private fun openForgotPassword() {
        val activity = activity as LoginActivity? ?: return

        val category = getString(2131953095)
        val action = getString(2131953061)
        trackEvent(category, action, null, null)

        (activity.applicationContext as ApplicationParkeon).sendGAEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_request),
            getString(2131955587),
        )

        forgotPasswordLauncher.launch(Intent(activity, ForgotPasswordActivity::class.java))
    }

    private fun openOnboarding() {
        val activity = activity as LoginActivity? ?: return
        // The onboarding screen is started without waiting for a result.
        startActivity(Intent(activity, OnboardingActivity::class.java))
    }

    private fun showResetEmailPopup(emailIdentifier: String?) {
        val activity = activity as LoginActivity? ?: return

        val sb = StringBuilder()
        // isEmpty is true for null and for "". With an email, the message is prefix, space, email,
        // newline and suffix; without one, it is a single text.
        if (TextUtils.isEmpty(emailIdentifier)) {
            sb.append(getTranslatedString(2131952452))
        } else {
            sb.append(getTranslatedString(2131952442)).append(" ")
            sb.append(emailIdentifier).append("\n")
            sb.append(getTranslatedString(2131952441))
        }
        val reset = Popup(activity, uiParams)
        reset.setMessage(sb.toString())
        reset.setPositiveButton(2131953419) { dialog, _ -> dialog.dismiss() }
        reset.show()
    }

    // ----------------------------------------------------------------------------------------
    // Callbacks
    // ----------------------------------------------------------------------------------------
    private class LoginTextWatcher(private val b: FragmentEmailLoginBinding) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // nothing here
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // nothing here
        }

        /**
         * setText calls this method again, but on that pass the text is already lowercase, so the
         * recursion stops. Lowercasing can change the length for some characters, so the old
         * cursor is clamped: "AbC" with the cursor at 3 becomes "abc" with the cursor at 3.
         */
        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            if (text != text.lowercase()) {
                b.loginEditText.editText?.let { editText ->
                    val cursor = editText.selectionEnd
                    editText.setText(text.lowercase())
                    editText.setSelection(cursor.coerceIn(0, editText.text.length))
                }
            }
        }
    }

    /**
     * The handler's parameters match DialogInterface.OnClickListener, and JvmStatic also exposes
     * it as a static Java method.
     */
    companion object {
        /**
         * Dismisses the dialog whose button was clicked; the button index is ignored.
         */
        @JvmStatic
        fun onDialogButtonClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }
}
