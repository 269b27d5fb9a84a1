/*
 * Runs the personal-customer registration screen on top of AbstractSocialRegistrationFragment. It
 * starts an empty PERSONAL customer in the view model and copies phone, login and password from
 * the form into it. It sends the finish button through validation to one of three outcomes, chosen
 * by UI flags and the customer's phone-verification trigger: customer creation, the second-step
 * screen, or phone verification. The result of the availability check comes back through a
 * view-model flow observed from onViewCreated, which chooses between duplicate-account errors and
 * the same paths. After creation it may offer fingerprint enrollment before passing the customer
 * to the base class, and language picks come back through an activity-result launcher that
 * re-localizes the texts.
 */
package group.flowbird.mpp.fragments.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.toServerFormatString
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.fieldsValidator.BasePrivateRegistrationFieldValidator
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BasePrivateRegistrationFragmentSetter
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach

/**
 * Controller for registration fragments.
 */
abstract class BasePrivateRegistrationFragment : AbstractSocialRegistrationFragment() {

    /**
     * Created in onViewCreated only when the host activity is an AbstractActivity. While it is
     * null, onCustomerSuccessCreated goes straight to the base implementation.
     */
    private var fingerprintAuthentic: FingerprintAuthentic? = null

    /**
     * Set only in onCustomerSuccessCreated, just before the fingerprint dialog opens, so that each
     * dialog callback can finish creation with the same customer.
     */
    private var pendingCustomer: CustomerModel? = null

    override val thankYouClass: Class<*> = ThankYouPrivateActivity::class.java

    protected open val fragmentSetter: BasePrivateRegistrationFragmentSetter =
        BasePrivateRegistrationFragmentSetter()

    /**
     * Registered in a field initializer, so registration happens while the fragment is
     * constructed, before it is created, as registerForActivityResult requires. Results other than
     * RESULT_OK leave the current language untouched.
     */
    private val languageSelectionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // From API 33 the typed getSerializableExtra is used; below it, the untyped call
                // with a safe cast. Both give null when the extra is missing or of another type.
                viewModel.selectedLanguage = if (Build.VERSION.SDK_INT < 33) {
                    result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.language_label_bundle_key") as? CountryHolder
                } else {
                    result.data?.getSerializableExtra(
                        "com.parkeon-mpp.androidapp.language_label_bundle_key",
                        CountryHolder::class.java
                    )
                }

                // With no selection the language key is null and is still passed to setLanguage.
                val languageKeyName = viewModel.selectedLanguage?.locale?.language
                val localizedContext = ApplicationParkeon.setLanguage(activity, languageKeyName)
                (binding as? PrivateRegistrationFragmentBinding)?.languageSelectionTextView?.text =
                    viewModel.selectedLanguage?.name
                // A null context from setLanguage makes this a no-op, because updateLocalization
                // ignores null.
                updateLocalization(localizedContext)
            }
        }

    /**
     * A single pair of the page-name resource id and the translated page title.
     */
    override fun getScreenTrackedParams(): List<Pair<Int, String>>? {
        return arrayListOf(Pair(R.string.ga_pageName_registrationPersonal, getString(R.string.ga_pageTitle_registrationPersonal)))
    }

    /**
     * Continues registration once the fields are validated: creates the customer, opens the second step or verifies the phone.
     */
    internal fun continueRegistration() {
        // The trigger is read from the customer being built. For example, with verification
        // disabled and a null trigger the customer is created at once; otherwise the two-step flag
        // wins; then the trigger "beforeRegistration" leads to verification; any other case
        // creates the customer directly.
        val phoneVerificationTrigger = MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer)
        if (!uiParams.isPhoneNumberVerificationEnabled && phoneVerificationTrigger == null) {
            performCreateCustomerRequest()
        } else if (uiParams.isRegistrationTwoStepsEnabled) {
            screenManager?.goToFragment(PrivateSecondStepRegistrationFragment::class.java.canonicalName)
        } else if (phoneVerificationTrigger == "beforeRegistration") {
            verifyPhone()
        } else {
            performCreateCustomerRequest()
        }
    }

    private fun showExistingAccountError() {
        (activity?.applicationContext as ApplicationParkeon?)?.sendGAException(
            getString(R.string.stats_exception_registration_login_already_exists),
            false
        )
        // The error goes on the email field when emails are shown, otherwise on the phone field.
        if (uiParams.isEmailVisibilityEnabled) {
            mailTextInputField?.error = getTranslatedString(R.string.mpp_title_account_already_exist)
        } else {
            phoneSelectionInputField?.error =
                getTranslatedString(R.string.mpp_errormsg_existing_accounts)
        }
    }

    private fun openCountrySelection() {
        // Does nothing when the fragment is detached and has no context.
        val context = context ?: return
        languageSelectionLauncher.launch(CountrySelectionActivity.getIntent(context, true))
    }

    /**
     * Null layouts and layouts without an edit text are skipped. After each edit, the field's own
     * error is cleared and the finish button state is recomputed.
     */
    protected fun applyAfterTextChangedListener(vararg textInputFieldsArray: TextInputLayout?) {
        for (layout in textInputFieldsArray) {
            layout?.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    layout.error = null
                    updateFinishButtonAvailability()
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    /**
     * The personal customer is set up after the base onCreate, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.initEmptyCustomer(uiParams, CustomerCategory.PERSONAL)
    }

    override fun onFinishButtonClicked() {
        // An unchecked or absent newsletter checkbox is reported as off.
        val analyticsValue = if (eulaLayoutBinding?.emailSubscriptionCheckbox?.isChecked == true)
            R.string.analy_check_personal_details_newsletter_on
        else
            R.string.analy_check_personal_details_newsletter_off
        trackEvent(
            getString(R.string.analy_check_personal_details_submit),
            Bundle().apply {
                putString(
                    getString(R.string.analy_param_newsletter),
                    getString(analyticsValue)
                )
            }
        )

        // The coroutine runs in lifecycleScope, and its Job is handed to
        // manageProgressbarVisibility, which the with block brings into scope from
        // ProgressBarJobUtils.
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                validateCredentialsAndActionsInvoke(
                    { continueRegistration() },
                    {
                        // The alert only appears when language selection is enabled and nothing is
                        // chosen, the same extra condition that validate checks before the base
                        // validation.
                        if (uiParams.isLanguageSelectionFeatureEnabled && viewModel.selectedLanguage == null) {
                            showAlertDialog(
                                messageId = R.string.mpp_error_select_language,
                                positiveOnClick = { dialog, _ -> dialog.dismiss() }
                            )
                        }
                    }
                )
            }.manageProgressbarVisibility()
        }
    }

    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)
        // Creation follows a completed verification code only in the single-step flow with the
        // "beforeRegistration" trigger, which is the case where continueRegistration or the
        // availability result called verifyPhone.
        if (id == NotificationCenter.ON_VERIFICATION_CODE_COMPLETE &&
            MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration" &&
            !uiParams.isRegistrationTwoStepsEnabled
        ) {
            performCreateCustomerRequest()
        }
    }

    override fun onCustomerSuccessCreated(customer: CustomerModel) {
        fingerprintAuthentic?.let {
            // Enrollment is offered only for non-social registrations on devices where fingerprint
            // is available. Every other branch calls the base implementation at once.
            if (it.isFingerprintAvailable() && !viewModel.isSocialRegistration) {
                // The stored key is the email when emails are shown, otherwise the phone.
                val keyName = if (uiParams.isEmailVisibilityEnabled) viewModel.newCustomer?.email else viewModel.newCustomer?.phone
                val secretText = viewModel.newCustomer?.password
                if (!keyName.isNullOrEmpty() && !secretText.isNullOrEmpty()) {
                    // Save customer to be able to continue after fingerprint dialog closed.
                    pendingCustomer = customer
                    // The login is saved before the dialog opens, so it is kept whichever callback
                    // fires.
                    credentialsKeeper.saveLogin(keyName.toString())
                    // All three callbacks finish creation with the saved customer. The error
                    // callback also logs the error first.
                    it.showSuggestFingerprintUsageDialog(
                        secretText,
                        {
                            pendingCustomer?.let { customer -> super.onCustomerSuccessCreated(customer) }
                        },
                        {
                            pendingCustomer?.let { customer -> super.onCustomerSuccessCreated(customer) }
                        },
                        { errCode: Int, errString: CharSequence ->
                            Log.e("Biometry authentication", "$errCode: $errString")
                            pendingCustomer?.let { customer -> super.onCustomerSuccessCreated(customer) }
                        }
                    )
                } else {
                    super.onCustomerSuccessCreated(customer)
                }
            } else {
                super.onCustomerSuccessCreated(customer)
            }
        } ?: run {super.onCustomerSuccessCreated(customer)}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AbstractActivity?)?.let { abstractActivity ->
            fingerprintAuthentic = FingerprintAuthentic(abstractActivity)

            // Status codes of the availability check: 200 means the account already exists and
            // marks the email or phone field; 204 or 205 means it is free and continues the flow;
            // any other code shows the existing-account error.
            val checkAvailableCustomerFlow = viewModel.checkAvailableCustomerResult.onEach {
                when (it) {
                    HttpURLConnection.HTTP_OK -> {
                        if (uiParams.isEmailVisibilityEnabled) {
                            displayEmailUsed()
                        } else {
                            displayDuplicatePhone()
                        }
                        requestFocusToFirstErrorField()
                        updateFinishButtonAvailability()
                    }
                    // Unlike continueRegistration, this branch ignores the trigger when phone
                    // verification is disabled and always creates the customer.
                    HttpURLConnection.HTTP_NO_CONTENT, HttpURLConnection.HTTP_RESET -> {
                        if (uiParams.isPhoneNumberVerificationEnabled) {
                            if (uiParams.isRegistrationTwoStepsEnabled) {
                                screenManager?.goToFragment(PrivateSecondStepRegistrationFragment::class.java.canonicalName)
                            } else if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration") {
                                verifyPhone()
                            } else {
                                performCreateCustomerRequest()
                            }
                        } else {
                            performCreateCustomerRequest()
                        }
                    }
                    else -> {
                        showExistingAccountError()
                    }
                }
            }
            // The empty block leaves all handling to onEach. Collection is tied to
            // viewLifecycleOwner.
            FlowObserver(viewLifecycleOwner, checkAvailableCustomerFlow) {}
        }
    }

    /**
     * Runs after the base update. It returns early when detached, and the !! throws if no new
     * customer exists.
     */
    override fun updateNewCustomer() {
        super.updateNewCustomer()
        val context = context ?: return

        val customer = viewModel.newCustomer!!
        // The phone is read only while its field is visible, converted to server format, and also
        // stored as the phone reminder.
        if (phoneSelectionInputField?.visibility == VISIBLE) {
            customer.updatePhone(registrationValidator.getPhoneNumber().toServerFormatString(context))
            viewModel.newCustomer?.updatePhoneReminder(customer.phone)
        }

        // An empty email field leaves the existing login unchanged.
        mailTextInputField?.editText?.text?.takeIf { it.isNotEmpty() }?.let {
            customer.login = it.toString()
        }

        // An empty password field keeps the previous password.
        getPasswordTextInputField()?.editText?.text?.let {
            if (it.isNotEmpty()) {
                customer.updatePassword(it.toString())
            }
        }
    }

    /**
     * Sets only the email and password hints. It is called from initViews and after every non-null
     * localization update.
     */
    protected open fun applyLocalization() {
        mailTextInputField?.hint = getTranslatedString(R.string.mpp_form_title_email)
        getPasswordTextInputField()?.hint = getTranslatedString(R.string.mpp_form_errormsg_text_empty_password_signup_payg)
    }

    override fun onUndefinedCustomerCreateUnSuccessResponseMessage(parkeonApiError: ParkeonApiError) {
        // A suspicious license plate goes to the generic failure handler, and an invalid telephone
        // is marked on the phone field. Every other wording shows the existing-account error.
        when (parkeonApiError.errorWording) {
            ErrorWording.SUSPICIOUS_LICENSE_PLATE -> {
                onUnSuccessResponse(parkeonApiError)
            }
            ErrorWording.FIELD_TELEPHONE_INVALID -> {
                phoneSelectionInputField?.error = getTranslatedString(ErrorWording.FIELD_TELEPHONE_INVALID.messageId)
            }
            else -> {
                showExistingAccountError()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        (binding as? PrivateRegistrationFragmentBinding)?.run {
            // The setter receives the binding and UI params before the language row's visibility
            // and click handling are set.
            fragmentSetter.setParams(this, uiParams)

            languageSelectionDataLayout.visibility = if (uiParams.isLanguageSelectionFeatureEnabled) VISIBLE else GONE
            languageSelectionDataLayout.setOnClickListener { openCountrySelection() }

            applyLocalization()
        }
    }

    /**
     * For non-social registrations, the login comes from the repository's current customer,
     * falling back to the new customer's email or phone. Credentials are stored only when both
     * login and password are non-empty.
     */
    override fun setBasicAuthString() {
        if (viewModel.isSocialRegistration) {
            super.setBasicAuthString()
        } else {
            val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
            val login = currentCustomer?.login
                ?: if (uiParams.isEmailVisibilityEnabled) {
                    viewModel.newCustomer?.email
                } else {
                    viewModel.newCustomer?.phone
                }
            val pwdString = getPasswordTextInputField()?.editText?.text
            if (login.isNotNullOrEmpty() && pwdString.isNotNullOrEmpty()) {
                // If there is no current customer this assignment is skipped, but saving the
                // password and the login type still happens.
                flowbirdRepository.accountRepository.currentCustomer?.password = pwdString.toString()
                if (uiParams.isRememberMeEnabled) {
                    // The password is kept only when remember-me is enabled, while the login type
                    // is saved in either case.
                    credentialsKeeper.savePassword(pwdString.toString())
                }
                val logType = if (uiParams.isEmailVisibilityEnabled) LoginActivity.LogInType.EMAIL else LoginActivity.LogInType.PHONE

                saveLoginType(logType.type)
            }
        }
    }

    override suspend fun validate(): Boolean {
        // A missing language fails validation before the base checks run.
        if (uiParams.isLanguageSelectionFeatureEnabled && viewModel.selectedLanguage == null) return false
        return super.validate()
    }

    /**
     * Update all texts with [localizedContext]
     */
    override fun updateLocalization(localizedContext: Context?) {
        // A null context leaves both the base texts and the hints unchanged.
        if (localizedContext != null) {
            super.updateLocalization(localizedContext)
            applyLocalization()
        }
    }

    /**
     * The validator is built over the password, email and phone fields and bound to
     * lifecycleScope, with null as its last argument.
     */
    override fun initValidator(context: Context): BasePrivateRegistrationFieldValidator {
        return BasePrivateRegistrationFieldValidator(
            context,
            getPasswordTextInputField(),
            mailTextInputField,
            phoneSelectionInputField,
            lifecycleScope,
            null
        )
    }
}
