/*
 * Lets a signed-in customer change the email address on their account. onViewCreated reads the
 * current customer, sets the emailVerificationActive and postPaymentCountry flags from
 * MigrationUtils, fills the field and sets the confirm button's label and enabled state; a text
 * watcher then keeps the button in step with what is typed. Pressing confirm validates the address
 * and then either reopens verification for an unchanged unverified address, asks for confirmation
 * first, or goes straight to an availability check. When that check returns 204, the updated
 * customer is sent to the server. The two flags are written once at view creation and read by the
 * watcher, the click handler and the update callback.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.databinding.ModifyEmailFragmentBinding
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ModifyEmailFragmentSetter
import java.net.HttpURLConnection
import kotlinx.coroutines.launch

/**
 * trackScreenNameResId overrides the base fragment's value and defaults to null.
 */
class ModifyEmailFragment(override val trackScreenNameResId: Int? = null) : HeaderAbstractFragment() {

    override fun getHeaderStringResId(): Int = R.string.account_modify_email_header
    /**
     * Null until onViewCreated builds it; every use goes through a safe call, so a null validator
     * counts as not valid.
     */
    private var mailValidator: MailInputLayoutValidator? = null
    /**
     * Holds the address from before the local change, so that restoreEmail can put it back if the
     * server rejects the update.
     */
    private var previousEmail: String? = null
    
    /**
     * Written only in onViewCreated; it decides whether a successful update leads to the
     * verification screen or closes this screen.
     */
    private var emailVerificationActive = false
    private var postPaymentCountry = false

    private fun addEmailTextWatcher(inputLayout: TextInputLayout?) {
        inputLayout?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (mailValidator?.offlineValidation() == true) {
                    inputLayout.error = null
                    val currentCustomer: CustomerModel? = flowbirdRepository.accountRepository.currentCustomer

                    if (currentCustomer != null) {
                        if (postPaymentCountry) {
                            if (currentCustomer.person.emailStatus == "verified") {
                                setConfirmButtonEnabled(currentCustomer.email != s?.toString())
                            } else {
                                if (currentCustomer.email != s?.toString()) {
                                    updateConfirmButtonText(R.string.account_create_account_button)
                                } else {
                                    updateConfirmButtonText(R.string.send_again_button)
                                }
                                setConfirmButtonEnabled(true)
                            }
                        } else {
                            setConfirmButtonEnabled(currentCustomer.email != s?.toString())
                        }
                    }
                } else {
                    setConfirmButtonEnabled(false)
                }
            }
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Returns without doing anything if the field has no text object or is empty. A HEAD request
     * for the address that succeeds with 204 means it can be used. Any other success code is
     * treated as the address being taken. manageProgressbarVisibility comes from
     * ProgressBarJobUtils through the with scope.
     */
    private fun checkEmailAvailability() {
        val email = modifyEmailBinding.emailInputField.editText?.text?.toString() ?: return
        if (email.isNotEmpty()) {
            with(ProgressBarJobUtils) {
                lifecycleScope.launch {
                    val headCustomerResponse = BaseRepository.safeApiCall { Rest.headCustomerForLoggedUser(email) }
                    when (headCustomerResponse) {
                        is HttpResult.Success<*> -> {
                            if (headCustomerResponse.code == HttpURLConnection.HTTP_NO_CONTENT) {
                                // The button is disabled before updateCustomer starts, so a second
                                // press cannot start another update while this one is running.
                                setConfirmButtonEnabled(false)
                                updateCustomer()
                            } else {
                                displayEmailUsed()
                            }
                        }
                        is HttpResult.Error -> {
                            super.onUnSuccessResponse(headCustomerResponse.parkeonApiError)
                        }
                    }
                }.manageProgressbarVisibility()
            }
        }
    }

    /**
     * If the fragment has no activity, the critical error dialog is shown instead of the
     * verification screen.
     */
    private fun openEmailVerification(email: String) {
        val activity = activity
        if (activity != null) {
            activity.startActivity(MessageSentActivity.getEmailVerificationIntent(requireActivity(), email, true))
        } else {
            screenManager?.showCriticalErrorDialog()
        }
    }

    /**
     * Writes back only into the in-memory customer; a null or empty address is ignored.
     */
    private fun restoreEmail(cachedEmail: String?) {
        if (!cachedEmail.isNullOrEmpty()) {
            flowbirdRepository.accountRepository.currentCustomer?.updateEmail(cachedEmail)
        }
    }

    /**
     * Sends two events: a modification event labelled as an email change, and a user-data update
     * event with no label.
     */
    private fun trackEmailChangeEvent() {
        val statsCategoryResId = R.string.stats_category_general_modification
        val statsActionResId = R.string.stats_action_adjust
        trackEvent(getString(statsCategoryResId), getString(statsActionResId), getString(R.string.stats_label_email))
        val firebaseActionResId = R.string.firebase_analytics_action_update_personal_data
        trackEvent(getString(R.string.firebase_analytics_categpry_user), getString(firebaseActionResId))
    }

    /**
     * Does nothing if the fragment is detached. The OK button's listener is empty, so pressing it
     * only closes the popup.
     */
    private fun displayEmailUsed() {
        val activity = activity
        if (activity != null) {
            val popupEmailUsed = Popup(activity, uiParams, R.string.error_title)
            popupEmailUsed.setMessage(R.string.error_user_already_exists)
            popupEmailUsed.setPositiveButton(R.string.confirm) { _, _ -> }
            popupEmailUsed.show()
        }
    }

    /**
     * The popup cannot be cancelled by tapping outside or pressing back. Only the update button
     * goes on to the availability check.
     */
    private fun showConfirmationDialog() {
        val activity = activity
        if (activity != null) {
            val popupEmailConfirm = Popup(activity, uiParams, R.string.dialog_confirm_title)
            popupEmailConfirm.setMessage(R.string.dialog_confirm_text)
            popupEmailConfirm.setNegativeButton(R.string.cancel_button)
            popupEmailConfirm.setPositiveButton(R.string.update_button) { _, _ -> checkEmailAvailability() }
            popupEmailConfirm.setCancelable(false)
            popupEmailConfirm.show()
        }
    }

    /**
     * The shared current customer is changed in place before the request is sent, which is why
     * previousEmail is saved first. On an error, the user-error handler runs and the old address
     * is restored. A success with null data changes neither the repository nor the UI.
     */
    private fun updateCustomer() {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        if (customer != null) {
            previousEmail = customer.email
            val newEmail = modifyEmailBinding.emailInputField.editText?.text?.toString()
            customer.updateEmail(newEmail)
            with(ProgressBarJobUtils) {
                lifecycleScope.launch {
                    val updatedCustomerResponse = BaseRepository.safeApiCall { Rest.updateEmailCustomer(customer) }
                    when (updatedCustomerResponse) {
                        is HttpResult.Success -> {
                            val updatedCustomer = updatedCustomerResponse.data
                            if (updatedCustomer != null) {
                                // The server's response replaces the customer held by the
                                // repository, so later reads see the updated status.
                                flowbirdRepository.accountRepository.currentCustomer = updatedCustomer
                                val credentialLogin = credentialsKeeper.getLogin()
                                // The saved login is replaced only when it is itself an email
                                // address; the saved fingerprint password is then cleared along
                                // with it.
                                if (credentialLogin?.let { ParkeonUtils.isCorrectEmail(it) } == true) {
                                    updatedCustomer.email?.let {
                                        credentialsKeeper.saveLogin(it)
                                        credentialsKeeper.saveFingerprintPassword(null)
                                    }
                                }
                                trackEmailChangeEvent()
                                // The next step waits until the snackbar's callback. With
                                // verification active, the button becomes send-again and the
                                // verification screen opens; otherwise the screen goes back.
                                IosStyleSnackBar.showSnackBar(activity, uiParams, getTranslatedString(R.string.success_modify_email_post)) {
                                    if (emailVerificationActive) {
                                        updateConfirmButtonText(R.string.send_again_button)
                                        setConfirmButtonEnabled(true)
                                        openEmailVerification(modifyEmailBinding.emailInputField.editText?.text.toString())
                                    } else {
                                        activity?.onBackPressed()
                                    }
                                }
                            }
                        }
                        is HttpResult.Error -> {
                            super.onUserErrorResponse(updatedCustomerResponse.parkeonApiError)
                            restoreEmail(previousEmail)
                        }
                    }
                }.manageProgressbarVisibility()
            }
        }
    }

    /**
     * All setup happens inside activity?.let, so nothing is wired if the fragment has no activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { fragmentActivity ->
            if (fragmentActivity is AuthenticatedActivity) {
                fragmentActivity.setDefaultToolbar(modifyEmailBinding.toolbar.root)
            }
            ModifyEmailFragmentSetter().setParams(binding, uiParams)

            // Created before the watcher is attached further down, so the watcher's first run
            // already has a validator.
            mailValidator = MailInputLayoutValidator(fragmentActivity, modifyEmailBinding.emailInputField, lifecycleScope, false)

            val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
            emailVerificationActive = MigrationUtils.isEmailVerificationActive(currentCustomer)
            postPaymentCountry = MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)

            if (currentCustomer != null) {
                // The field is filled before the text watcher is attached, so this initial text
                // does not run the watcher's button logic.
                modifyEmailBinding.emailInputField.editText?.setText(currentCustomer.email ?: "")

                // An unverified customer with verification active starts with an enabled
                // send-again button. Everyone else starts with the create-account label and a
                // disabled button, because the field still holds the unchanged address.
                if (emailVerificationActive && currentCustomer.person.emailStatus != "verified") {
                    updateConfirmButtonText(R.string.send_again_button)
                    setConfirmButtonEnabled(true)
                } else {
                    updateConfirmButtonText(R.string.account_create_account_button)
                    setConfirmButtonEnabled(false)
                }

                // Customers who logged in with Facebook or Google cannot edit the field, and the
                // button stays disabled.
                val loginType = fragmentActivity.getParkeonSharedPreference().getString("login_type", null)
                if (loginType == LoginActivity.LogInType.FACEBOOK.type || loginType == LoginActivity.LogInType.GOOGLE.type) {
                    modifyEmailBinding.emailInputField.isEnabled = false
                    setConfirmButtonEnabled(false)
                }
            }

            // The customer is read again on each click, so it reflects any update made since the
            // view was created. Nothing happens if validation fails.
            modifyEmailBinding.btnComfirm.setOnClickListener { view ->
                lifecycleScope.launch {
                    val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
                    if (mailValidator?.validate() == true) {
                        hideSoftKeyboard()
                        if (currentCustomer != null) {
                            if (emailVerificationActive) {
                                if (currentCustomer.person.emailStatus != "verified") {
                                    val previousEmailVerify = currentCustomer.email
                                    val newEmailVerify = modifyEmailBinding.emailInputField.editText?.text?.toString()
                                    // An unchanged, unverified address skips the server update and
                                    // only reopens the verification screen.
                                    if (previousEmailVerify == newEmailVerify) {
                                        openEmailVerification(modifyEmailBinding.emailInputField.editText?.text.toString())
                                    } else {
                                        showConfirmationDialog()
                                    }
                                } else {
                                    // Email is verified
                                    showConfirmationDialog()
                                }
                            } else {
                                // With verification off, there is no confirmation dialog and the
                                // availability check starts at once.
                                checkEmailAvailability()
                            }
                        } else {
                            screenManager?.showCriticalErrorDialog()
                        }
                    }
                }
            }

            addEmailTextWatcher(modifyEmailBinding.emailInputField)
        }
    }

    private fun setConfirmButtonEnabled(isEnabled: Boolean) {
        modifyEmailBinding.btnComfirm.isEnabled = isEnabled
    }

    /**
     * The label is set through getTranslatedString, not getString.
     */
    private fun updateConfirmButtonText(textId: Int) {
        modifyEmailBinding.btnComfirm.text = getTranslatedString(textId)
    }

    /**
     * This cast holds only while binding is the object returned by initViewBinding below. It fails
     * if binding is of any other type.
     */
    private val modifyEmailBinding: ModifyEmailFragmentBinding
        get() = binding as ModifyEmailFragmentBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = ModifyEmailFragmentBinding.inflate(inflater, container, false)
}
