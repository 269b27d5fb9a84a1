/*
 * Runs a registration form shared by concrete fragments. Subclasses supply the email and phone
 * input layouts, the finish button, the scroll view and the EULA section through abstract
 * properties. onViewCreated calls initViews, builds the field validator, then observes view-model
 * flows for the terms URL, the data-policy URL, the created customer and duplicate phone or email
 * results. On finish, subclasses call validateCredentialsAndActionsInvoke, which validates, copies
 * the field values into viewModel.newCustomer through updateNewCustomer, then runs their action. A
 * created customer ends in onCustomerSuccessCreated, which stores it and its credentials, then
 * fetches a JWT or posts a sign-in notification.
 */
package group.flowbird.mpp.fragments.registration

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.legal.DppActivity
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.listeners.ChangeViewStateListener
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.utils.toServerFormatString
import group.flowbird.mpp.validation.fieldsValidator.BaseRegistrationFieldValidator
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements CompoundButton.OnCheckedChangeListener so the EULA and DPP checkboxes can register
 * the fragment itself; every check change only recomputes the finish button state.
 */
@Suppress("SameParameterValue")
abstract class AbstractRegistrationFragment
    : BaseRegistrationFragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * validate the form before submit it.
     */
    protected open suspend fun validate(): Boolean = registrationValidator.validate()

    /**
     *  DPP  link in eula.
     */
    private fun linkDppText() {
        // With no EULA binding nothing is linked. The link click does not open a page itself: it
        // asks the view model, and the URL comes back through personalDataPolicyResult, which
        // onViewCreated observes for private registration.
        eulaLayoutBinding?.dppTextView?.let {
            ParkeonUtils.makeSpannableStringLink(
                textView = it,
                text = getTranslatedString(R.string.dpp_registration_more_info),
                link = getTranslatedString(R.string.dpp_registration_more_info_link),
                textActionColor = uiParams.textActionColor,
                hasUnderline = false,
            ) {
                // Triggers the request whose result the dppFlow in onViewCreated turns into
                // openDppDocument.
                viewModel.getPersonalDataPolicyUrl()
            }
        }
    }

    /**
     *  email link in eula.
     */
    private fun linkEulaText() {
        eulaLayoutBinding?.eulaTextView?.let {
            // The trailing space appended to the text keeps the sentence apart from the link text
            // that follows it.
            ParkeonUtils.makeSpannableStringLink(
                textView = it,
                text = "${getTranslatedString(R.string.eula_registration_more_info)} ",
                link = getTranslatedString(R.string.eula_registration_link_to_check),
                textActionColor = uiParams.textActionColor,
                hasUnderline = false,
            ) {
                // The answer arrives through termsAndConditionResult, observed in onViewCreated,
                // which then calls openEulaDocument.
                viewModel.getTermAndConditionsUrl()
            }
        }
    }

    /**
     * Return the id of translation for the error to display when phone is empty.
     */
    protected open fun getCustomEmptyPhoneErrorResId(): Int {
        // Default error string; subclasses may override it to show their own message for an empty
        // phone.
        return R.string.error_no_phone
    }

    /**
     * Shows the state picker only when personal info is enabled and states are available.
     */
    protected fun initStatePicker(statePicker: TextInputLayout) {
        // The cast requires the picker's edit text to be a StatePickInputEditText; any other type,
        // or no edit text, throws. The picker stays hidden unless both conditions hold.
        val shouldDisplayLocation = uiParams.isRegistrationPersonalInfoEnabled
                && (statePicker.editText as StatePickInputEditText).isStatesAvailable
        statePicker.visibility = if (shouldDisplayLocation) View.VISIBLE else View.GONE
    }

    // Does nothing when localizedContext is null. Otherwise it re-applies every translated label,
    // and it rebuilds both link spans because their text and link come from translated strings.
    protected open fun updateLocalization(localizedContext: Context?) {
        localizedContext?.also { context ->
            linkEulaText()
            linkDppText()
            eulaLayoutBinding?.apply {
                turnOnNotificationTitle.text = getTranslatedString(R.string.turn_on_notification_title)
                turnOnNotificationTitle2.text = getTranslatedString(R.string.turn_on_notification_title2)
                residentPreferencesTitle.text = getTranslatedString(R.string.residents_parking_preference_title)
                residentPreferencesDescription.text = getTranslatedString(R.string.residents_parking_preference_description)
            }
            floatingButton.text = getTranslatedString(R.string.finish)
            phoneSelectionInputField?.hint = getTranslatedString(R.string.registration_phone_hint)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when the fragment is not attached. initViews runs before the validator is
        // built, so field visibility and restored texts are in place when initValidator receives
        // the layouts. registrationValidator is lateinit, so any earlier call to validate or
        // getPhoneNumber would throw.
        val context = activity ?: return
        initViews(savedInstanceState)
        registrationValidator = initValidator(context)

        // isPrivateRegistration is false only for BusinessCustomerFromRegisterFragment, so that
        // subclass gets none of the three observers below.
        if (isPrivateRegistration()) {
            // A null or empty URL from the view model falls back to the translated default URL, so
            // a document is still opened.
            val eulaFlow = viewModel.termsAndConditionResult
                .onEach {
                    openEulaDocument(
                        if (it.isNullOrEmpty()) getTranslatedString(R.string.umpp_home_parking_eula_url) else it
                    )
                }
            // The side effect sits in onEach, so the trailing block is empty. The observer is tied
            // to viewLifecycleOwner rather than to the fragment.
            FlowObserver(viewLifecycleOwner, eulaFlow) { }

            val dppFlow = viewModel.personalDataPolicyResult
                .onEach {
                    openDppDocument(
                        if (it.isNullOrEmpty()) getTranslatedString(R.string.umpp_home_parking_dpp_url) else it
                    )
                }
            FlowObserver(viewLifecycleOwner, dppFlow) { }

            // For each created customer, the steps run in order: language switch, analytics, then
            // onCustomerSuccessCreated.
            val customerFlow = viewModel.customerModelResult
                .onEach { customer ->
                    if(uiParams.isLanguageSelectionFeatureEnabled){
                        // Applies the language stored on the newly created customer, only when
                        // language selection is enabled.
                        ApplicationParkeon.setLanguage(context, customer.person.language)
                    }
                    // Analytics registration management
                    if (customer.mpp?.isAcceptOffersEmail == true) {
                        // Tracked only when the offers-email flag is exactly true; a null mpp
                        // block skips it.
                        trackEvent(
                            category = getString(2131953095),
                            action = getString(2131953045)
                        )
                    }
                    // Business customers are tracked with their organization size; a null
                    // organization or size skips the event.
                    if (customer.customerCategory == CustomerCategory.BUSINESS) {
                        customer.organization?.size?.let { companySize ->
                            trackEvent(
                                getString(2131953075),
                                bundleOf(
                                    getString(R.string.registration_type) to getString(2131953095),
                                    getString(R.string.organization_type) to companySize,
                                )
                            )
                        }
                    }
                    // Runs for every emitted customer, after the analytics above.
                    onCustomerSuccessCreated(customer)
                }
            FlowObserver(viewLifecycleOwner, customerFlow) { }
        }

        // Duplicate-phone results are observed only when the subclass provides a phone field; a
        // false result leaves the field untouched.
        phoneSelectionInputField?.also {
            val duplicatePhoneFlow = viewModel.isDuplicatePhoneResult.onEach { isDuplicate ->
                if (isDuplicate) displayDuplicatePhone()
            }
            FlowObserver(viewLifecycleOwner, duplicatePhoneFlow) { }
        }

        // Same rule for email: no email layout means no subscription, and only true shows the
        // error.
        mailTextInputField?.also {
            val duplicateEmailFlow = viewModel.isDuplicateEmailResult.onEach { isDuplicate ->
                if (isDuplicate) displayEmailUsed()
            }
            FlowObserver(viewLifecycleOwner, duplicateEmailFlow) { }
        }
    }

    /**
     * Opens the country selection to pick the phone prefix.
     */
    private fun openCountrySelection(view: View) {
        // Does nothing when detached; the chosen country comes back in countrySelectionLauncher.
        activity?.also { activity ->
            countrySelectionLauncher.launch(
                CountrySelectionActivity.getIntent(activity)
            )
        }
    }

    /**
     * Creates the validator for the registration fields.
     */
    protected open fun initValidator(context: Context) = BaseRegistrationFieldValidator(
        context = context,
        emailInputLayout = mailTextInputField.takeIfAvailable(),
        phoneInputLayout = phoneSelectionInputField.takeIfAvailable(),
        coroutineScope = lifecycleScope,
        customEmptyPhoneErrorResId = null
    )

    // Returns without navigating when there is no new customer or its person has no telephone.
    // Otherwise it opens VerificationCodeFragment with the phone as identifier, and
    // registration_type is "business" only when the new customer has an organization.
    protected fun verifyPhone() {
        val customer = viewModel.newCustomer ?: return
        val phone = customer.person?.telephone
        if (phone != null) {
            (activity as AbstractActivity).goToFragment(
                VerificationCodeFragment::class.java.canonicalName,
                bundleOf(
                    "identifier" to phone,
                    "code" to 102,
                    "registration_type" to if (viewModel.newCustomer?.organization != null) "business" else null
                ),
                false
            )
        }
    }

    //  =====================================================================
    //  == //////////////////////////////////////////////////////////////// ==
    //  =====================================================================
    //                              Protected UI handling
    //  =====================================================================
    //  == //////////////////////////////////////////////////////////////// ==
    //  =====================================================================

    /**
     * Display a text to warn the user when the phone is a duplicate.
     */
    protected fun displayDuplicatePhone() {
        // Tracking analytics event
        (activity?.applicationContext as ApplicationParkeon?)?.sendGAException(getString(2131955565), false)
        // The error stays until the next edit of the phone field, whose watcher in initViews
        // clears it.
        phoneSelectionInputField?.error =
            getTranslatedString(R.string.error_phone_already_exist_message)
    }

    /**
     * Display a text to warn the user when his email is a duplicate.
     */
    protected fun displayEmailUsed() {
        // Tracking analytics event
        (activity?.applicationContext as ApplicationParkeon?)?.sendGAException(getString(2131955564), false)
        mailTextInputField?.error = getTranslatedString(R.string.error_email_already_exist_message)
    }

    /**
     * Enables the finish button when the form allows it.
     */
    protected fun updateFinishButtonAvailability() {
        // Called from the text watchers, onCheckedChanged and the end of initViews, so the button
        // always reflects the current checkbox state.
        floatingButton.isEnabled = isFinishButtonAvailable()
    }

    //  =====================================================================
    //  == //////////////////////////////////////////////////////////////// ==
    //  =====================================================================
    //                              Protected init UI
    //  =====================================================================
    //  == //////////////////////////////////////////////////////////////// ==
    //  =====================================================================

    /**
     * Initializes the form views and their listeners.
     */
    @CallSuper
    protected open fun initViews(savedInstanceState: Bundle?) {
        // Paired with the removal in onDestroyView, so the listener never outlives the view.
        rootScrollView?.addOnLayoutChangeListener(adjustPanLayoutListener)
        mailTextInputField?.run {
            // Any edit clears a previous duplicate or validation error on the email field and
            // re-evaluates the finish button.
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Nothing to do before text is changed
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Nothing to do while text is changed
                }

                override fun afterTextChanged(s: Editable?) {
                    mailTextInputField?.error = null
                    updateFinishButtonAvailability()
                }
            })
        }
        // Same behaviour for the phone field: its error is cleared on each edit.
        phoneSelectionInputField?.also {
            it.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    phoneSelectionInputField?.error = null
                    updateFinishButtonAvailability()
                }
            })
        }

        // Spans are built here and rebuilt in updateLocalization when the language changes.
        linkEulaText()
        linkDppText()
        ChangeViewStateListener(floatingButton)

        // Hide the email field when it is disabled.
        if (!uiParams.isEmailVisibilityEnabled) {
            // Hidden here; updateNewCustomer still reads the field's text if the layout exists.
            mailTextInputField?.visibility = View.GONE
        }

        // restore edited texts value in case of rotation for example.
        savedInstanceState?.also {
            // Keys include the runtime subclass name, for example "SomeFragment_key_email", so
            // each concrete fragment restores only its own saved values. A missing key leaves the
            // field as is.
            it.getString(emailKey, null)?.also {
                mailTextInputField?.editText?.setText(it)
            }
            it.getString(phoneKey, null)?.also {
                phoneSelectionInputField?.editText?.setText(it)
            }
        }

        // The fragment itself listens to the EULA checkbox so a tick re-evaluates the finish
        // button.
        eulaLayoutBinding?.run {
            eulaCheckbox.setOnCheckedChangeListener(this@AbstractRegistrationFragment)
            val supportDpp = dppCheckboxLayout
            // The DPP row is shown and listened to only when the deployment country for
            // viewModel.countryCode has data privacy active; an unknown country hides it. A GONE
            // DPP row is ignored by isFinishButtonAvailable.
            if (TrademarkSingleton.getDeploymentCountry(viewModel.countryCode)?.dataPrivacyActive == true) {
                dppCheckbox.setOnCheckedChangeListener(this@AbstractRegistrationFragment)
                supportDpp.visibility = View.VISIBLE
            } else {
                supportDpp.visibility = View.GONE
            }

            // The newsletter checkbox and the notification row exclude each other through
            // isPushSetupDuringRegiFeature, matching updateNewCustomer, which writes either
            // isReminderPush or isAcceptOffersEmail.
            emailSubscriptionCheckbox.visibility = if (uiParams.isRegistrationMarketingNewsletterEnabled
                && uiParams.isOptInSubscriptionEnabled
                && !uiParams.isPushSetupDuringRegiFeature) View.VISIBLE
            else View.GONE

            turnOnNotificationLayout.visibility = if (uiParams.isPushSetupDuringRegiFeature) View.VISIBLE
            else View.GONE

            if (uiParams.isPushSetupDuringRegiFeature) {
                // Tapping anywhere on the row flips the notification checkbox.
                notificationClick.setOnClickListener {
                    toggleNotification(this, it)
                }
            }

            userTypePreferencesContainer.visibility = if(uiParams.isParkingPreferencesEnabled) View.VISIBLE else View.GONE
            // Reads the visibility just set, so the click handler exists only when parking
            // preferences are enabled.
            if(userTypePreferencesContainer.visibility == View.VISIBLE) {
                userPreferencesClick.setOnClickListener {
                    toggleResidentPreferences(this, it)
                }
            }
        }
        phoneSelectionInputField?.also {
            if (uiParams.isPhoneNumberVisibilityEnabled) {
                // Requires viewModel.countryCode to be non-null whenever the phone field is
                // visible; a null value throws here.
                it.regionCode = viewModel.countryCode!!
                // Tapping the start icon lets the user change the phone prefix country.
                it.setStartIconOnClickListener {
                    openCountrySelection(it)
                }
            } else {
                it.visibility = View.GONE
            }
        }
        // Branding color
        floatingButton.apply {
            // Applies the branding colour and wires the click to onFinishButtonClicked through
            // onFinishClick.
            applyColorOnButton(color = uiParams.primary100)
            setOnClickListener(::onFinishClick)
        }.run {
            text = getTranslatedString(R.string.finish)
            // Computes the initial enabled state after the checkboxes and restored texts are set
            // up.
            updateFinishButtonAvailability()
        }
    }

    //  =====================================================================
    //  == //////////////////////////////////////////////////////////////// ==
    //  =====================================================================
    //                                  Abstract
    //  =====================================================================
    //  == //////////////////////////////////////////////////////////////// ==
    //  =====================================================================

    /**
     * Return and get the phone input to let the user select his country
     */
    abstract val phoneSelectionInputField: PhoneTextInputLayout?

    /**
     * Called once the customer has been created: tracks the registration, stores the
     * customer and its credentials, then continues the login flow.
     */
    protected open fun onCustomerSuccessCreated(customer: CustomerModel) {
        // Both branches send one analytics event; only the business category gets its own event.
        when (customer.category) {
            CustomerCategory.BUSINESS -> {
                trackEvent(getString(2131952132), null)
            }
            else -> {
                trackEvent(getString(2131952140), null)
            }
        }

        // Detaches the focus listeners so the fields' focus callbacks no longer fire once the
        // customer exists.
        phoneSelectionInputField?.editText?.onFocusChangeListener = null
        mailTextInputField?.editText?.onFocusChangeListener = null

        // The customer is stored and then read back; if the repository returns null, no
        // credentials are saved and no navigation happens.
        flowbirdRepository.accountRepository.setCurrentCustomer(customer)
        val customerObj = flowbirdRepository.accountRepository.getCurrentCustomer()
        if (customerObj != null) {
            // Update new password
            viewModel.newCustomer?.password?.also { customerObj.updatePassword(it) }
            // Save credentials
            context?.let { context ->
                val identifier = if(uiParams.isEmailVisibilityEnabled) viewModel.newCustomer?.email else viewModel.newCustomer?.phone
                // The login identifier is the email when the email field is enabled, otherwise the
                // phone; nothing is saved if it is null.
                identifier?.also { id -> credentialsKeeper.saveLogin(id) }
                context.parkeonSharedPreference.edit {
                    putString(
                        "com.parkeon-mpp.androidapp.phone_code" + identifier,
                        phoneSelectionInputField?.regionCode
                    )
                }
            }

            // Routing: a known country, or a ManualRegistrationActivity host, goes through
            // getJwtIfNeeded; any other case posts ON_SIGN_IN with the stored customer.
            if (viewModel.country != null) {
                getJwtIfNeeded(customerObj)
            } else {
                if (this@AbstractRegistrationFragment.activity is ManualRegistrationActivity) {
                    getJwtIfNeeded(customerObj)
                } else {
                    NotificationCenter.notify(NotificationCenter.ON_SIGN_IN, customerObj)
                }
            }
        }
    }

    /**
     * Concrete call to API in order to perform the register request.
     */
    open fun performCreateCustomerRequest() {
        // The basic auth string is set before the create request is made.
        setBasicAuthString()
        viewModel.createEmailCustomer()
    }

    protected fun saveLoginType(type: String) {
        // Does nothing when detached; the value is stored under "login_type" in the app
        // preferences.
        activity?.parkeonSharedPreference?.edit { putString("login_type", type) }
    }

    //  =====================================================================
    //  == //////////////////////////////////////////////////////////////// ==
    //  =====================================================================
    //                              Protected Abstract UI handling
    //  =====================================================================
    //  == //////////////////////////////////////////////////////////////// ==
    //  =====================================================================

    abstract val floatingButton: Button
    // Nullable, so subclasses without an email field return null; every use in this class is
    // null-safe.
    abstract val mailTextInputField: TextInputLayout?
    abstract val rootScrollView: ScrollView?
    /**
     * Whether the finish button can be enabled: the EULA, and the DPP when shown, must be accepted.
     */
    protected open fun isFinishButtonAvailable(): Boolean {
        // No binding, or a binding whose root is not visible, gives true. With EULA ticked and the
        // DPP row GONE it gives true; with EULA ticked, DPP visible and unticked it gives false.
        return eulaLayoutBinding?.takeIf { it.root.isVisible }?.let { eulaLayoutBinding ->
            eulaLayoutBinding.eulaCheckbox.isChecked && (eulaLayoutBinding.dppCheckboxLayout.visibility == View.GONE || eulaLayoutBinding.dppCheckbox.isChecked)
        } ?: true
    }

    //  =====================================================================
    //  == //////////////////////////////////////////////////////////////// ==
    //  =====================================================================
    //                                  Private
    //  =====================================================================
    //  == //////////////////////////////////////////////////////////////// ==
    //  =====================================================================

    private val adjustPanLayoutListener = object : View.OnLayoutChangeListener{
        /**
         * Whether [other] starts above the bottom of [view] on screen.
         */
        private fun isOverlapping(view: View, other: View): Boolean {
            // Compares the top of other with the bottom of view in screen coordinates. For
            // example, a field at y=600 with height 100 ends at 700, and a button at y=650
            // overlaps it because 650 < 700.
            val viewLocation = IntArray(2)
            val otherLocation = IntArray(2)
            view.measure(0, 0)
            view.getLocationOnScreen(viewLocation)
            other.getLocationOnScreen(otherLocation)
            return otherLocation[1] < view.height + viewLocation[1]
        }

        /**
         * Scrolls the form so that the focused field, with the floating button's height below it,
         * shows when the button covers it.
         */
        private fun Activity.adjustPanLayout(fragment: AbstractRegistrationFragment) {
            // Without a focused view there is nothing to reveal.
            val focused = currentFocus ?: return
            if (isOverlapping(focused, fragment.floatingButton)) {
                // The rectangle is in the focused view's coordinates and extended by the button
                // height. A 120 px field and a 150 px button ask for 270 px, so the scroll view
                // scrolls until both fit above the button.
                focused.requestRectangleOnScreen(Rect(0, 0, focused.width, focused.height + fragment.floatingButton.height))
            }
        }

        // Fires on each layout change of the scroll view, such as a keyboard resize. It returns
        // when detached and defers the adjustment until the fragment is resumed.
        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            (activity ?: return).let { activity ->
                lifecycleScope.launchWhenResumed {
                    activity.adjustPanLayout(
                        fragment = this@AbstractRegistrationFragment,
                    )
                }
            }
        }
    }

    // Only this one subclass counts as non-private; every other subclass observes the EULA, DPP
    // and customer flows.
    private fun isPrivateRegistration() = this !is BusinessCustomerFromRegisterFragment

    // Hands an unhandled customer-creation error to the base class handler.
    protected open fun onUndefinedCustomerCreateUnSuccessResponseMessage(parkeonApiError: ParkeonApiError) {
        super.onUnSuccessResponse(parkeonApiError)
    }

    override fun onDestroyView() {
        // Removes the listener added in initViews before the view is torn down.
        rootScrollView?.removeOnLayoutChangeListener(adjustPanLayoutListener)
        super.onDestroyView()
    }

    // Lazy because the key uses the runtime subclass name, which gives each concrete fragment its
    // own keys.
    private val emailKey by lazy { this::class.java.simpleName + "_key_email" }
    private val phoneKey by lazy { this::class.java.simpleName + "_key_phone" }
    private val countryKey by lazy { this::class.java.simpleName + "_key_country" }

    // Assigned in onViewCreated from initValidator; the country launcher and validation paths rely
    // on it being set.
    protected lateinit var registrationValidator: BaseRegistrationFieldValidator

    /**
     * Applies the country picked in the country selection screen.
     */
    private val countrySelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                // A cancelled or failed selection leaves the country unchanged.
                return@registerForActivityResult
            }
            lifecycleScope.launch {
                // The cast is non-null, so a result without the country extra throws.
                val country = result.data
                    ?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key") as CountryHolder
                // The view model is updated first, because the phone field and the validator both
                // read viewModel.countryCode afterwards.
                viewModel.countryCode = country.isoLocale
                phoneSelectionInputField?.also { it.regionCode = viewModel.countryCode!! }
                // Lets the validator re-check the phone against the new region.
                registrationValidator.updateCountryCode()
            }
        }

    // Runs the base update first, then returns when detached. It requires viewModel.newCustomer to
    // be non-null.
    override fun updateNewCustomer() {
        super.updateNewCustomer()
        val context = context ?: return
        val customer = viewModel.newCustomer!!
        // Uses the email layout's text whenever that layout and its edit text exist, even if
        // empty. The social login email is used only when there is no such field or text.
        val email = mailTextInputField?.editText?.text?.takeIf {
            mailTextInputField != null && mailTextInputField?.editText != null
        }  ?: viewModel.socialModel?.getEmail()
        email?.let { customer.updateEmail(it.toString()) }

        // The phone is written only when the phone field is enabled. The server-formatted number
        // is also copied as the reminder phone.
        if (uiParams.isPhoneNumberVisibilityEnabled) {
            registrationValidator.getPhoneNumber()?.also { phone ->
                customer.updatePhone(phone.toServerFormatString(context))
                customer.updatePhoneReminder(customer.phone)
            }
        }

        eulaLayoutBinding?.apply {
            // With parking preferences enabled, a ticked resident box sets the resident category;
            // an unticked box sets null.
            if(uiParams.isParkingPreferencesEnabled) customer.updateDefaultUserTypeCategory(if(residentPreferencesCheckbox.isChecked) UserTypeCategory.RESIDENT.category else null)
            // Only one flag is written, matching which control initViews made visible.
            if (uiParams.isPushSetupDuringRegiFeature) {
                customer.mpp?.isReminderPush = turnOnNotificationCheckbox.isChecked
            } else {
                customer.mpp?.isAcceptOffersEmail = emailSubscriptionCheckbox.isChecked
            }
        }

        // Attaches the selected country's terms and data policy when a country is known.
        viewModel.country?.also { customer.addEULAAndPDPPolicy(it.termAndConditions, it.personalDataPolicy) }
    }

    // When the EULA page returns RESULT_OK, the EULA checkbox is ticked for the user.
    private val eulaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        checkEulaCheckbox(this, it)
    }

    private fun openEulaDocument(url: String) {
        // The redirect event is tracked only when openDocumentUrl reports that the document was
        // opened.
        if (ParkeonUtils.openDocumentUrl(requireActivity() as AbstractActivity, url, launcher = eulaLauncher)) {
            trackEvent(getString(R.string.stats_category_feature), getString(R.string.stats_action_redirect), getString(R.string.registration))
        }
    }

    private val dppLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        checkDppCheckbox(this, it)
    }

    private fun openDppDocument(url: String) {
        // Opens the data policy in DppActivity; its result goes to dppLauncher, and no event is
        // tracked.
        ParkeonUtils.openDocumentUrl(
            activity = requireActivity() as AbstractActivity,
            url = url,
            webActivityClass = DppActivity::class.java,
            launcher = dppLauncher
        )
    }

    // Non-OK results leave the box unticked. Ticking fires onCheckedChanged, which updates the
    // finish button.
    private fun checkEulaCheckbox(fragment: AbstractRegistrationFragment, result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        // In two-step registration the checkbox belongs to PrivateSecondStepRegistrationFragment
        // in the parent manager; if none is found nothing is ticked, and this fragment's own box
        // is never touched.
        if (fragment.uiParams.isRegistrationTwoStepsEnabled) {
            // Handle case where eula checkbox is displayed on second step
            fragment.parentFragmentManager.fragments.firstOrNull { it is PrivateSecondStepRegistrationFragment }?.also {
                (it as PrivateSecondStepRegistrationFragment).eulaLayoutBinding?.eulaCheckbox?.isChecked = true
            }
            return
        }
        fragment.eulaLayoutBinding?.eulaCheckbox?.isChecked = true
    }

    private fun checkDppCheckbox(fragment: AbstractRegistrationFragment, result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        // Same rule as checkEulaCheckbox, applied to the DPP checkbox.
        if (fragment.uiParams.isRegistrationTwoStepsEnabled) {
            // Handle case where eula checkbox is displayed on second step
            fragment.parentFragmentManager.fragments.firstOrNull { it is PrivateSecondStepRegistrationFragment }?.also {
                (it as PrivateSecondStepRegistrationFragment).eulaLayoutBinding?.dppCheckbox?.isChecked = true
            }
            return
        }
        fragment.eulaLayoutBinding?.dppCheckbox?.isChecked = true
    }

    private fun toggleResidentPreferences(binding: EulaLayoutBinding, view: View) {
         binding.apply {
            // Flips the resident checkbox; its state is read later in updateNewCustomer.
            residentPreferencesCheckbox.isChecked = !residentPreferencesCheckbox.isChecked
        }
    }

    private fun toggleNotification(binding: EulaLayoutBinding, view: View) {
        binding.apply {
            // Flips the notification checkbox; updateNewCustomer copies it to isReminderPush.
            turnOnNotificationCheckbox.isChecked = !turnOnNotificationCheckbox.isChecked
        }
    }

    protected fun requestFocusToFirstErrorField() {
        // Moves focus to the first field the validator marked as invalid.
        registrationValidator.requestFocusToFirstErrorField()
    }

    /**
     * Binding of the EULA section, if any.
     */
    abstract val eulaLayoutBinding: EulaLayoutBinding?

    protected abstract fun onFinishButtonClicked()
    // Adapter so the abstract handler fits View.OnClickListener as a method reference.
    private fun onFinishClick(v: View) = onFinishButtonClicked()
    // Registered on the EULA and, when shown, the DPP checkbox.
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) { updateFinishButtonAvailability() }

    protected suspend fun validateCredentialsAndActionsInvoke(
        onValidatedAction: () -> Unit,
        onUnvalidatedAction: (() -> Unit)? = null
    ) {
        // On success, updateNewCustomer runs before the action so the action sees the filled
        // customer. On failure, focus moves to the first error before the optional callback runs.
        if (validate()) {
            updateNewCustomer()
            onValidatedAction()
        } else {
            requestFocusToFirstErrorField()
            onUnvalidatedAction?.invoke()
        }
    }
}
