/*
 * Screen for setting a new password, sending it through one of three server calls. A signed-in
 * customer's password is updated, after which the app signs in again to refresh stored tokens.
 * Without a customer, a reset uses either an identifier plus a code or a token. onViewCreated
 * styles the binding, wires both fields to updateConfirmButtonState and only then builds the
 * validator; the button runs submitPasswordChange, which checks the fields and picks the path. The
 * paths share the repository's current customer and credentialsKeeper, and the paths that finish
 * end in a snack bar whose callback navigates back.
 */
package group.flowbird.mpp.fragments.account.passwordModifying

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ModifyPasswordBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.UiUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.fieldsValidator.PasswordCreatingFieldValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ModifyAutoPasswordFragmentSetter
import kotlinx.coroutines.launch
import java.util.Locale

open class ModifyAutoPasswordFragment @JvmOverloads constructor(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {
    /**
     * Assigned in onViewCreated after initViews, so it exists before the enabled button can be
     * tapped.
     */
    private lateinit var passwordCreatingFieldValidator: Validator
    /**
     * These four reset inputs default to empty and nothing in this class assigns them; with no
     * signed-in customer, code and identifier choose the code reset, else token is used.
     */
    protected var code: String = ""
    protected var identifier: String = ""
    protected var platform: String = ""
    protected var token: String = ""
    override fun getHeaderStringResId(): Int = 2131954005

    /**
     * Reads the new password field itself, giving "" when the binding or field is absent.
     */
    protected open val newPasswordConfirmText: String
        get() {
            val text = newPasswordInputField?.editText?.text
            return text?.toString() ?: ""
        }

    /**
     * The current password falls back from the customer model to the stored password to the
     * visible current field. The login is lowercased with the device locale.
     */
    private fun updatePasswordOnline(customer: CustomerModel, newPassword: String) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                val response = BaseRepository.safeApiCall {
                    Rest.updatePassword(
                        customer.login.lowercase(Locale.getDefault()),
                        customer.password ?: credentialsKeeper.password ?: currentPasswordInputField?.editText?.text?.toString(),
                        newPassword
                    )
                }
                when (response) {
                    is HttpResult.Success -> {
                        // The returned customer replaces the cached one before the follow-up
                        // sign-in reads it.
                        flowbirdRepository.accountRepository.currentCustomer = response.data
                        onSuccessPasswordUpdating(newPassword)
                    }
                    is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Resets without a session; success shows the popup directly, with no sign-in or credential
     * storage.
     */
    private fun resetPasswordByCode(identifier: String, code: String, newPassword: String) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                val response = BaseRepository.safeApiCall {
                    Rest.resetPasswordRequest(identifier, code, newPassword)
                }
                when (response) {
                    is HttpResult.Success -> showPasswordChangedPopup()
                    is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Resets with a token and no session.
     */
    private fun resetPasswordWithToken(newPassword: String, resetToken: String) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                val response = BaseRepository.safeApiCall {
                    Rest.resetNewPassword(resetToken, newPassword)
                }
                when (response) {
                    is HttpResult.Success -> {
                        // When a login is stored and fingerprint is enabled for it, the
                        // fingerprint password is replaced, so fingerprint sign-in uses the new
                        // password.
                        credentialsKeeper.getLogin()?.let { login ->
                            if (credentialsKeeper.isFingerprintEnabled(login)) {
                                credentialsKeeper.saveFingerprintPassword(newPassword)
                            }
                        }
                        showPasswordChangedPopup()
                    }
                    is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Hides the keyboard, then validates inside a progress-tracked coroutine; each request path
     * starts its own coroutine.
     */
    private fun submitPasswordChange() {
        hideSoftKeyboard()
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                if (!passwordCreatingFieldValidator.validate()) {
                    // Focuses the first field showing an error; a hidden current field is null
                    // here and skipped.
                    listOf(currentPasswordInputField, newPasswordInputField)
                        .firstOrNull { it?.error != null }
                        ?.editText?.requestFocus()
                    return@launch
                }
                val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
                val newPassword = newPasswordConfirmText
                if (currentCustomer != null) {
                    updatePasswordOnline(currentCustomer, newPassword)
                } else {
                    // The base URL is set for the platform before either reset request, since no
                    // session supplies one.
                    Rest.initLocalizedBaseUrl(platform)
                    if (code.isNotEmpty() && identifier.isNotEmpty()) {
                        resetPasswordByCode(identifier, code, newPassword)
                    } else {
                        resetPasswordWithToken(newPassword, token)
                    }
                }
                // Sent once a request is started, whether or not it later succeeds; not sent when
                // validation fails.
                trackModificationEvent()
            }.manageProgressbarVisibility()
        }
    }

    private fun trackModificationEvent() {
        // A safe cast, so nothing is sent when the fragment is detached.
        val app = context?.applicationContext as ApplicationParkeon?
        app?.sendGAEvent(
            getString(2131955551),
            getString(R.string.stats_action_adjust),
            getString(2131955623)
        )
    }

    private fun updateCustomerPassword(newPassword: String) {
        flowbirdRepository.accountRepository.currentCustomer?.password = newPassword
    }

    /**
     * Null when the binding is another type, which turns every field getter below into null.
     */
    private fun modifyPasswordBinding(): ModifyPasswordBinding? {
        return binding as? ModifyPasswordBinding
    }

    open val currentPasswordInputField: PasswordTextInputLayout?
        get() {
            val binding = modifyPasswordBinding()
            // Returns null while hidden, so button state and error focus ignore the field.
            return binding?.currentPasswordTextInputField?.takeIf { it.isVisible }
        }

    open val newPasswordInputField: PasswordTextInputLayout?
        get() = modifyPasswordBinding()?.newPasswordTextInputField

    open val floatingBottomButton: Button?
        get() = modifyPasswordBinding()?.floatingBottomButton?.root

    protected open fun initViews() {
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        // The fingerprint switch is hidden for customers whose social network type is non-blank.
        val isSocialNetworkCustomer = currentCustomer?.person?.socialNetworkType?.type.isNotNullOrBlank()
        modifyPasswordBinding()?.fingerprintSwitch?.isGone = isSocialNetworkCustomer
        floatingBottomButton?.apply {
            text = getTranslatedString(2131953452)
            // Starts disabled; the callback given to each field re-evaluates it.
            isEnabled = false
            setOnClickListener { submitPasswordChange() }
        }
        currentPasswordInputField?.let { with(UiUtils) {
            it.setCustomPasswordMode(uiParams) {
                updateConfirmButtonState()
            }
        } }
        newPasswordInputField?.let { with(UiUtils) {
            it.setCustomPasswordMode(uiParams) {
                updateConfirmButtonState()
            }
        } }
    }

    /**
     * Checks only the new password field; subclasses may supply another validator.
     */
    protected open fun getValidator(): Validator {
        return PasswordCreatingFieldValidator(context, newPasswordInputField, lifecycleScope)
    }

    protected open fun setEmptyFields() {
        newPasswordInputField?.clearField()
    }

    /**
     * Enables the button when the new field is non-blank and the current field is absent, hidden
     * or filled. Example: current visible and empty, new "abc", gives currentInputFieldEmpty true,
     * so the button stays disabled.
     */
    protected open fun updateConfirmButtonState() {
        val currentInputFieldEmpty = currentPasswordInputField?.run {
            !isGone && editText?.text.isNullOrBlank()
        } ?: false
        floatingBottomButton?.isEnabled = !currentInputFieldEmpty && newPasswordInputField?.editText?.text.isNullOrBlank().not()
    }

    /**
     * Caches the new password, then signs in again with the customer's email to obtain fresh
     * access and refresh tokens. It stops silently after the event when there is no customer or
     * email.
     */
    protected open fun onSuccessPasswordUpdating(newPassword: String) {
        updateCustomerPassword(newPassword)
        trackEvent(getString(2131953095), getString(2131953087), null, null)
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer ?: return
        val login = currentCustomer.person?.email ?: return
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                val confirmedPassword = newPasswordConfirmText
                val response = BaseRepository.safeApiCall {
                    Rest.emailLogin(login, confirmedPassword)
                }
                when (response) {
                    is HttpResult.Success -> {
                        // A success without data ends here, with no stored tokens and no popup.
                        val token = response.data ?: return@launch
                        credentialsKeeper.saveLogin(login)
                        credentialsKeeper.saveJwtAccessToken(token.accessToken)
                        credentialsKeeper.saveJwtRefreshToken(token.refreshToken)
                        flowbirdRepository.accountRepository.currentCustomer?.password = confirmedPassword

                        // The password is stored only if one was already kept, so the
                        // stored-password state is not changed.
                        if (credentialsKeeper.password != null)
                            credentialsKeeper.savePassword(confirmedPassword)
                        if (credentialsKeeper.isFingerprintEnabled(login)) {
                            credentialsKeeper.saveFingerprintPassword(confirmedPassword)
                        }
                        // Fields are cleared before the popup, so returning to this screen shows
                        // no password.
                        setEmptyFields()
                        showPasswordChangedPopup()
                    }
                    is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    protected open fun showPasswordChangedPopup() {
        activity?.let {
            // Shown in the contentContainer view; its callback triggers back navigation.
            IosStyleSnackBar.showSnackBar(it, R.id.contentContainer, uiParams,
                getTranslatedString(2131954358)
            ) { activity?.onBackPressed() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns when detached, leaving views unwired and the validator unassigned.
        val abstractActivity = activity as AbstractActivity? ?: return
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        // Styling is applied before initViews, which then sets the button text and disabled state.
        ModifyAutoPasswordFragmentSetter().setParams(binding, uiParams)
        initViews()
        passwordCreatingFieldValidator = getValidator()
        abstractActivity.setDefaultToolbar(toolbar, false)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Not attached to the container, so the fragment framework adds the view itself.
        return ModifyPasswordBinding.inflate(inflater, container, false)
    }
}
