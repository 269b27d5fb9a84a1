/*
 * Drives the business-customer sign-up form. onCreate creates an empty BUSINESS customer in the
 * view model. Once the view exists, onViewCreated sets field visibility from the post-payment
 * country check and feature flags, attaches listeners, builds the field validator and labels the
 * continue button. Every edit to an available field clears that field's error and recomputes
 * whether the finish button may be enabled. On finish, a lifecycleScope coroutine checks the
 * vehicle count, then runs this form's validator, the base validate() and the credential checks in
 * turn before navigating to the next registration fragment, and updateNewCustomer copies the form
 * values into viewModel.newCustomer.
 */
package group.flowbird.mpp.fragments.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.BusinessRegistrationCustomerFormLayoutBinding
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.modifyers.NewBusinessCustomerModifier
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.applyZipCodeFormat
import group.flowbird.mpp.utils.formatToBirthDayPattern
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFormFieldsValidator
import group.flowbird.mpp.views.textInput.DatePickerInputField
import group.flowbird.mpp.views.viewFields.BasePickInputEditText
import group.flowbird.mpp.views.viewFields.GenderPiker
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BusinessCustomerFromRegistrationFragmentSetter
import kotlinx.coroutines.launch

class BusinessCustomerFromRegisterFragment : BaseBusinessRegistrationFragment() {
    /**
     * Resource id handed out through trackScreenNameResId for screen tracking.
     */
    private val screenNameResId: Int = R.string.screen_account_sign_up_business


    /**
     * Created in onViewCreated only when a context is present; updateNewCustomer reaches it
     * through a safe call, so without it the organization update is skipped.
     */
    private var customerModifier: NewBusinessCustomerModifier? = null

    /**
     * Built by initFormFieldsValidator, which runs after the gender, birthday and checkbox
     * listeners are attached; those listeners reach it with safe calls, so anything they trigger
     * before it exists does nothing.
     */
    internal var formFieldsValidator: BusinessCustomerFormFieldsValidator? = null


    /**
     * true -> All Text input fields are not Blank.
     * false -> One of Text input fields are Blank.
     */
    override fun isFinishButtonAvailable(): Boolean {
        // Only layouts kept by getAvailableLayouts count; a layout whose editText is null counts
        // as blank.
        val areFieldsFilled = getAvailableLayouts().all { !it.editText?.text.isNullOrBlank() }

        // Both this form's fields and the base class's own conditions must hold.
        return areFieldsFilled && super.isFinishButtonAvailable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating a new registered customer
        viewModel.initEmptyCustomer(uiParams, CustomerCategory.BUSINESS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a country code in the view model, the postal code field gets no zip format.
        viewModel.countryCode?.let { countryCode ->
            getFormBinding().businessFieldsLayout.postalCodeTextInputField.editText?.let {
                it.applyZipCodeFormat(countryCode)
            }
        }

        context?.let {
            // The modifier receives this fragment's lifecycleScope, so coroutines it launches
            // there are tied to the fragment's lifecycle.
            customerModifier = NewBusinessCustomerModifier(it, view, lifecycleScope)
        }

        BusinessCustomerFromRegistrationFragmentSetter().setParams(binding, uiParams)

        // Attaches text watchers to the layouts available at this point, then sets address,
        // birthday and gender visibility.
        setupFieldVisibility()

        // The checkbox listener shows or hides the vehicle count field and sets the validator's
        // vehicle flag through a safe call.
        setupNumberVehicleCheckbox()

        // This setup has to be done only if a social login is performed and the social data is fetched.
        prefillSocialData()

        // Needs the activity; without one formFieldsValidator stays null and validateAndSubmit
        // skips its gate.
        initFormFieldsValidator()

        // Sets the label and computes the initial enabled state from the fields as they are after
        // any social prefill.
        setupContinueButton()

        // Don't need to be visible if workflow is one step
        updateTwoStepsVisibility()

        initStatePicker(
            getFormBinding().businessFieldsLayout.statePicker
        )

    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BusinessRegistrationCustomerFormLayoutBinding = BusinessRegistrationCustomerFormLayoutBinding.inflate(
        inflater,
        container,
        false
    )

    /**
     * This form has no EULA section, so the base class gets null.
     */
    override val eulaLayoutBinding: EulaLayoutBinding? get() {
        return null
    }

    override val rootScrollView: ScrollView get() = getFormBinding().scrollView

    override val floatingButton: Button get() = getFormBinding().continueButton.root

    /**
     * binding is typed by the base class; the cast relies on initViewBinding having inflated this
     * layout.
     */
    private fun getFormBinding() = binding as BusinessRegistrationCustomerFormLayoutBinding

    // Input layouts that are currently available on the form
    private fun getAvailableLayouts(): List<TextInputLayout> = getFormBinding().run {
        // The VAT and identification number layouts are not listed, so they never block the finish
        // button and don't get the shared watcher.
        listOf(
            businessFieldsLayout.companyNameTextInputField,
            businessFieldsLayout.addressTextInputField,
            businessFieldsLayout.postalCodeTextInputField,
            businessFieldsLayout.cityTextInputField,
            firstNameTextInputField,
            lastNameTextInputField,
            birthdayInputField,
            genderPickInputField,
            numberVehicleTextInputField,
            userCredentialsLayout.mailTextInputField,
            userCredentialsLayout.phoneSelectionInputField,
            userCredentialsLayout.passwordTextInputField
        ).filter { it.takeIfAvailable() != null }
    }

    /**
     * The password layout is returned only when personal info registration is enabled; a null from
     * takeIfAvailable stays null through the nullable cast.
     */
    override fun getPasswordTextInputField(): PasswordTextInputLayout? {
        val passwordTextInputField =
            getFormBinding().userCredentialsLayout.passwordTextInputField.takeIfAvailable()
        return if (uiParams.isRegistrationPersonalInfoEnabled) {
            passwordTextInputField as PasswordTextInputLayout?
        } else {
            null
        }

    }

    /**
     * Runs after the base update and returns early without an activity; the !! relies on onCreate
     * having called initEmptyCustomer.
     */
    override fun updateNewCustomer() {
        super.updateNewCustomer()

        val activity = activity ?: return

        val customer = viewModel.newCustomer!!
        val binding = getFormBinding()


        customer.updateFirstName(binding.firstNameTextInputField.editText?.text.toString())
        customer.updateLastName(binding.lastNameTextInputField.editText?.text.toString())

        // The modifier fills the organization before the address may be cleared below, so for
        // post-payment countries the clear takes effect last.
        customerModifier?.updateCustomerOrganization(customer, uiParams)

        if (
            MigrationUtils.isPostPaymentCountry(
                uiParams = uiParams,
                flowbirdRepository = flowbirdRepository,
                customerCategory = customer.customerCategory,
            )
        ) {
            // Post-payment countries hide the address, postal code and city fields in
            // setupFieldVisibility, so the organization address is dropped here.
            customer.organization?.clearAddress()
        }
        // Takes the picker's selectedValue as text, kept only when the gender_items array is
        // non-empty and the gender layout is available.
        val gender: String? = binding.genderPickInputField.editText!!.let {
            (it as GenderPiker).selectedValue.toString()
        }.takeIf {
            activity.resources.getStringArray(R.array.gender_items)
                ?.isNotEmpty() == true && binding.genderPickInputField.takeIfAvailable() != null
        }

        // A kept non-empty value becomes the honorific prefix; the visible-picker step below may
        // replace it with selectedValueForBO.
        if (gender?.isNotEmpty() == true) {
            customer.person.honorificPrefix = gender
        }


        // The birth date is written only when the field is shown, which setupFieldVisibility ties
        // to post-payment countries, and only if a date was picked.
        if (binding.birthdayInputField.visibility == View.VISIBLE) {
            binding.birthdayInputField.editText?.let {
                (it as DatePickerInputField).run {
                    currentSelectedDate?.let {
                        customer.person.birthDate = it.formatToBirthDayPattern()
                    }
                }
            }
        }
        // When the picker is visible, a non-null selectedValueForBO overwrites the prefix set from
        // selectedValue above.
        if (binding.genderPickInputField.visibility == View.VISIBLE) {
            binding.genderPickInputField.editText?.let {
                (it as GenderPiker).run {
                    selectedValueForBO?.let {
                        customer.person.honorificPrefix = it
                    }
                }
            }
        }
        // An unchecked box stores an empty fleet size. A checked box stores the typed text as is;
        // the count itself is checked in onFinishButtonClicked.
        if (binding.numberVehicleCheckbox.isChecked) {
            customer.organization?.fleetSize =
                binding.numberVehicleTextInputField.editText?.text.toString()
        } else {
            customer.organization?.fleetSize = ""
        }

        // quoteRequested mirrors the checkbox, so it is true exactly when the typed fleet size was
        // stored.
        customer.organization?.quoteRequested = binding.numberVehicleCheckbox.isChecked
    }

    /**
     * Null when the layout is unavailable or personal info registration is disabled; otherwise the
     * mail layout itself.
     */
    override val mailTextInputField: TextInputLayout? get() {
        val mailInput = getFormBinding()
            .userCredentialsLayout
            .mailTextInputField
            .takeIfAvailable() ?: return null

        return if (uiParams.isRegistrationPersonalInfoEnabled) {
            mailInput
        } else {
            null
        }
    }

    /**
     * Same rule as the mail field: the phone layout only when available and personal info
     * registration is enabled.
     */
    override val phoneSelectionInputField: PhoneTextInputLayout? get() {
        val textInputLayout =
            getFormBinding().userCredentialsLayout.phoneSelectionInputField.takeIfAvailable()

        return if (uiParams.isRegistrationPersonalInfoEnabled) {
            textInputLayout as PhoneTextInputLayout?
        } else {
            null
        }
    }

    override val trackScreenNameResId: Int get() = screenNameResId

    /**
     * Screen tracking for this form carries one parameter, the business tiling choice.
     */
    override fun getScreenTrackedParams(): List<Pair<Int, String>>? = arrayListOf(
        Pair(
            R.string.analyticsParamNameTilingChoice,
            getString(R.string.analyticsTilingChoiceBusiness)
        )
    )

    override fun onFinishButtonClicked() {
        // The tracked step type records whether a fleet quote was requested.
        val stepType = if (getFormBinding().numberVehicleCheckbox.isChecked) {
            R.string.analyticsStepTypeBusinessAmount
        } else {
            R.string.analyticsStepTypeBusiness
        }

        val eventName = getString(R.string.analyticsScreenRegisterBusinessDetails)
        trackEvent(eventName, Bundle().apply {
            putString(
                getString(R.string.parmStepType),
                getString(stepType)
            )
        })

        // The minimum is looked up from the account repository's selected country code, while the
        // checkbox label in setupNumberVehicleCheckbox uses viewModel.countryCode.
        val progressBarJob = lifecycleScope.launch {
            val allowedNumberVehicleQuantity =
                TrademarkSingleton.getDeploymentCountry(
                    flowbirdRepository.accountRepository.selectedCountryCode
                )?.quoteVehiclesMinimumQuantity
            val numberVehicleInputLayout =
                getFormBinding().numberVehicleTextInputField.takeIfAvailable()
            when {
                // With no available vehicle layout or no configured minimum, there is no count to
                // check and submission proceeds.
                numberVehicleInputLayout == null || allowedNumberVehicleQuantity == null -> {
                    validateAndSubmit()
                }
                (numberVehicleInputLayout.editText?.text.toString().toIntOrNull()
                    ?: Int.MIN_VALUE) > allowedNumberVehicleQuantity -> {
                    // The count must be strictly above the minimum: with a minimum of 5, typing 6
                    // submits and 5 shows the error. Empty or non-numeric text maps to
                    // Int.MIN_VALUE and so always fails.
                    validateAndSubmit()
                }
                else -> {
                    // The minimum is substituted into the translated format string, and nothing is
                    // submitted.
                    numberVehicleInputLayout.error = String.format(
                        getTranslatedString(R.string.views_viewFields_numberOfVehicleInputFormError),
                        allowedNumberVehicleQuantity.toString()
                    )
                }
            }
        }

        with(ProgressBarJobUtils) {
            // The whole check, validation and credential step run inside this job, which is handed
            // to ProgressBarJobUtils.
            progressBarJob.manageProgressbarVisibility()
        }
    }

    private fun setupFieldVisibility() {
        // Watchers go on before the visibility below is set, using whatever takeIfAvailable
        // accepts at this moment.
        addTextWatchers()

        initGenderInputListener()

        initDateOfBirthListener()


        getFormBinding().run {

            // True for a post-payment business customer: address, postal code and city are hidden
            // and birthday is shown, while gender also needs the gender feature flag.
            val areElementsVisible =
                MigrationUtils.isPostPaymentCountry(
                    uiParams = uiParams,
                    flowbirdRepository = flowbirdRepository,
                    customerCategory = CustomerCategory.BUSINESS
                )

            businessFieldsLayout.addressTextInputField.visibility =
                if (areElementsVisible) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            businessFieldsLayout.postalCodeTextInputField.visibility =
                if (areElementsVisible) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            businessFieldsLayout.cityTextInputField.visibility =
                if (areElementsVisible) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            birthdayInputField.visibility = if (areElementsVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            genderPickInputField.visibility =
                if (areElementsVisible && uiParams.isSignupGenderFeatureEnabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Cancelling the picker re-runs the gender validation in a coroutine; selecting a value clears
     * the field error and refreshes the finish button.
     */
    private fun initGenderInputListener() {
        val genderPicker = getFormBinding().genderPickInputField.editText as GenderPiker
        genderPicker.setOnCancelSelectListener(object : BasePickInputEditText.OnCancelSelectListener {
            override fun onCancelSelect() {
                lifecycleScope.launch {
                    formFieldsValidator?.validateGenderInputField()
                }
            }
        })
        genderPicker.onSelectionListener = object : BasePickInputEditText.OnBaseSelectionListener<String> {
            override fun onSelect(value: String?) {
                updateFinishButtonAvailability()
                getFormBinding().genderPickInputField.error = null
            }
        }
    }

    /**
     * Same pattern for the birthday: cancelling re-runs its validation, and selecting clears the
     * error and refreshes the finish button.
     */
    private fun initDateOfBirthListener() {
        val datePicker = getFormBinding().birthdayInputField.editText as DatePickerInputField
        datePicker.setOnCancelSelectListener(object : DatePickerInputField.OnCancelSelectListener {
            override fun onCancelSelect() {
                lifecycleScope.launch {
                    formFieldsValidator?.validateDayOfBirthInputField()
                }
            }
        })
        datePicker.onSelectionListener = object : BasePickInputEditText.OnBaseSelectionListener<String> {
            override fun onSelect(value: String?) {
                updateFinishButtonAvailability()
                getFormBinding().birthdayInputField.error = null
            }
        }
    }

    /**
     * socialModel is set only for a social registration; its names are written into the name
     * fields, which fires any watchers setupFieldVisibility already attached.
     */
    private fun prefillSocialData() {
        getFormBinding().let { binding ->
            viewModel.socialModel?.let {
                binding.firstNameTextInputField.editText?.setText(it.getFirstName())
                binding.lastNameTextInputField.editText?.setText(it.getLastName())
            }
        }
    }

    private fun addTextWatchers() {
        // Each available layout gets a watcher that clears its error and refreshes the finish
        // button after every edit. This runs again on every checkbox toggle, and each run adds
        // fresh watchers to the layouts available at that time.
        getAvailableLayouts().forEach { layout ->
            layout.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    layout.error = null
                    updateFinishButtonAvailability()
                }
            })
        }

        // The VAT and identification number fields sit outside getAvailableLayouts, so their
        // watchers only clear the error and leave the finish button alone.
        getFormBinding().businessFieldsLayout.let {
            it.vatNumberTextInputField.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    it.vatNumberTextInputField.error = null
                }
            })
            it.identificationNumberTextInputField.editText?.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    it.identificationNumberTextInputField.error = null
                }
            })
        }
    }

    private fun setupNumberVehicleCheckbox() {
        getFormBinding().numberVehicleCheckbox.run {
            val allowedNumberVehicleQuantity =
                TrademarkSingleton.getDeploymentCountry(viewModel.countryCode)?.quoteVehiclesMinimumQuantity
            // Hidden when the deployment country has no minimum vehicle quantity or the
            // registration is social; the label is formatted only when shown.
            visibility =
                if (allowedNumberVehicleQuantity == null || viewModel.isSocialRegistration == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            if (visibility == View.VISIBLE) {
                text = String.format(
                    getTranslatedString(R.string.views_viewFields_numberOfVehicleCheckboxText),
                    allowedNumberVehicleQuantity.toString()
                )
            }
            // The listener is attached even while the box is hidden; each toggle changes the count
            // field and refreshes the finish button.
            setOnCheckedChangeListener { _, onChecked ->
                if (onChecked) showNumberVehicleField()
                else hideNumberVehicleField()

                updateFinishButtonAvailability()
            }
        }
    }

    /**
     * Shows the count field, turns on the validator's vehicle flag and re-runs addTextWatchers for
     * the layouts available now.
     */
    private fun showNumberVehicleField() {
        getFormBinding().numberVehicleTextInputField.visibility = View.VISIBLE
        formFieldsValidator?.isValidateNumberOFVehicle = true
        addTextWatchers()
    }

    /**
     * The typed count is cleared when the field is hidden; updateNewCustomer also stores an empty
     * fleet size while the box is unchecked.
     */
    private fun hideNumberVehicleField() {
        getFormBinding().numberVehicleTextInputField.apply {
            visibility = View.GONE
            editText?.setText(null)
        }
        formFieldsValidator?.isValidateNumberOFVehicle = false
        addTextWatchers()
    }

    private fun initFormFieldsValidator() {
        // Every layout except the vehicle count goes through takeIfAvailable; the vehicle layout
        // is passed as is.
        val activity = getActivity() ?: return
        getFormBinding().run {
            formFieldsValidator = BusinessCustomerFormFieldsValidator(
                activity,
                uiParams,
                businessFieldsLayout.companyNameTextInputField.takeIfAvailable(),
                businessFieldsLayout.identificationNumberTextInputField.takeIfAvailable(),
                businessFieldsLayout.vatNumberTextInputField.takeIfAvailable(),
                businessFieldsLayout.addressTextInputField.takeIfAvailable(),
                businessFieldsLayout.postalCodeTextInputField.takeIfAvailable(),
                businessFieldsLayout.cityTextInputField.takeIfAvailable(),
                firstNameTextInputField.takeIfAvailable(),
                lastNameTextInputField.takeIfAvailable(),
                birthdayInputField.takeIfAvailable(),
                genderPickInputField.takeIfAvailable(),
                getFormBinding().numberVehicleTextInputField,
                lifecycleScope,
            )
        }
    }

    /**
     * Sets the translated label, then computes the button's initial enabled state.
     */
    private fun setupContinueButton() {
        getFormBinding().continueButton.root.text =
            getTranslatedString(R.string.activity_main_registration_button_continue)

        updateFinishButtonAvailability()
    }

    private fun updateTwoStepsVisibility() {
        // The Boolean two-step flag is the receiver (this@with). The credentials block, its title
        // and its mail, phone and password fields are shown only in the two-step flow, while the
        // CIN and VAT fields follow their own feature flags in either flow.
        with(uiParams.isRegistrationTwoStepsEnabled) {

            getFormBinding().apply {
                companyInformationTitle.visibility = if (this@with) View.VISIBLE else View.GONE
                userCredentialsLayout.root.visibility = if (this@with) View.VISIBLE else View.GONE
                userCredentialsLayout.loginCredentialsTitle.visibility =
                    if (this@with) View.VISIBLE else View.GONE

                userCredentialsLayout.mailTextInputField.visibility =
                    if (this@with) View.VISIBLE else View.GONE
                userCredentialsLayout.phoneSelectionInputField.visibility =
                    if (this@with) View.VISIBLE else View.GONE
                userCredentialsLayout.passwordTextInputField.visibility =
                    if (this@with) View.VISIBLE else View.GONE

                businessFieldsLayout.identificationNumberTextInputField.visibility =
                    if (uiParams.isBusinessCINFeatureEnabled) View.VISIBLE else View.GONE

                businessFieldsLayout.vatNumberTextInputField.visibility =
                    if (uiParams.isBusinessVATFeatureEnabled) View.VISIBLE else View.GONE
                companyInformationTitle.text =
                    getTranslatedString(R.string.activity_main_registration_business_company_information_title)
                userCredentialsLayout.loginCredentialsTitle.text =
                    getTranslatedString(R.string.activity_main_registration_business_user_credentials_title)
            }
        }
    }

    /**
     * Three gates in order: this form's validator, the base validate(), then the credential check;
     * each failure focuses the first error field and stops. A null validator skips the first gate
     * because null == false is false.
     */
    private suspend fun validateAndSubmit() {
        if (formFieldsValidator?.validate() == false) {
            formFieldsValidator?.requestFocusToFirstErrorField()
            return
        }

        if (!validate()) {
            requestFocusToFirstErrorField()
            return
        }

        // After the credentials pass, the registration type is added to the arguments if any
        // exist. Navigation then goes to the second-step fragment in two-step mode, or to
        // BusinessRegistrationFragment otherwise.
        validateCredentialsAndActionsInvoke(onValidateCredentialsSuccess@{
            arguments?.putString("registration_type", getString(R.string.analyticsTilingChoiceBusiness))

            screenManager?.goToFragment(
                if (uiParams.isRegistrationTwoStepsEnabled) {
                    PrivateSecondStepRegistrationFragment::class.java.canonicalName
                } else {
                    BusinessRegistrationFragment::class.java.canonicalName
                },
                arguments,
                false
            )
        })
    }
}
