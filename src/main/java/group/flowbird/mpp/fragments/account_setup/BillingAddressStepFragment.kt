/*
 * Runs the billing-address step of the account setup wizard. It pre-fills the address inputs from
 * the cached current customer, using the organization address for business customers and the
 * personal fields for everyone else. If all five fields come out filled, the inputs are locked;
 * otherwise they stay editable and text watchers enable saving. When the zip code or house number
 * loses focus, the code validates the field and, for countries with auto-complete, asks the view
 * model for a postcode lookup whose answer fills street and city. Saving writes the fields back
 * into the cached customer and sends it through the view model; the observed result advances the
 * wizard to step 3. The shared countryCode is set by pre-fill and the country picker, and read by
 * the lookup and the write-back.
 */
package group.flowbird.mpp.fragments.account_setup

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.databinding.FragmentBillingAddressBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.rateplan.PostCodeResponse
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.applyZipCodeFormat
import group.flowbird.mpp.validation.fieldsValidator.BillingAddressStepFieldValidator
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BillingAddressStepFragmentSetter
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Step "Billing Address" of the account setup wizard.
 *
 * - If the customer has a full address (zip, street, city, house number, country),
 *   all fields are pre-filled and read-only.
 * - If the address is missing or incomplete, fields are pre-filled where possible and
 *   left editable; the save button is enabled once every field is filled.
 */
class BillingAddressStepFragment(
    override val trackScreenNameResId: Int? = R.string.analytics_screen_billing_address_step
) : ScreenTrackAbstractFragment() {

    /**
     * Computed once when the fragment instance is created, as the lowercased category string of
     * the cached customer, or null when there is no customer. It is used only as an analytics
     * value, so later changes to the customer are not reflected here.
     */
    private val customerCategory = flowbirdRepository.accountRepository.currentCustomer
        ?.customerCategory?.category?.lowercase()

    /** Tracks whether the user has actually modified any field. */
    private var hasUserEdited = false

    /**
     * Stays null until onViewCreated builds it. Every caller uses a safe call, and in saveCustomer
     * a missing validator counts as invalid, so nothing is saved.
     */
    private var fieldValidator: BillingAddressStepFieldValidator? = null

    /**
     * ISO country code of the address. It stays empty until fillFromCustomer or the country picker
     * sets it, and it is written verbatim into the saved country field.
     */
    private var countryCode: String = ""

    /**
     * Scoped to this fragment and built by the shared viewModelFactory; its updatedCustomer and
     * postCode LiveData carry the results of the save and lookup requests.
     */
    private val viewModel: AccountInformationViewModel by viewModels { viewModelFactory }

    /**
     * Registered as a property initializer so registration happens during fragment construction,
     * which the Activity Result API requires; registering later, for example from a click, would
     * throw.
     */
    private val countrySelectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onCountryResult(result) }

    /**
     * Falls back to the translated "ignored" label when there is no customer category, and to an
     * empty string when the fragment is also detached from its activity.
     */
    override fun getScreenTrackedParams(): List<Pair<Int, String>>? =
        arrayListOf(
            R.string.analytics_parameter_customer_category_key to (customerCategory
                ?: (activity?.getString(R.string.analytics_parameter_customer_category_ignored)
                    ?: ""))
        )

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentBillingAddressBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BillingAddressStepFragmentSetter().setParams(binding, uiParams)

        // Passed to the validator so it can apply business-specific rules; compared against the
        // enum, unlike the lowercased string used for analytics.
        val isBusinessAccount =
            flowbirdRepository.accountRepository.currentCustomer?.customerCategory ==
                    CustomerCategory.BUSINESS

        // Replaces the street input's hint with the translated street label after the white-brand
        // setter has run.
        getLayoutBinding().billingAddressLayout.tiAddress.hint = getTranslatedString(R.string.street)

        // Built before initViews so the focus listeners and saveCustomer, which call
        // zipCodeValidator, houseValidator and validate(), find a validator in place.
        fieldValidator = BillingAddressStepFieldValidator(
            context,
            getLayoutBinding().billingAddressLayout.tiZipCode,
            getLayoutBinding().billingAddressLayout.tiHouse,
            getLayoutBinding().billingAddressLayout.tiAddress,
            getLayoutBinding().billingAddressLayout.tiCity,
            getLayoutBinding().billingAddressLayout.tiCountry,
            lifecycleScope,
            uiParams.defaultFavouriteCountry,
            isBusinessAccount
        )

        // Views are filled and locked or unlocked before observers attach, so the observer
        // callbacks always act on an initialized layout.
        initViews()
        observeViewModel()
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Observers
    // ═══════════════════════════════════════════════════════════════════════════

    private fun observeViewModel() {
        // Both observers are bound to the view lifecycle, so callbacks stop once the view is
        // destroyed and never touch a dead binding.
        viewModel.updatedCustomer.observe(viewLifecycleOwner, ::onCustomerUpdated)
        viewModel.postCode.observe(viewLifecycleOwner, ::onPostCodeResult)
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Init & Layout
    // ═══════════════════════════════════════════════════════════════════════════

    private fun initViews() {
        val binding = getLayoutBinding()

        binding.gasHeaderLayout.headerText.text =
            getTranslatedString(R.string.billing_address_title)
        binding.gasHeaderLayout.headerMessageTextView.text =
            getTranslatedString(R.string.gas_setup_account_billing_address_description)

        binding.btnSave.setOnClickListener { onSaveClick(it) }

        // Pre-fill from customer data
        fillFromCustomer()

        // Hide the address title
        val billingAddrLayout = binding.billingAddressLayout
        // The shared address layout has its own title, which is hidden here because the step
        // header already shows one.
        billingAddrLayout.addressTitle.visibility = View.GONE

        // Judged on the text fillFromCustomer just set. For example, a personal customer whose
        // street is null leaves the street input empty, so the whole form stays editable.
        if (isAddressComplete()) {
            // Address already filled — lock everything
            binding.btnSave.isEnabled = true
            binding.btnSave.text = getTranslatedString(R.string.update)

            // With the key listeners removed, typing is impossible. No watchers or country picker
            // are installed in this branch, so hasUserEdited stays false and save only advances
            // the wizard.
            billingAddrLayout.tiZipCode.editText?.keyListener = null
            billingAddrLayout.tiHouse.editText?.keyListener = null
            billingAddrLayout.tiAddress.editText?.keyListener = null
            billingAddrLayout.tiCity.editText?.keyListener = null
            billingAddrLayout.tiCountry.editText?.keyListener = null
        } else {
            // Address incomplete — keep fields editable, save disabled until filled
            hasUserEdited = false
            // The save button stays disabled until a watcher sees all five inputs non-empty.
            binding.btnSave.isEnabled = false
            binding.btnSave.text = getTranslatedString(R.string.gas_setup_invoice_save_next)

            setupCountryPicker()
            // Watchers are added after the pre-fill, so the setText calls in fillFromCustomer do
            // not count as user edits or touch the button.
            addValidationWatchers(
                binding.billingAddressLayout.tiZipCode,
                binding.billingAddressLayout.tiHouse,
                binding.billingAddressLayout.tiAddress,
                binding.billingAddressLayout.tiCity,
                binding.billingAddressLayout.tiCountry,
            )

            // Focus loss on zip or house number is what triggers validation and the postcode
            // lookup; both fields are checked again inside fetchPostCodeSuggestions.
            billingAddrLayout.tiZipCode.editText?.setOnFocusChangeListener { view, hasFocus ->
                onZipCodeFocusChanged(view, hasFocus)
            }
            billingAddrLayout.tiHouse.editText?.setOnFocusChangeListener { view, hasFocus ->
                onHouseFocusChanged(view, hasFocus)
            }
        }

        // Apply zip code format for country (both branches)
        flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode?.let { cc ->
            getLayoutBinding().billingAddressLayout.tiZipCode.editText?.applyZipCodeFormat(cc)
        }
    }

    /**
     * True only when all five inputs have non-empty text; a missing EditText counts as empty. The
     * state picker is not part of this check.
     */
    private fun isAddressComplete(): Boolean {
        val addr = getLayoutBinding().billingAddressLayout
        return !addr.tiZipCode.editText?.text.isNullOrEmpty() &&
                !addr.tiAddress.editText?.text.isNullOrEmpty() &&
                !addr.tiCity.editText?.text.isNullOrEmpty() &&
                !addr.tiHouse.editText?.text.isNullOrEmpty() &&
                !addr.tiCountry.editText?.text.isNullOrEmpty()
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Country picker
    // ═══════════════════════════════════════════════════════════════════════════

    private fun setupCountryPicker() {
        // The country input becomes a tap target only. Because it cannot take focus, one tap fires
        // the click listener and opens the picker instead of focusing the field.
        getLayoutBinding().billingAddressLayout.tiCountry.editText?.apply {
            keyListener = null
            isFocusable = false
            isFocusableInTouchMode = false
            setOnClickListener { openCountrySelection() }
        }
    }

    /**
     * Clears zip, house, street and city but not country. Each clear fires the watchers, so the
     * save button becomes disabled again.
     */
    private fun clearAddressFields() {
        val addr = getLayoutBinding().billingAddressLayout
        addr.tiZipCode.clearField()
        addr.tiHouse.clearField()
        addr.tiAddress.clearField()
        addr.tiCity.clearField()

    }

    /**
     * A cancelled picker leaves everything unchanged. On success the chosen holder supplies both
     * the displayed name and the ISO code stored in countryCode.
     */
    private fun onCountryResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        val holder = result.data?.getSerializableExtra(
            "com.parkeon-mpp.androidapp.country_label_bundle_key"
        ) as CountryHolder

        getLayoutBinding().billingAddressLayout.tiCountry.editText?.setText(holder.name)
        countryCode = holder.isoLocale

        // For NL the current entries and their focusability are kept. For any other country,
        // street and city become editable again and the four address fields are emptied; for
        // example, picking BE leaves only the country filled and save disabled.
        if (countryCode != "NL") {    // Re-enable manual entry and clear the address fields
            setAddressFieldsFocusable(true)
            clearAddressFields()
        }

        // A null state means the picker resets to the first state of the new country's list, or
        // the state row is hidden if that country has none.
        updateStateField(null, countryCode)
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Address Auto-Complete (postcode lookup)
    // ═══════════════════════════════════════════════════════════════════════════

    private fun onZipCodeFocusChanged(view: View, hasFocus: Boolean) {
        // Validation and lookup run in lifecycleScope, so the work is dropped if the fragment is
        // destroyed.
        if (!hasFocus) {
            lifecycleScope.launch {
                fieldValidator?.zipCodeValidator?.validate()
                fetchPostCodeSuggestions()
            }
        }
    }

    private fun onHouseFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            lifecycleScope.launch {
                fieldValidator?.houseValidator?.validate()
                fetchPostCodeSuggestions()
            }
        }
    }

    /**
     * Looks up only when the deployment country has auto-complete turned on, neither input holds
     * focus, and both have text. Moving from zip straight into house number does no lookup because
     * house has focus; leaving house number afterwards does.
     */
    private fun fetchPostCodeSuggestions() {
        val addr = getLayoutBinding().billingAddressLayout
        // An unknown or empty countryCode yields no deployment country, which turns auto-complete
        // off.
        val country = TrademarkSingleton.getDeploymentCountry(countryCode)
        val isAutoCompleteActive = country?.addressAutoCompleteActive ?: false

        if (!isAutoCompleteActive) return
        // Only look up once both fields exist and neither is being edited
        if (addr.tiZipCode.editText?.hasFocus() != false) return
        if (addr.tiHouse.editText?.hasFocus() != false) return

        val zipCode = addr.tiZipCode.editText?.text?.toString()
        val house = addr.tiHouse.editText?.text?.toString()

        if (!zipCode.isNullOrBlank() && !house.isNullOrBlank()) {
            // The answer arrives asynchronously through the postCode LiveData, handled by
            // onPostCodeResult.
            viewModel.getPostCode(countryCode, zipCode, house)
        }
    }

    /**
     * A successful lookup fills street and city, clears the house error and makes both fields
     * unfocusable. These setText calls also fire the watchers, which marks the form as edited and
     * re-checks the save button. A success with null data changes nothing.
     */
    private fun onPostCodeResult(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success -> {
                (result.data as PostCodeResponse?)?.let { postCode ->
                    getLayoutBinding().billingAddressLayout.tiAddress.editText
                        ?.setText(postCode.streetName)
                    getLayoutBinding().billingAddressLayout.tiCity.editText
                        ?.setText(postCode.city)
                    getLayoutBinding().billingAddressLayout.tiHouse.error = null
                    setAddressFieldsFocusable(false)
                }
            }

            is HttpResult.Error -> {
                // On a failed lookup the user types street and city by hand;
                // setAddressFieldsFocusable(true) also moves focus to street.
                getLayoutBinding().billingAddressLayout.tiHouse.error =
                    getTranslatedString(R.string.address_not_found)
                setAddressFieldsFocusable(true)
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Customer Model
    // ═══════════════════════════════════════════════════════════════════════════

    private fun fillFromCustomer() {
        // When detached, or when no customer is cached, nothing is filled, so isAddressComplete is
        // false and the form stays editable.
        if (activity == null) return

        val addrLayout = getLayoutBinding().billingAddressLayout
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return

        when (customer.customerCategory) {
            CustomerCategory.BUSINESS -> {
                // A business customer without an organization or address gets no pre-fill at all,
                // and countryCode stays empty.
                customer.organization?.getAddress()?.let { address ->
                    addrLayout.tiHouse.editText?.setText(address.streetNumber ?: "")
                    addrLayout.tiAddress.editText?.setText(address.streetName ?: "")
                    addrLayout.tiZipCode.editText?.setText(address.postalCode ?: "")
                    addrLayout.tiCity.editText?.setText(address.addressLocality ?: "")

                    // The address country takes priority, then the customer's favourite country,
                    // then an empty string, in which case the country input stays blank.
                    countryCode = if (!address.addressCountry.isNullOrEmpty()) {
                        address.addressCountry!!
                    } else {
                        customer.favouriteCountryCode ?: ""
                    }

                    if (countryCode.isNotEmpty()) {
                        // The name comes from the device's default locale; for example, code "NL"
                        // shows "Netherlands" under an English locale.
                        addrLayout.tiCountry.editText?.setText(
                            Locale("", countryCode).displayCountry
                        )
                        updateStateField(address.addressRegionState, countryCode)
                    }
                }
            }

            else -> {
                addrLayout.tiZipCode.editText?.setText(customer.postalCodePersonal)
                addrLayout.tiHouse.editText?.setText(customer.streetNumberPersonal)
                addrLayout.tiAddress.editText?.setText(customer.streetPersonal)
                addrLayout.tiCity.editText?.setText(customer.cityOfResidencePersonal)

                countryCode = if (!customer.countryOfResidencePersonal.isNullOrEmpty()) {
                    customer.countryOfResidencePersonal!!
                } else {
                    // Unlike the business branch, the fallback here goes through ParkeonUtils
                    // rather than reading favouriteCountryCode directly.
                    ParkeonUtils.getFavouriteCountryCode(
                        flowbirdRepository.accountRepository, uiParams
                    )
                }

                if (countryCode.isNotEmpty()) {
                    addrLayout.tiCountry.editText?.setText(
                        Locale("", countryCode).displayCountry
                    )
                    updateStateField(customer.stateOfResidencePersonal, countryCode)
                }
            }
        }
    }

    /**
     * Writes the inputs into the organization's address object in place. streetAddress joins
     * number and name with a space, so "12" and "Main St" give "12 Main St". The state is written
     * only while the state row is visible, so a hidden row leaves the existing region untouched.
     */
    private fun fillAddressModel(address: AddressModel) {
        val addr = getLayoutBinding().billingAddressLayout

        address.postalCode = addr.tiZipCode.editText?.text?.toString()
        address.streetNumber = addr.tiHouse.editText?.text?.toString()
        address.streetName = addr.tiAddress.editText?.text?.toString()
        address.addressLocality = addr.tiCity.editText?.text?.toString()
        address.addressCountry = countryCode
        address.streetAddress =
            "${address.streetNumber} ${address.streetName}"

        if (addr.tiState.visibility == View.VISIBLE) {
            address.addressRegionState = addr.pickStateInput.selectedValue
        }
    }

    /**
     * Same write-back for non-business customers, done through the customer's update methods, with
     * the same rule that the state is saved only while its row is shown.
     */
    private fun fillCustomerModel(customer: CustomerModel) {
        val addr = getLayoutBinding().billingAddressLayout

        customer.updatePostalCode(addr.tiZipCode.editText?.text?.toString())
        customer.updateStreetNumber(addr.tiHouse.editText?.text?.toString())
        customer.updateStreet(addr.tiAddress.editText?.text?.toString())
        customer.updateCityOfResidence(addr.tiCity.editText?.text?.toString())
        customer.updateCountryOfResidence(countryCode)

        if (addr.tiState.visibility == View.VISIBLE) {
            customer.updateStateOfResidence(addr.pickStateInput.selectedValue)
        }
    }

    /**
     * A null country code falls back to the brand's default favourite country. The selection uses
     * the given state, or else the first entry of that country's list. Countries without states
     * get an emptied picker and a hidden row, which also stops the state from being saved.
     */
    private fun updateStateField(
        stateOfResidence: States?,
        addressCountryCode: String?
    ) {
        val addr = getLayoutBinding().billingAddressLayout
        val code = addressCountryCode ?: uiParams.defaultFavouriteCountry

        if (with(States) { code.isStatesAvailable() }) {
            addr.pickStateInput.apply {
                listOfSelection = States.getListStatesByCountry(code)
                selectedValue = stateOfResidence ?: listOfSelection?.get(0)
            }
            addr.tiState.visibility = View.VISIBLE
        } else {
            addr.pickStateInput.apply {
                listOfSelection = null
                selectedValue = null
            }
            addr.tiState.visibility = View.GONE
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Save
    // ═══════════════════════════════════════════════════════════════════════════

    private fun onSaveClick(view: View) {
        // The analytics event is sent only while attached; the save logic below runs regardless.
        checkIfFragmentAttached {
            trackEvent(
                getString(R.string.analytic_event_personal_details_submit),
                Bundle().apply {
                    putString(
                        getString(R.string.analytics_parameter_customer_category_key),
                        customerCategory
                    )
                }
            )
        }
        // A false flag skips the network call and just advances. In the editable branch the button
        // only enables after a watcher fires, and each firing sets this flag, so in practice the
        // skip happens only in the locked branch.
        if (hasUserEdited) {
            saveCustomer()
        } else {
            markStepCompleted()
            goToSelectionStep()
        }
    }

    /**
     * An invalid form or a missing customer ends the coroutine silently. Otherwise the fields are
     * written into the cached customer object itself before the request, and the outcome arrives
     * through the updatedCustomer observer. The progress bar follows the launched job.
     */
    private fun saveCustomer() {
        val job = lifecycleScope.launch {
            val isValid = fieldValidator?.validate() ?: false
            if (!isValid) return@launch

            val customer = flowbirdRepository.accountRepository.currentCustomer
                ?: return@launch

            when (customer.customerCategory) {
                CustomerCategory.BUSINESS -> {
                    customer.organization?.getAddress()?.let { fillAddressModel(it) }
                }

                else -> fillCustomerModel(customer)
            }

            viewModel.updateEmailCustomer(customer)
        }

        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    /**
     * On success the cached customer is replaced by the returned one when present, the step is
     * marked done, and the wizard moves to step 3. On error, code 0 goes to the generic failure
     * handler, and any other code is shown as address-not-found on the house field. Both error
     * paths make street and city editable again.
     */
    private fun onCustomerUpdated(result: HttpResult<*>) {
        when (result) {
            is HttpResult.Success -> {
                (result.data as CustomerModel?)?.let { customer ->
                    flowbirdRepository.accountRepository.currentCustomer =
                        customer
                }

                markStepCompleted()
                IosStyleSnackBar.showSnackBar(
                    activity, R.id.ll_payment_confirmation, uiParams,
                    getTranslatedString(R.string.information_updated)
                )
                goToSelectionStep()
            }

            is HttpResult.Error -> {
                if (result.parkeonApiError.responseErrorCode == 0) {
                    onUnSuccessResponse(result.parkeonApiError)
                } else {
                    getLayoutBinding().billingAddressLayout.tiHouse.error =
                        getTranslatedString(R.string.address_not_found)
                }
                setAddressFieldsFocusable(true)
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Navigation
    // ═══════════════════════════════════════════════════════════════════════════

    private fun markStepCompleted() {
        (activity as AccountSetupActivity?)?.setLastCompletedStep(2)
    }

    /**
     * Does nothing when detached. The button label is updated before the activity switches to
     * selection step 3.
     */
    private fun goToSelectionStep() {
        val accountSetupActivity = activity as AccountSetupActivity? ?: return
        getLayoutBinding().btnSave.text = getTranslatedString(R.string.save_continue)
        accountSetupActivity.setSelectionFragment(3)
    }

    /**
     * Launching needs an attached activity to build the intent; when detached the tap is ignored.
     */
    private fun openCountrySelection() {
        activity?.let { countrySelectionLauncher.launch(CountrySelectionActivity.getIntent(it)) }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Validators
    // ═══════════════════════════════════════════════════════════════════════════

    private fun addValidationWatchers(vararg textInputFields: TextInputLayout?) {
        // Every text change, typed or programmatic, clears that field's error, recomputes whether
        // save is enabled, and marks the form as user-edited.
        for (textInputField in textInputFields) {
            textInputField?.editText?.addTextChangedListener(object : TextWatcher {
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
                    textInputField.error = null
                    getLayoutBinding().btnSave.isEnabled =
                        isAddressComplete()
                    hasUserEdited = true
                }
            })
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Helpers
    // ═══════════════════════════════════════════════════════════════════════════

    private fun setAddressFieldsFocusable(enable: Boolean) {
        // Only street and city are toggled, since those are the fields a postcode lookup fills.
        // Enabling also moves focus to street; disabling leaves focus where it is.
        val addr = getLayoutBinding().billingAddressLayout
        listOf(addr.tiAddress, addr.tiCity).forEach {
            it.editText?.isFocusable = enable
            it.editText?.isFocusableInTouchMode = enable
        }
        if (enable) addr.tiAddress.editText?.requestFocus()
    }

    /**
     * The cast holds because initViewBinding always inflates FragmentBillingAddressBinding.
     */
    private fun getLayoutBinding(): FragmentBillingAddressBinding =
        binding as FragmentBillingAddressBinding
}
