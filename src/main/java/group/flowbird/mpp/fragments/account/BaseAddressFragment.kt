/*
 * Lets the user edit a customer's address on a layout with country, state, house, street, city and
 * zip fields, then sends the current customer to the account view model when the update button is
 * tapped. onViewCreated wires everything in order: styling, validator, country picker, text
 * watchers, focus listeners, button, zip format, US zip validator and observers. A country chosen
 * in the launched selection activity sets baseAddressCountryCode, which decides whether the state
 * picker replaces the house field and which deployment settings govern postcode lookup. When
 * lookup is active, moving focus from zip or house to address or city with both filled requests a
 * postcode, and the result fills street and city. Each field edit revalidates and recomputes the
 * button's enabled state in lifecycleScope coroutines.
 */
package group.flowbird.mpp.fragments.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.databinding.MyPersonalDataAddressLayoutBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.rateplan.PostCodeResponse
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.applyZipCodeFormat
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.validation.fieldsValidator.BillingAddressStepFieldValidator
import group.flowbird.mpp.validation.inputLayout.USCountryZipCodeFieldValidator
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BaseAddressFragmentSetter
import java.util.Locale
import kotlinx.coroutines.launch

abstract class BaseAddressFragment : ScreenTrackAbstractFragment(), View.OnFocusChangeListener {

    /**
     * Subclasses may override this to change the message the US zip validator shows for an empty
     * zip; it is read only in setupUsZipValidator.
     */
    protected open val emptyZipFieldErrorMessageID: Int = R.string.error_field_empty_zip_code
    /**
     * Scoped to this fragment through viewModels with the shared viewModelFactory; its
     * updatedCustomer and postCode LiveData feed handleCustomerUpdateResult and
     * handlePostCodeResult.
     */
    private val accountViewModel: AccountInformationViewModel by viewModels { viewModelFactory }



    // Using ActivityResultContracts
    private val countryResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK result is read, so a cancelled selection keeps the current
                // country; API 33 and above use the typed getSerializableExtra overload, older
                // versions use the untyped one with a cast.
                val countrySelected: CountryHolder? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key") as CountryHolder
                } else {
                    result.data?.getSerializableExtra("com.parkeon-mpp.androidapp.country_label_bundle_key", CountryHolder::class.java)
                }
                // When the result carries no country extra, nothing is applied.
                countrySelected?.let {
                    applyCountry(it)
                }
            }
        }

    /**
     * ISO code of the chosen country; while blank, updateStateFieldVisibility skips
     * setCountryCode. It is also the key for TrademarkSingleton.getDeploymentCountry and the
     * country sent to getPostCode.
     */
    protected var baseAddressCountryCode: String? = ""
    /**
     * Passed to the state picker by setupAddressData, and applied only if the picker has states
     * for the current country.
     */
    protected var baseAddressRegionState: States? = null
    /**
     * Decides whether setupUsZipValidator attaches the US validator; the field watchers overwrite
     * it with the selected country's code after edits, but the validator check runs only once, in
     * onViewCreated.
     */
    protected open var favoriteCountry = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
    /**
     * Built in onViewCreated; until then it is null and updateButtonBottomState skips validation.
     */
    private var addressValidator: BillingAddressStepFieldValidator? = null

    /**
     * Set only by applyCountry; the generic field watchers read it to keep favoriteCountry in line
     * with the picked country.
     */
    private var selectedCountry: CountryHolder? = null
    /**
     * The default getter casts binding, so it holds only while initViewBinding inflates
     * MyPersonalDataAddressLayoutBinding; subclasses can override it.
     */
    open val addressBinding: MyPersonalDataAddressLayoutBinding
        get() = binding as MyPersonalDataAddressLayoutBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        MyPersonalDataAddressLayoutBinding.inflate(inflater, container, false)

    /**
     * Lowercases the whole string, then capitalises the first character, so "FRANCE" becomes
     * "France"; Locale.ROOT keeps the result the same on every device locale.
     */
    fun String.firstCap(): String =
        lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }

    /**
     * Does nothing when the fragment has no activity.
     */
    private fun openCountrySelection() {
        activity?.let {
            val intent = CountrySelectionActivity.getIntent(it)
            countryResultLauncher.launch(intent)
        }
    }

    /** Called by ActivityResult callback */
    private fun applyCountry(country: CountryHolder) {
        // The new code is stored before the state field is refreshed with a null state, so a state
        // from the old country is not carried over; the focus listeners are then reattached and
        // address and city made focusable again after a lookup may have locked them.
        selectedCountry = country
        baseAddressCountryCode = country.isoLocale
        addressBinding.tiCountry.editText?.setText(selectedCountry!!.name)
        updateStateFieldVisibility(null, baseAddressCountryCode)
        setZipHouseFocusListeners()
        setAddressFieldsFocusable(true)
    }

    /**
     * Reads baseAddressCountryCode and baseAddressRegionState as they stand when called, so a
     * subclass that sets them before calling super gets them applied to the state picker.
     */
    protected open fun setupAddressData() {
        updateStateFieldVisibility(baseAddressRegionState, baseAddressCountryCode)
        addressBinding.tiCountry.editText.clickOnCountryPickerEditText { openCountrySelection() }
    }

    /**
     * Finds the picker through view?.findViewById instead of the binding; if either view is
     * missing, stateAvailable stays false. With states available the picker shows, house is hidden
     * and the address hint reads street; otherwise the picker is gone, house is shown and the hint
     * reads address.
     */
    private fun updateStateFieldVisibility(stateOfResidence: States?, addressCountryCode: String?) {
        val tlStateOfResidence = view?.findViewById<MTextInputLayout>(R.id.statePickerInputLayout)
        val etxtStateOfResidence = tlStateOfResidence?.findViewById<StatePickInputEditText>(R.id.statePickedInputEditText)

        var stateAvailable = false
        if (tlStateOfResidence != null && etxtStateOfResidence != null) {
            addressCountryCode?.takeIf { it.isNotBlank() }?.let {
                etxtStateOfResidence.setCountryCode(it)
            }

            // Reflects the country code set just above; with a blank code the picker keeps
            // whatever country it had before.
            stateAvailable = etxtStateOfResidence.isStatesAvailable
            stateOfResidence?.takeIf { stateAvailable }?.let { etxtStateOfResidence.selectedValue = it }

            tlStateOfResidence.visibility = if (stateAvailable) View.VISIBLE else View.GONE
        }

        val addressBinding = this.addressBinding
        addressBinding.tiHouse.visibility = if (stateAvailable) View.GONE else View.VISIBLE
        addressBinding.tiAddress.setHint(if (stateAvailable) getTranslatedString(R.string.common_street) else getTranslatedString(R.string.common_address))
    }

    /**
     * Sends the given customer to the view model, and the outcome arrives through updatedCustomer;
     * a null customer sends nothing.
     */
    protected open fun updateCustomer(customer: CustomerModel?) {
        if (customer != null) accountViewModel.updateEmailCustomer(customer)
    }

    /**
     * Runs the validator first, which may mark fields, then enables the button only when country,
     * house, address and city, each passed through takeIfAvailable, have non-blank text. It is a
     * suspend function, so callers launch it in lifecycleScope.
     */
    open suspend fun updateButtonBottomState() {
        addressValidator?.validate()
        with(addressBinding) {
              button.root.isEnabled = (
                 tiCountry.takeIfAvailable()?.editText?.text.isNotNullOrBlank() &&
                 tiHouse.takeIfAvailable()?.editText?.text.isNotNullOrBlank() &&
                 tiAddress.takeIfAvailable()?.editText?.text.isNotNullOrBlank() &&
                 tiCity.takeIfAvailable()?.editText?.text.isNotNullOrBlank()
            )
        }
    }

    /**
     * Null layouts are skipped. After any edit, each watcher copies the selected country's ISO
     * code into favoriteCountry when they differ, clears that field's error and recomputes the
     * button state.
     */
    private fun addFieldChangeWatchers(vararg textInputFields: TextInputLayout?) {
        for (textInputField in textInputFields) {
            textInputField?.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    lifecycleScope.launch {
                        if (selectedCountry?.isoLocale != null && favoriteCountry != selectedCountry!!.isoLocale) favoriteCountry = selectedCountry!!.isoLocale
                        textInputField?.setError(null)
                        updateButtonBottomState()
                    }
                }
            })
        }
    }



    /**
     * True only when neither zip nor house has focus and address or city does; a field without an
     * EditText makes its check false.
     */
    private val isAddressOrCityFocused: Boolean
        get() = addressBinding.tiZipCode.editText?.hasFocus() == false && addressBinding.tiHouse.editText?.hasFocus() == false
                   && (addressBinding.tiAddress.editText?.hasFocus() == true || addressBinding.tiCity.editText?.hasFocus() == true)

    /**
     * Registered on the zip and house fields, so it runs when either gains or loses focus; lookup
     * needs the deployment for baseAddressCountryCode to have address autocomplete on, focus on
     * address or city, and zip and house both filled.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val accountModel = TrademarkSingleton.getDeploymentCountry(baseAddressCountryCode)
        if (accountModel?.addressAutoCompleteActive == true && isAddressOrCityFocused && isZipAndHouseFilled) {
            fetchPostCode()
        }
    }

    /**
     * Both zip and house must hold non-blank text.
     */
    private val isZipAndHouseFilled: Boolean
        get() = !addressBinding.tiZipCode.editText?.text.isNullOrBlank() &&
                !addressBinding.tiHouse.editText?.text.isNullOrBlank()

    /**
     * Called with true after a new country is applied and with false after a lookup fills street
     * and city.
     */
    private fun setAddressFieldsFocusable(isFocusable: Boolean) {
        with(addressBinding) {
            tiAddress.editText?.isFocusable = isFocusable;      tiAddress.editText?.isFocusableInTouchMode = isFocusable
            tiCity.editText?.isFocusable = false ;              tiCity.editText?.isFocusableInTouchMode = isFocusable
        }
    }

    /**
     * Sends country code, zip and house number; the response comes back through the postCode
     * LiveData.
     */
    private fun fetchPostCode() {
        accountViewModel.getPostCode(
            baseAddressCountryCode.toString(),
            addressBinding.tiZipCode.editText?.text?.toString(),
            addressBinding.tiHouse.editText?.text?.toString()
        )
    }

    /**
     * The fragment itself is the listener; assigning replaces any earlier listener on these two
     * fields.
     */
    private fun setZipHouseFocusListeners() {
        addressBinding.tiZipCode.editText?.onFocusChangeListener = this
        addressBinding.tiHouse.editText?.onFocusChangeListener = this
    }

    /**
     * Country, state and zip get their own watchers, while house, address and city share the
     * generic one. A state edit recomputes the button only when the text is non-empty, and a zip
     * edit clears only the zip error.
     */
    private fun setupTextWatchers() {
        with(addressBinding) {
            tiCountry.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNotNullOrEmpty()) favoriteCountry = baseAddressCountryCode!!
                }
            })
            tiState.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNotNullOrEmpty()) {
                        lifecycleScope.launch { updateButtonBottomState() }
                    }
                }
            })

            tiZipCode.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    lifecycleScope.launch {
                        tiZipCode.error = null
                        updateButtonBottomState()
                    }
                }
            })
            addFieldChangeWatchers(tiHouse, tiAddress, tiCity)
        }
    }

    /**
     * Returns early without an activity. The validator is attached to the zip field only for a US
     * code, and the created object is not stored here.
     */
    private fun setupUsZipValidator(favoriteCountry: String) {
        val context = activity ?: return
        if (ParkeonUtils.isUSCountryCode(favoriteCountry)) {
            USCountryZipCodeFieldValidator(
                context,
                addressBinding.tiZipCode,
                emptyZipFieldErrorMessageID,
                R.string.us_zip_code_error_invalid_hint_example,
                this.lifecycleScope
            )
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed.
     */
    private fun observeViewModel() {
        accountViewModel.updatedCustomer.observe(viewLifecycleOwner) {
          handleCustomerUpdateResult(it)
        }
        accountViewModel.postCode.observe(viewLifecycleOwner) {
            handlePostCodeResult(it)
        }
    }

    /**
     * On success, the returned customer replaces the repository's current one and a snackbar
     * appears. Its action posts ON_ADDRESS_UPDATED only when the fragment was created with
     * createArguments(true), then goes back. On error, the API error maps to a message and the
     * subclass hook runs.
     */
    private fun handleCustomerUpdateResult(result: HttpResult<CustomerModel?>) {
        if (result is HttpResult.Success) {
            result.data?.let {flowbirdRepository.accountRepository.currentCustomer = it }
            IosStyleSnackBar.showSnackBar(activity, uiParams, getTranslatedString(R.string.account_information_uodate_succeed)) {
                if (arguments?.getBoolean(ARG_KEY_SUMMARY_ADDRESS_REQ, false) == true) NotificationCenter.notify(NotificationCenter.ON_ADDRESS_UPDATED)
                activity?.onBackPressed()
            }
        } else if (result is HttpResult.Error) {
            displayMessage(UserErrorProvider.getUserErrorMessageResID(result.parkeonApiError, Constants.USER_UPDATING_ERRORS))
            onUpdateCustomerRequestError()
        }
    }

    /**
     * A successful lookup with data fills street and city, clears the house error and locks
     * address and city. A success with null data changes nothing, and an error puts a message on
     * the house field.
     */
    private fun handlePostCodeResult(result: HttpResult<PostCodeResponse?>) {
        if (result is HttpResult.Success) {
            val post = result.data
            if (post != null) {
                with(addressBinding) {
                    tiAddress.editText?.setText(post.streetName)
                    tiCity.editText?.setText(post.city)
                    tiHouse.error = null
                }
                setAddressFieldsFocusable(false)
            }
        } else if (result is HttpResult.Error) {
            addressBinding.tiHouse.error = getTranslatedString(R.string.error_post_code_not_fetched)
        }
    }

    /**
     * Empty by default; subclasses override it to react to a failed update.
     */
    open protected fun onUpdateCustomerRequestError() {
    }

    /**
     * The text, initial enabled state and click listener are set inside a coroutine whose job goes
     * to manageProgressbarVisibility. A click sends accountRepository.currentCustomer as it is at
     * that moment.
     */
    protected open fun initUpdateButton() {
        val button = addressBinding.button.root
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                button.text = getTranslatedString(R.string.my_plan_update_personal_data)
                updateButtonBottomState()
                button.setOnClickListener { updateCustomer(flowbirdRepository.accountRepository.currentCustomer) }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Does nothing when the fragment has no activity; the order below matters because
     * setupAddressData and the watchers use the binding and validator set up first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = activity ?: return

        val customer = flowbirdRepository.accountRepository.currentCustomer
        // A null customer counts as not business; the flag goes to the validator.
        val isBusiness = customer?.customerCategory == CustomerCategory.BUSINESS
        BaseAddressFragmentSetter().setParams(binding, uiParams)

        with(addressBinding) {
            (activity as? AbstractActivity)?.setDefaultToolbar(toolbar.root)

            addressValidator = BillingAddressStepFieldValidator(
                context, null,
                tiHouse, tiAddress, tiCity, tiCountry,
                lifecycleScope,
                uiParams.defaultFavouriteCountry,
                isBusiness
            )

        }
        setupAddressData()
        setupTextWatchers()
        setZipHouseFocusListeners()
        initUpdateButton()

        // The zip format follows the stored customer's favourite country, not a country picked on
        // this screen.
        flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode?.let { countryCode ->
            addressBinding.tiZipCode.editText?.let { editText ->
                editText.applyZipCodeFormat(countryCode)
            }
        }

        setupUsZipValidator(favoriteCountry)
        observeViewModel()
    }

    companion object {
        private const val ARG_KEY_SUMMARY_ADDRESS_REQ = "key_summary_address_req"

        // Makes the field non-editable and runs the action when it is tapped
        @SuppressLint("ClickableViewAccessibility")
        fun EditText?.clickOnCountryPickerEditText(onClickAction: (EditText) -> Unit) {
            this?.apply {
                keyListener = null
                isFocusableInTouchMode = false
                isFocusable = false
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        onClickAction(this)
                    }
                    true
                }
            }
        }

        /**
         * Passing true makes a successful update post ON_ADDRESS_UPDATED before navigating back;
         * the default false skips that notification.
         */
        fun createArguments(isSummaryAddressReq: Boolean = false): Bundle =
            bundleOf(
                ARG_KEY_SUMMARY_ADDRESS_REQ to isSummaryAddressReq
            )
    }

}
