/*
 * Shows and edits a business customer's organization details: company fields, a read-only phone
 * row, a billing address summary and an optional shipping address summary. On view creation it
 * builds a modifier and validator for the favourite country, fills the screen from the
 * repository's current customer, and registers as a back-stack listener so that coming back from
 * the phone or address sub-screens refreshes those rows from the repository. Saving runs in
 * lifecycleScope: it validates, drops the delivery address when the shipping checkbox is
 * unchecked, applies the form to a cloned customer and hands it to the view model. The observed
 * result replaces the repository's current customer and shows a snackbar whose callback leaves the
 * screen.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.AccountCompanyFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.modifyers.ExistBusinessCustomerModifier
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getCountryValidation
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFieldValidator
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountCompanyFragmentSetter
import java.util.Locale
import kotlinx.coroutines.launch

class AccountCompanyFragment : HeaderAbstractFragment(), FragmentManager.OnBackStackChangedListener {

    override val trackScreenNameResId = R.string.google_analytic_screen_manage_business
    override fun getHeaderStringResId(): Int = R.string.general_user_account_information_manage_business_header

    /**
     * Scoped to this fragment and built with the base class's viewModelFactory; its
     * updatedCustomer LiveData delivers the outcome of each save to onCustomerResult.
     */
    private val accountInformationViewModel: AccountInformationViewModel by viewModels { viewModelFactory }

    /**
     * Both lateinit fields are assigned in onViewCreated, so saveCompany and initViews must not
     * run before it.
     */
    private lateinit var existBusinessCustomerModifier: ExistBusinessCustomerModifier
    private lateinit var businessCustomerFieldValidator: BusinessCustomerFieldValidator

    /**
     * setHasOptionsMenu(true) in onViewCreated routes menu creation here, and clearing after super
     * removes whatever the base class added.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // No option menu needed
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()

        setHasOptionsMenu(true)
        val favCountryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
        val countryValidation = activity.getCountryValidation(favCountryCode)
        existBusinessCustomerModifier = ExistBusinessCustomerModifier(activity, view, lifecycleScope)
        // The validator comes from the modifier, so the modifier has to be built first; the
        // country validation chosen from the favourite country code sets the field rules.
        businessCustomerFieldValidator = existBusinessCustomerModifier.initValidator(countryValidation)

        // Setter
        AccountCompanyFragmentSetter().setParams(binding, uiParams)

        // Headers
        if (activity is MainActivity) {
            activity.setDefaultToolbar(companyBinding.toolbar.root, false)
        }

        // Must run after the modifier and validator exist, because initViews fills organization
        // fields through the modifier.
        initViews()
        // Uses viewLifecycleOwner, so it can only be called once the view exists.
        observeUpdatedCustomer()

        // Listen to back stack changes to refresh the phone number and addresses
        activity.supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onDestroyView() {
        // Registration happens on every view creation, so removing here keeps one listener per
        // view and stops callbacks into a fragment whose binding is gone.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        super.onDestroyView()
    }

    override fun onBackStackChanged() {
        // When this fragment is back on top, refresh the phone number and addresses
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        // The listener also fires when a sub-screen is pushed; then the last fragment is that
        // sub-screen and nothing is touched. The extra checks skip refreshing while the activity
        // finishes or the fragment is detached.
        if (currentFragment == this && activity?.isFinishing != true && isAdded) {
            val customer = flowbirdRepository.accountRepository.currentCustomer
            if (customer != null) {
                // Unlike initViews, this reads the live current customer rather than a clone, so a
                // phone number saved on the phone screen appears here.
                fillCompanyPhone(customer)
                fillBillingAddress()
                fillShippingAddress()
                // fillShippingAddress may change the row's visibility, so the checkbox is
                // re-synced from it; setting isChecked also fires the listener attached in
                // initViews, which scrolls down when checked.
                companyBinding.addShippingAddressCheckbox.isChecked = companyBinding.shippingAddressLayout.root.visibility == View.VISIBLE
            }
        }
    }

    // region initialisation

    private fun initViews() {
        val initCustomer = flowbirdRepository.accountRepository.currentCustomer

        // With no current customer the organization fields stay as inflated.
        initCustomer?.let { existBusinessCustomerModifier.fillOrganizationFields(it) }
        // On save, edits are made on a fresh clone, which is then sent. The repository's current customer only
        // changes once the server reports success. With no current customer, saving validates but
        // sends nothing.
        val newCustomer = initCustomer?.clone()

        companyBinding.floatingBottomButton.root.text = getTranslatedString(R.string.general_user_account_information_business_name_save_edit_button)
        companyBinding.floatingBottomButton.root.setOnClickListener {
            // The clone is taken at click time, so phone and addresses saved on other screens
            // are included.
            onSaveClick(flowbirdRepository.accountRepository.currentCustomer?.clone(), it)
        }

        // hide the address fields
        with(companyBinding.businessFieldsLayout) {
            // These inline address inputs stay hidden; the billing address is shown as a summary
            // row that opens its own screen.
            addressTextInputField.visibility = View.GONE
            postalCodeTextInputField.visibility = View.GONE
            cityTextInputField.visibility = View.GONE
        }

        // VAT number field
        companyBinding.businessFieldsLayout.vatNumberTextInputField.visibility = if (uiParams.isBusinessVATFeatureEnabled) View.VISIBLE else View.GONE
        companyBinding.businessFieldsLayout.vatNumberTextInputField.editText?.addTextChangedListener(object : TextWatcher {
            // Runs on every edit, so an error set by the last failed validation disappears as soon
            // as the user changes the text.
            override fun afterTextChanged(s: Editable?) {
                // Clear error when user starts typing
                companyBinding.businessFieldsLayout.vatNumberTextInputField.error = null
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Identification Number (CIN) field
        companyBinding.businessFieldsLayout.identificationNumberTextInputField.visibility = if (uiParams.isBusinessCINFeatureEnabled) View.VISIBLE else View.GONE
        companyBinding.businessFieldsLayout.identificationNumberTextInputField.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clear error when user starts typing
                companyBinding.businessFieldsLayout.identificationNumberTextInputField.error = null
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Order matters: fillShippingAddress sets the shipping row's visibility before the
        // checkbox reads it, and the checkbox is set before its listener is attached, so no scroll
        // happens at start-up.
        fillCompanyPhone(newCustomer)
        fillBillingAddress()
        fillShippingAddress()
        updateShippingVisibility(newCustomer)
        companyBinding.addShippingAddressCheckbox.isChecked = companyBinding.shippingAddressLayout.root.visibility == View.VISIBLE

        initStatePicker(companyBinding.businessFieldsLayout.statePicker)

        companyBinding.billingAddressLayout.root.setOnClickListener { onBillingAddressClick(it) }
        companyBinding.shippingAddressLayout.root.setOnClickListener { onShippingAddressClick(it) }

        companyBinding.addShippingAddressCheckbox.setOnCheckedChangeListener { _, isChecked ->
            onShippingCheckboxChanged(companyBinding, isChecked)
        }

        // Runs after initStatePicker, so the state picker ends up hidden whatever
        // isStatesAvailable returned.
        companyBinding.businessFieldsLayout.statePicker.visibility = View.GONE
    }

    private fun initStatePicker(statePicker: TextInputLayout) {
        // The cast throws if the layout's edit text is not a StatePickInputEditText.
        val stateField = statePicker.editText as StatePickInputEditText
        statePicker.visibility = if (stateField.isStatesAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Without an organization or address only the section title is set. When all four parts are
     * blank a placeholder is shown. Otherwise the main line prefers street parts and the subtext
     * holds postal code, city, state abbreviation and country; for example streetName "Main",
     * number "5", postal "1000", city "Town", country "BE" and no state give "Main, 5" over "1000
     * Town , Belgium" in an English locale.
     */
    private fun fillBillingAddress() {
        with(companyBinding.billingAddressLayout) {
            val customer = flowbirdRepository.accountRepository.currentCustomer
            customer?.organization?.getAddress()?.let { address ->
                if (address.streetName.isNullOrBlank()
                    && address.streetNumber.isNullOrBlank()
                    && address.postalCode.isNullOrBlank()
                    && address.addressLocality.isNullOrBlank()
                ) {
                    addressItemTextView.text =
                        getTranslatedString(R.string.business_modify_addresses_billing_address_address_information)
                    addressItemSubTextView.visibility = View.GONE
                    addressTitleTextView.text =
                        getTranslatedString(R.string.account_modify_addresses_billing_address_address_section_title)
                    return
                }

                val countryCode = address.addressCountry ?: ""
                // displayCountry gives the country name in the device's default display language.
                val locale = Locale("", countryCode)
                val countryName = locale.displayCountry
                val selectedProvince = address.addressRegionState
                val countryAdditionalName = selectedProvince?.twoLettersAbbreviation?.takeIf { it.isNotNullOrBlank() } ?: ""

                // When neither street part is set, this line itself carries postal code, city and
                // country, and the subtext is hidden further down so the same text is not shown
                // twice.
                addressItemTextView.text = when {
                    !address.streetName.isNullOrBlank() && !address.streetNumber.isNullOrBlank() -> "${address.streetName}, ${address.streetNumber}"
                    !address.streetName.isNullOrBlank() -> address.streetName
                    !address.streetNumber.isNullOrBlank() -> address.streetNumber
                    !address.postalCode.isNullOrBlank() && !address.addressLocality.isNullOrBlank() -> "${address.postalCode} ${address.addressLocality} $countryAdditionalName, $countryName"
                    !address.postalCode.isNullOrBlank() -> "${address.postalCode} $countryAdditionalName, $countryName"
                    !address.addressLocality.isNullOrBlank() -> "${address.addressLocality} $countryAdditionalName, $countryName"
                    else -> ""
                }

                val postalCode = address.postalCode?.takeIf { it.isNotNullOrBlank() } ?: ""
                val city = address.addressLocality.takeIf { it.isNotNullOrBlank() } ?: ""
                val postalCodeAndCity = "$postalCode $city $countryAdditionalName, $countryName"

                // If no postal code and no city, hide the subtext view
                if (address.postalCode.isNullOrBlank() && address.addressLocality.isNullOrBlank()) {
                    addressItemSubTextView.visibility = View.GONE

                    addressTitleTextView.text = getTranslatedString(R.string.account_modify_addresses_billing_address_address_section_title)
                    return
                }

                // If no street name/number, keep the address view (top view) as it is but hide the subtext view
                if (address.streetName.isNullOrBlank() && address.streetNumber.isNullOrBlank()) {
                    addressItemSubTextView.visibility = View.GONE
                } else {
                    addressItemSubTextView.text = postalCodeAndCity
                    addressItemSubTextView.visibility = View.VISIBLE
                }

            }

            // Also reached when the customer has no organization or address; the item texts then
            // keep whatever they already held.
            addressTitleTextView.text = getTranslatedString(R.string.account_modify_addresses_billing_address_address_section_title)
        }
    }

    /**
     * Formats the parsed number as "+countryCode nationalNumber", e.g. country code 33 and
     * national number 123456789 give "+33 123456789". If parsing returns null the field's text is
     * left unchanged.
     */
    private fun fillCompanyPhone(cloneCustomer: CustomerModel?) {
        val firstItemBinding = companyBinding.itemInfoPhone
        if (cloneCustomer?.organization?.telephone.isNotNullOrEmpty()) {
            val phoneNumber = parsePhoneNumber(cloneCustomer?.organization?.telephone)
            phoneNumber?.let {
                val formattedPhoneNumber = "+" + it.countryCode + " " + it.nationalNumber
                firstItemBinding.editText?.setText(formattedPhoneNumber)
            }
        } else {
            firstItemBinding.editText?.setText("")
        }
        // Removing the key listener and focusability keeps the keyboard closed and makes a tap
        // arrive as a click, which opens the phone screen.
        firstItemBinding.editText?.keyListener = null
        firstItemBinding.editText?.isFocusableInTouchMode = false
        firstItemBinding.editText?.isFocusable = false
        firstItemBinding.editText?.setOnClickListener { onPhoneFieldClick(it) }
    }

    /**
     * With no delivery address the row's visibility is left untouched. A null country hides the
     * row, which callers turn into an unchecked box; a non-null but empty country shows the row
     * with the placeholder text.
     */
    private fun fillShippingAddress() {
        val shippingLayout = companyBinding.shippingAddressLayout
        // The icon needs a context, so it is skipped when the fragment is detached.
        context?.let { ctx ->
            shippingLayout.addressItemIcon.setImageDrawable(
                AppCompatResources.getDrawable(ctx, R.drawable.ic_location_arrow)
            )
        }
        shippingLayout.addressTitleTextView.visibility = View.GONE
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val deliverAddress = customer?.organization?.getDeliverAddress()

        if (deliverAddress != null) {
            shippingLayout.root.visibility = if (deliverAddress.addressCountry != null) View.VISIBLE else View.GONE

            val countryCode = deliverAddress.addressCountry
            if (!countryCode.isNullOrEmpty()) {
                val streetName = deliverAddress.streetName
                val streetNum = deliverAddress.streetNumber
                val street = formatStreetLine(streetName, streetNum)
                val hasStreet = street.isNotEmpty()
                if (hasStreet) {
                    shippingLayout.addressItemTextView.text = street
                }
                // The street line appears only when formatStreetLine returned text, i.e. when both
                // name and number are set.
                shippingLayout.addressItemTextView.visibility = if (hasStreet) View.VISIBLE else View.GONE

                // The subtext is always shown when a country exists, since formatPostalLine falls
                // back to the country name alone.
                val locality = formatPostalLine(deliverAddress.postalCode, deliverAddress.addressLocality, countryCode)
                shippingLayout.addressItemSubTextView.text = locality
                shippingLayout.addressItemSubTextView.visibility = View.VISIBLE
            } else {
                shippingLayout.addressItemTextView.text = getTranslatedString(R.string.business_modify_addresses_billing_address_address_information)
                shippingLayout.addressItemSubTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike the billing summary, a street name or number given alone yields an empty string, so
     * the street line is hidden.
     */
    private fun formatStreetLine(streetName: String?, streetNumber: String?): String {
        return when {
            !streetName.isNullOrBlank() && !streetNumber.isNullOrBlank() -> "$streetName, $streetNumber"
            else -> ""
        }
    }

    /**
     * Commas go only between parts that exist: postal "75001", no city, code "FR" gives "75001,
     * France" in an English locale, and both blank gives just the country name.
     */
    private fun formatPostalLine(postalCode: String?, city: String?, countryCode: String?): String {
        val postal = postalCode ?: ""
        val cityName = city ?: ""
        val locale = Locale("", countryCode)
        val countryName = locale.displayCountry

        val postalBlank = postalCode.isNullOrBlank()
        val cityBlank = city.isNullOrBlank()
        return when {
            postalBlank && cityBlank -> countryName
            postalBlank -> "$cityName, $countryName"
            cityBlank -> "$postal, $countryName"
            else -> "$postal $cityName, $countryName"
        }
    }

    /**
     * Members and employees follow their own person's product order management flag; anyone else
     * sees the row when the legal entity has it active, or else when their person flag is true. It
     * is evaluated only in initViews, not on back-stack changes.
     */
    private fun updateShippingVisibility(customer: CustomerModel?) {
        val layout = companyBinding.addShippingAddressLayout
        val isEmployeeOrMember = customer?.category == CustomerCategory.MEMBER || customer?.category == CustomerCategory.EMPLOYEE
        val legalEntity = flowbirdRepository.accountRepository.legalEntity
        val isLegalEntityPOMActive = legalEntity?.productOrderManagementActive == true
        val shouldShow = if (isEmployeeOrMember) {
            customer?.person!!.isProductOrderManagementActive
        } else if (isLegalEntityPOMActive) {
            true
        } else {
            customer != null && customer.person?.isProductOrderManagementActive == true
        }
        layout.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    // endregion initialisation

    // region listeners

    private fun onSaveClick(cloneCustomer: CustomerModel?, view: View) {
        saveCompany(cloneCustomer)
    }

    private fun onPhoneFieldClick(view: View) {
        // Returning from this screen triggers onBackStackChanged, which refreshes the phone field.
        screenManager?.goToFragment(ModifyCompanyPhoneNumberFragment::class.java.canonicalName, null, false)
    }

    private fun onShippingCheckboxChanged(binding: AccountCompanyFragmentBinding, isChecked: Boolean) {
        // The scroll is posted so it runs after the layout pass that measures the newly shown
        // shipping row; scrolling at once would use the old content height.
        binding.shippingAddressLayout.root.visibility = if (isChecked) View.VISIBLE else View.GONE
        if (isChecked) {
            binding.scrollView.post { scrollToBottom(binding) }
        }
    }

    private fun onBillingAddressClick(view: View) {
        screenManager?.goToFragment(AccountCompanyBillingAddressFragment::class.java.canonicalName, null, false)
    }

    private fun onShippingAddressClick(view: View) {
        screenManager?.goToFragment(AccountCompanyShippingAddressFragment::class.java.canonicalName, null, false)
    }

    private fun scrollToBottom(binding: AccountCompanyFragmentBinding) {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * The clone is validated first; on failure focus moves to the first invalid field and nothing
     * is sent. An unchecked shipping box clears the delivery address before the form values are
     * applied, so the sent customer has no shipping address. The server's answer arrives later
     * through updatedCustomer, not in this coroutine.
     */
    private fun saveCompany(cloneCustomer: CustomerModel?) {
        val job = lifecycleScope.launch {
            companyBinding // fails early if the view binding is not available
            val eventCategory = getString(R.string.firebase_analytics_categpry_user)
            val eventAction = getString(R.string.firebase_analytics_action_update_company_data)
            // The analytics event is sent on every tap, before validation and whether or not
            // anything is saved.
            trackEvent(eventCategory, eventAction, null, null)

            val isValid = businessCustomerFieldValidator.validate()

            if (isValid) {
                cloneCustomer?.let {
                    if (!companyBinding.addShippingAddressCheckbox.isChecked) {
                        it.organization?.clearDeliverAddress()
                    }
                    existBusinessCustomerModifier.updateCustomerOrganization(it, uiParams)
                    accountInformationViewModel.updateEmailCustomer(it)
                }
            } else {
                businessCustomerFieldValidator.requestFocusToFirstErrorField()
            }
        }
        // Hands the job to ProgressBarJobUtils, which ties the progress bar's visibility to it.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    // endregion listeners

    private fun onCustomerResult(result: HttpResult<*>) {
        // Only a Success with non-null data replaces the current customer, which the fill
        // functions read on later refreshes. Results that are neither Success nor Error are
        // ignored.
        if (result is HttpResult.Success<*>) {
            (result.data as CustomerModel?)?.let { flowbirdRepository.accountRepository.setCurrentCustomer(it) }
            (requireContext().applicationContext as ApplicationParkeon).sendGAEvent(
                getString(R.string.stats_category_general_modification),
                getString(R.string.stats_action_adjust),
                getString(R.string.google_analytic_label_success)
            )
            IosStyleSnackBar.showSnackBar(
                activity,
                uiParams,
                getTranslatedString(R.string.account_organization_updated_snackbar_success_message)
            ) {
                // Passed as the snackbar's callback, so leaving the screen depends on when
                // IosStyleSnackBar invokes it.
                activity?.onBackPressed()
            }
        } else if (result is HttpResult.Error) {
            // Errors go to the base class handler with the API error carried by the result.
            onUserErrorResponse(result.parkeonApiError)
        }
    }

    private fun observeUpdatedCustomer() {
        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed.
        accountInformationViewModel.updatedCustomer.observe(viewLifecycleOwner) { onCustomerResult(it) }
    }

    /**
     * Called by the base class, which keeps the result as binding.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): AccountCompanyFragmentBinding {
        return AccountCompanyFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Casts the base class's binding on every access, so it is only usable while that binding is
     * set.
     */
    private val companyBinding: AccountCompanyFragmentBinding
        get() = binding as AccountCompanyFragmentBinding
}
