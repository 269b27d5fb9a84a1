/*
 * Collects a business account's e-mail, phone and password and drives the registration through the
 * shared view model's newCustomer and the base class's uiParams. A finish click checks for
 * existing field errors, validates, copies the form into newCustomer and asks the server whether
 * the e-mail is taken. The answer comes back through a flow observed in onViewCreated: a taken
 * address marks the field, a free one leads to phone verification or straight to customer
 * creation. When the organization requests a quote, the password field is hidden, the phone hint
 * changes and a quotation customer is created instead, whose result opens MessageSentActivity.
 */
package group.flowbird.mpp.fragments.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.databinding.BusinessRegistrationCredentialsFormLayoutBinding
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.normalizePhoneNumber
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.fieldsValidator.BaseRegistrationFieldValidator
import group.flowbird.mpp.validation.fieldsValidator.BusinessRegistrationFieldValidator
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BusinessRegistrationFragmentSetter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/****************************************************************************************************************************************************************************
 ***   Registering a business account
 ***************************************************************************************************************************************************************************/
internal class BusinessRegistrationFragment : BaseBusinessRegistrationFragment() {
    override val thankYouClass: Class<*> = ThankYouPrivateActivity::class.java

    /**
     * In social registration the mail field is returned only while it is visible; otherwise
     * takeIfAvailable decides, and a null result leaves the e-mail out of the validator and of the
     * availability check.
     */
    override val mailTextInputField: TextInputLayout? get() {
        return if (viewModel.isSocialRegistration) {
            getFormBinding().mailTextInputField.takeIf { it.visibility == View.VISIBLE }
        } else getFormBinding().mailTextInputField.takeIfAvailable()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): BusinessRegistrationCredentialsFormLayoutBinding {
        return BusinessRegistrationCredentialsFormLayoutBinding.inflate(inflater, container, false)
    }

    override val eulaLayoutBinding: EulaLayoutBinding
        get() = getFormBinding().eulaLayout

    override val floatingButton: Button
        get() = getFormBinding().button

    /**
     * The cast is to a nullable type, so a null from takeIfAvailable passes through instead of
     * throwing.
     */
    override val phoneSelectionInputField: PhoneTextInputLayout?
        get() = getFormBinding().phoneSelectionInputField.takeIfAvailable() as PhoneTextInputLayout?

    override fun getPasswordTextInputField(): PasswordTextInputLayout? = getFormBinding().passwordTextInputField.takeIfAvailable() as PasswordTextInputLayout?

    override val rootScrollView: ScrollView?
        get() = null


    override val trackScreenNameResId: Int? get() {
        return null
    }


    /**
     * When a quote is requested, a quotation customer is created instead of a regular account.
     */
    override fun performCreateCustomerRequest() {
        // setBasicAuthString runs first so newCustomer already carries the login and the login
        // type is saved before the view model sends the quotation request.
        if (isQuoteRequestedForNewCustomer()) {
            setBasicAuthString()
            viewModel.createQuotationCustomer()
        } else {
            super.performCreateCustomerRequest()
        }
    }

    /**
     * The last argument is null for an ordinary registration and the quote-specific string
     * resource when a quote is requested; the fields handed over are the same getters the rest of
     * the fragment uses.
     */
    override fun initValidator(context: Context): BaseRegistrationFieldValidator = BusinessRegistrationFieldValidator(context,
            mailTextInputField.takeIfAvailable(),
            phoneSelectionInputField.takeIfAvailable(),
            lifecycleScope,
            getPasswordTextInputField(),
            if (!isQuoteRequestedForNewCustomer()) null else R.string.pass_w_a10_quote_registration)

    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)

        // When the trigger is "beforeRegistration", verifyPhone was called in place of creating
        // the customer, so creation must resume here once the code is verified.
        if (id == NotificationCenter.ON_VERIFICATION_CODE_COMPLETE) {
            if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration") {
                performCreateCustomerRequest()
            }
        }
    }

    override fun onFinishButtonClicked() {
        // Taken before the coroutine starts: any error already on the e-mail or phone field, such
        // as the one set by displayEmailUsed, blocks validation until the user edits that field
        // and the text watchers clear it.
        val validateFields = mailTextInputField?.error == null && phoneSelectionInputField?.error == null
        val job = lifecycleScope.launch {
            if (!validateFields) {
                requestFocusToFirstErrorField()
                return@launch
            }
            val validationResult = validate()
            if (validationResult) {
                updateNewCustomer()
                checkAvailableCustomerByEmail()
            } else {
                requestFocusToFirstErrorField()
            }
        }
        // The progress bar follows only this job; the availability answer arrives later through
        // checkAvailableCustomerResult, outside the job.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    /**
     * Asks the server whether the typed e-mail address is still free.
     */
    internal fun checkAvailableCustomerByEmail() {
        // A blank or missing e-mail skips the server check, and registration continues as if the
        // e-mail were free.
        val email = mailTextInputField?.editText?.text?.toString()?.takeIf { it.isNotEmpty() }
        if (email != null) {
            viewModel.checkAvailableCustomer(email)
        } else {
            continueWithoutEmailCheck()
        }
    }

    /**
     * Takes the same path as a 204 answer in onViewCreated, so skipping the check behaves like a
     * free e-mail.
     */
    private fun continueWithoutEmailCheck() {
        if (uiParams.isPhoneNumberVerificationEnabled &&
                MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration") {
            verifyPhone()
        } else {
            performCreateCustomerRequest()
        }
    }

    override fun onUndefinedCustomerCreateUnSuccessResponseMessage(parkeonApiError: ParkeonApiError) {
        // Returns silently when the fragment is no longer attached, since the default message
        // needs an activity.
        val fragmentActivity: FragmentActivity = activity ?: return
        displayMessage(ParkeonUtils.getDefaultErrorMessage(fragmentActivity))
    }

    /**
     * A missing newCustomer or organization counts as no quote.
     */
    private fun isQuoteRequestedForNewCustomer(): Boolean = viewModel.newCustomer?.organization?.isQuoteRequested == true

    private fun getFormBinding(): BusinessRegistrationCredentialsFormLayoutBinding {
        return binding as BusinessRegistrationCredentialsFormLayoutBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated, so the field is already hidden for quote requests when
        // the base setup runs, and getPasswordTextInputField then sees its current visibility.
        getFormBinding().passwordTextInputField.isVisible = !isQuoteRequestedForNewCustomer()
        super.onViewCreated(view, savedInstanceState)
        loadPricingInfo()
        BusinessRegistrationFragmentSetter().setParams(binding, uiParams)

        // 200 means an account with that e-mail exists, so the field is marked and focused; 204
        // means it is free and registration continues. Any other code is ignored here, so the user
        // stays on the form.
        val checkAvailableCustomerFlow = viewModel.checkAvailableCustomerResult.onEach { responseStatusCode ->
            if (responseStatusCode == 200) {
                displayEmailUsed()
                requestFocusToFirstErrorField()
            } else if (responseStatusCode == 204) {
                if (uiParams.isPhoneNumberVerificationEnabled) {
                    if (MigrationUtils.getPhoneVerificationTrigger(viewModel.newCustomer) == "beforeRegistration") {
                        verifyPhone()
                    } else {
                        performCreateCustomerRequest()
                    }
                } else {
                    performCreateCustomerRequest()
                }
            }
        }
        // Collection is bound to the view lifecycle, so it stops with the view; all work happens
        // in onEach and the trailing block is empty.
        FlowObserver(viewLifecycleOwner, checkAvailableCustomerFlow) {}

        // Quote requests hide the password, and the hint marks the phone number as mandatory.
        if (isQuoteRequestedForNewCustomer()) {
            getFormBinding().phoneSelectionInputField.setHint(getTranslatedString(context, R.string.pass_w_a10_registration_mandatory_phone_number))
        }

        val customerQuotationFlow = viewModel.customerQuotationResult.onEach {
            startActivity(Intent(context, MessageSentActivity::class.java).apply {
                putExtra("fragment_registration_id_bundle", 105)
            })
        }
        FlowObserver(viewLifecycleOwner, customerQuotationFlow) {}

        // Clear the field error as soon as the user edits the e-mail or phone field.
        mailTextInputField?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing to do
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing to do
            }

            override fun afterTextChanged(editable: Editable?) {
                // Clearing the error here is what lets the pre-check in onFinishButtonClicked pass
                // again.
                mailTextInputField?.error = null
            }
        })
        phoneSelectionInputField?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing to do
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing to do
            }

            override fun afterTextChanged(editable: Editable?) {
                // Same as for the e-mail field: editing the phone number clears a previous error
                // so a new finish click can go through.
                phoneSelectionInputField?.error = null
            }
        })
    }

    private fun loadPricingInfo() {
        with(getFormBinding()) {
            // Without a context nothing is loaded and the web view keeps its layout state.
            if (context == null) return

            // Pricing is shown only when the favourite country code maps to a deployment country
            // that has a business pricing description; otherwise the web view is left untouched.
            TrademarkSingleton.getDeploymentCountry(ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams))?.let { deploymentCountryInfo ->
                deploymentCountryInfo.businessPricingDescription?.let { businessPricingDescription ->
                    infoWebView.apply {
                        visibility = View.VISIBLE
                        // Renders the HTML at 80 percent of the normal text size.
                        settings.textZoom = 80
                        loadData(businessPricingDescription, "text/html", "UTF-8")
                    }
                }
            }
        }
    }

    override fun setBasicAuthString() {
        // Social registration keeps the base behaviour and the login type is not saved here.
        if (viewModel.isSocialRegistration) {
            super.setBasicAuthString()
            return
        }

        var login: String?
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        // An existing login on the current account takes priority over anything typed in the form.
        if (currentCustomer?.login != null) {
            // the customer already exists, we keep his login.
            login = currentCustomer.login.orEmpty()
        } else {
            if (uiParams.isEmailVisibilityEnabled) {
                login = mailTextInputField?.editText?.text.toString()
            } else { // only phone
                val phoneTextInputLayout = phoneSelectionInputField
                // Only the phone is visible, so it becomes the login after normalization with the
                // account's favourite country, or the default one when there is none.
                login = (phoneTextInputLayout?.editText?.text?.toString().orEmpty())
                val favouriteCountry = flowbirdRepository.accountRepository.currentCustomer?.person?.favouriteCountry
                        ?: uiParams.defaultFavouriteCountry
                login = normalizePhoneNumber(login, favouriteCountry)
            }
        }

        // The type follows only the e-mail visibility flag, even when an existing login was kept.
        val customerLoginType = if (uiParams.isEmailVisibilityEnabled) LoginActivity.LogInType.EMAIL.type else LoginActivity.LogInType.PHONE.type

        // Both the login and the saved login type are set before any create or quotation request
        // that reads them.
        viewModel.newCustomer?.login = login
        saveLoginType(customerLoginType)
    }
}
