/*
 * Shows and edits the signed-in customer's contact data and summarises the billing and delivery
 * addresses, then saves the edits to the server. Names are always shown; birthday and gender are
 * shown only in post-payment countries. On view creation the form is filled from the account
 * repository's current customer, and that person is copied into cachedPerson. Text watchers then
 * enable the save button only while hasUnsavedChanges finds a difference from that copy. Saving
 * writes the form into the current customer, sends it with Rest.updateEmailCustomer, and on error
 * rolls the customer back from the copy. Back navigation asks before discarding edits, and a
 * back-stack listener refreshes the address summaries when this screen is on top again.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.databinding.MyPersonalDataAddressItemLayoutBinding
import group.flowbird.mpp.databinding.MyPersonalDataFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.formatDate
import group.flowbird.mpp.utils.formatToBirthDayPattern
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.validation.fieldsValidator.MyPersonalDataContactFieldValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.textInput.DatePickerInputField
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.MyPersonalDataFragmentSetter

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Serves both as the back-press handler the hosting activity calls and as a back-stack listener;
 * the listener is registered at the end of onViewCreated and removed in onDestroy.
 */
class MyPersonalDataFragment : HeaderAbstractFragment(), OnBackFragmentPressedActivity.OnBackFragmentPressed,
    FragmentManager.OnBackStackChangedListener {

    /**
     * The base class holds a plain ViewBinding; this cast holds because initViewBinding inflates
     * MyPersonalDataFragmentBinding.
     */
    private fun binding() = binding as MyPersonalDataFragmentBinding

    /**
     * Copy of the person data as it was before editing. hasUnsavedChanges compares the form
     * against it, and the error path of updateCustomer writes it back into the customer. Only its
     * fields are changed; the instance is never replaced.
     */
    private val cachedPerson = PersonModel()
    private var contactFieldValidator: MyPersonalDataContactFieldValidator? = null
    /**
     * Set after the user confirms discarding or after a successful save, so the next
     * onBackFragmentPressed pops instead of asking again. Nothing sets it back to false.
     */
    private var discardConfirmed = false

    override fun getHeaderStringResId(): Int = R.string.my_personal_data
    override val trackScreenNameResId: Int = R.string.s_upcomer_my_personal_data

    override fun initViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = MyPersonalDataFragmentBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be an AuthenticatedActivity; with no activity, setup stops and no
        // listeners are wired.
        val abstractActivity = (activity as AuthenticatedActivity?) ?: return

        abstractActivity.setDefaultToolbar(binding().toolbar.root)
        MyPersonalDataFragmentSetter().setParams(binding, uiParams)

        abstractActivity.resources?.getStringArray(R.array.genders)
        // Post-payment countries get the birthday and gender fields and a validator; elsewhere
        // both fields stay hidden and contactFieldValidator stays null.
        val isPostPaymentCountry =
            MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)

        binding().contactInfoLayout.apply {
            birthdayInputField.visibility = if (isPostPaymentCountry == true) View.VISIBLE else View.GONE
            genderPickInputField.visibility = if (isPostPaymentCountry == true) View.VISIBLE else View.GONE

            if (isPostPaymentCountry == true) {
                // Inside this branch both optional fields were just made visible, so both are
                // passed to the validator.
                contactFieldValidator = MyPersonalDataContactFieldValidator(
                    abstractActivity,
                    firstNameTextInputField,
                    lastNameTextInputField,
                    if (birthdayInputField.visibility == View.VISIBLE) binding().contactInfoLayout.birthdayInputField else null,
                    if (genderPickInputField.visibility == View.VISIBLE) binding().contactInfoLayout.genderPickInputField else null,
                    lifecycleScope
                )
            }
        }

        // initViews fills the form before the watchers are attached, so the initial setText calls
        // do not run updateSaveButtonState.
        initViews()
        bindContactFieldWatchers()

        binding().button.root.text = getTranslatedString(R.string.save_changes)
        binding().button.root.setOnClickListener(::onSaveClick)

        binding().toolbar.root.setNavigationOnClickListener(::onBackClick)
        binding().billingAddressLayout.root.setOnClickListener(::onBillingClick)
        binding().shippingAddressLayout.root.setOnClickListener(::onShippingClick)
        // Checking the box with an existing delivery address and no form edits disables save,
        // since nothing would change. Unchecking with an existing delivery address enables save,
        // because saving with the box unchecked clears that address in updateCustomer.
        binding().addShippingAddressCheckbox.setOnCheckedChangeListener { _, isChecked ->
            binding().shippingAddressLayout.root.visibility = if (isChecked) View.VISIBLE else View.GONE
            val hasDeliverAddress = !flowbirdRepository.accountRepository.currentCustomer?.person?.deliverAddress?.addressCountry.isNullOrEmpty()
            if (isChecked) {
                // Scroller to bottom to see the shippingAddressLayout displayed
                binding().scrollView.post { binding().scrollView.fullScroll(View.FOCUS_DOWN) }
                if (hasDeliverAddress && !hasUnsavedChanges()) {
                    binding().button.root.isEnabled = false
                }
            } else {
                if (hasDeliverAddress) {
                    binding().button.root.isEnabled = true
                }
            }
        }

        // The copy is taken after initViews has filled the form, so the form and cachedPerson
        // match and hasUnsavedChanges starts false.
        flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
            cachePersonFromCustomer(customer)
        }

        updateSaveButtonState()

        abstractActivity.supportFragmentManager.addOnBackStackChangedListener(this)
    }

    /**
     * Clears the field's error and re-evaluates the save button after each text change. A null
     * layout, or one without an editText, is ignored.
     */
    private fun addErrorResetWatcher(textInput: TextInputLayout?) {
        textInput?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                textInput.error = null
                updateSaveButtonState()
            }
        })
    }

    /**
     * Reached from both the toolbar navigation click and the activity's back handling.
     */
    override fun onBackFragmentPressed() {
        if (hasUnsavedChanges() && !discardConfirmed) {
            showDiscardDialog()
        } else {
            (activity as? OnBackFragmentPressedActivity)?.popBackStack()
        }
    }

    override fun onBackStackChanged() {
        // Runs on every back-stack change of the activity and goes on only when this fragment is
        // the last in the manager's list, for example after returning from an address screen.
        val currentFragment = activity?.supportFragmentManager?.fragments?.last()
        if (currentFragment != this) return  // only refresh when this fragment is on top

        if (activity?.isFinishing == true || !isAdded) return

        updateBillingAddress()
        updateShippingAddress()
        // Re-syncs the checkbox with the visibility updateShippingAddress may have changed; a
        // changed value fires the listener set in onViewCreated.
        binding().addShippingAddressCheckbox.isChecked = binding().shippingAddressLayout.root.visibility == View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
    }

    /**
     * Sets the title first, then returns early without a customer or address, which leaves the
     * previous summary text in place.
     */
    private fun updateBillingAddress() {
        val billingAddressLayoutBinding: MyPersonalDataAddressItemLayoutBinding =
            binding().billingAddressLayout

        val customer = flowbirdRepository.accountRepository.currentCustomer

        val isPostPaymentCountry =
            MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)

        billingAddressLayoutBinding.addressTitleTextView.setText(
            if (isPostPaymentCountry == true) {
                getTranslatedString(R.string.billing_address)
            } else {
                getTranslatedString(R.string.adress)
            }
        )

        val address = customer?.person?.address ?: return
        // When all four fields are blank, a not-set-up text is shown and the second line is
        // hidden.
        val noBillingAddress =
            address?.streetName.isNullOrBlank() && address?.streetNumber.isNullOrBlank() && address?.postalCode.isNullOrBlank() && address?.addressLocality.isNullOrBlank()

        if (noBillingAddress) {
            billingAddressLayoutBinding.addressItemTextView.setText(getTranslatedString(R.string.adress_not_set_up))
            billingAddressLayoutBinding.addressItemSubTextView.visibility = View.GONE
            return
        }
// Retrieve the country name based on the country code from address.addressCountry
        val localeAddressCountry =
            address?.addressCountry?.let { countryCode ->
                Locale(
                    "",
                    countryCode
                )
            }
        // Locale with an empty language and the country code gives the country's name in the
        // default locale, e.g. "US" gives "United States" in English; the name is empty when no
        // code is set.
        val titleAddressCountry = localeAddressCountry?.displayCountry ?: ""

        // Two-letter region abbreviation from address.addressRegionState
        val regionState = address?.addressRegionState?.twoLettersAbbreviation.takeIf { it.isNotNullOrBlank() } ?: ""

        // Update the address text views
        val addressTextView: TextView = billingAddressLayoutBinding.addressItemTextView
        val addressSubTextView: TextView = billingAddressLayoutBinding.addressItemSubTextView
        // The first match wins. Street "Main St" with number "5" gives "Main St, 5". With no
        // street data, postal "94103", locality "San Francisco", region "CA" and country "US" give
        // "94103 San Francisco CA, United States".
        val addressMainText = when {
            address?.streetName.isNotNullOrBlank() && address?.streetNumber.isNotNullOrBlank() -> {
                "${address.streetName}, ${address.streetNumber}"
            }
            address?.streetName.isNotNullOrBlank() -> {
                address.streetName ?: ""
            }
            address?.streetNumber.isNotNullOrBlank() -> {
                address.streetNumber ?: ""
            }
            address?.postalCode.isNotNullOrBlank() && address?.addressLocality.isNotNullOrBlank() -> {
                "${address.postalCode} ${address.addressLocality} $regionState, $titleAddressCountry"
            }
            address?.postalCode.isNotNullOrBlank() -> {
                "${address.postalCode} ${regionState}, $titleAddressCountry"
            }
            address?.addressLocality.isNotNullOrBlank() -> {
                "${address.addressLocality} ${regionState}, $titleAddressCountry"
            }
            else -> ""
        }
        addressTextView.text = addressMainText

        val subPostalCode = address?.postalCode.takeIf { it.isNotNullOrBlank() } ?: ""
        val subLocality = address?.addressLocality.takeIf { it.isNotNullOrBlank() } ?: ""
        // With the values above this is "94103 San Francisco CA United States".
        val addressSubText = "${subPostalCode}${" "}${subLocality}${" "}${regionState} ${titleAddressCountry}"
        // The second line is shown only when the first line holds street data and a postal code or
        // locality exists. Otherwise the first line already carries the postal and locality text.
        if (!(address?.postalCode).isNullOrBlank() || !(address?.addressLocality).isNullOrBlank()) {
            if (!(address?.streetName).isNullOrBlank()) {
                addressSubTextView.text = addressSubText
                addressSubTextView.visibility = View.VISIBLE
            }
            else if (!(address?.streetNumber).isNullOrBlank()) {
                addressSubTextView.text = addressSubText
                addressSubTextView.visibility = View.VISIBLE
            }
            else {
                addressSubTextView.visibility = View.GONE
            }
        } else {
            addressSubTextView.visibility = View.GONE
        }
    }

    /**
     * Always sets the truck icon and hides the title, then returns early when there is no customer
     * or no delivery address.
     */
    private fun updateShippingAddress() {
        val shippingAddressLayoutBinding: MyPersonalDataAddressItemLayoutBinding =
            binding().shippingAddressLayout
        context?.let {
            shippingAddressLayoutBinding.addressItemIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    it,
                    R.drawable.ic_truck
                )
            )
        }
        shippingAddressLayoutBinding.addressTitleTextView.visibility = View.GONE
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return

        val deliverAddress = customer.person.deliverAddress ?: return
        val legalEntities = flowbirdRepository.accountRepository.legalEntity
        // A missing legal entity counts as inactive, and business customers cannot edit.
        val fieldEditable = (legalEntities?.productOrderManagementActive ?: false)  &&
                customer.category != CustomerCategory.BUSINESS

        // A non-null but empty country still makes the layout visible, and the next branch then
        // shows the not-set-up text.
        shippingAddressLayoutBinding.root.visibility = if (deliverAddress.addressCountry != null && fieldEditable) View.VISIBLE else View.GONE
        if(deliverAddress.addressCountry.isNullOrEmpty()) {
            shippingAddressLayoutBinding.addressItemTextView.text = getTranslatedString(R.string.adress_not_set_up)
            shippingAddressLayoutBinding.addressItemSubTextView.visibility = View.GONE
        }
        else {
            val streetAndNumber =
                "${deliverAddress.streetName ?: ""}, ${deliverAddress.streetNumber ?: ""}"
            shippingAddressLayoutBinding.addressItemTextView.text = streetAndNumber
            val localeAddressCountry = Locale("", deliverAddress.addressCountry.toString())
            val countryName = localeAddressCountry.displayCountry
            val deliverAddressSubText =
                "${deliverAddress.postalCode} ${deliverAddress.addressLocality}, $countryName"
            shippingAddressLayoutBinding.addressItemSubTextView.text = deliverAddressSubText
            shippingAddressLayoutBinding.addressItemSubTextView.visibility = View.VISIBLE
        }
    }
    /**
     * Unlike updateShippingAddress, this also excludes member and employee customers, and it sets
     * the shipping layout's visibility without checking for a delivery address.
     */
    private fun updateAddShippingVisibility() {
        val addShippingLayout = binding().addShippingAddressLayout
        val shippingLayout = binding().shippingAddressLayout.root

        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
        val legalEntities = flowbirdRepository.accountRepository.legalEntity
        val fieldEditable = (legalEntities?.productOrderManagementActive ?: false) &&
                customer.category != CustomerCategory.BUSINESS &&
                customer.category != CustomerCategory.MEMBER &&
                customer.category != CustomerCategory.EMPLOYEE

        if(fieldEditable){
            addShippingLayout.visibility = View.VISIBLE
            shippingLayout.visibility = View.VISIBLE
        } else {
            addShippingLayout.visibility = View.GONE
            shippingLayout.visibility = View.GONE
        }
    }



    /**
     * Order matters: updateAddShippingVisibility runs after updateShippingAddress, so its
     * visibility decision wins, and the checkbox is then synced to that result.
     */
    private fun initViews() {
        binding().contactInfoLayout.apply {
            firstNameTextInputField.setHint(getTranslatedString(R.string.firstname))
            lastNameTextInputField.setHint(getTranslatedString(R.string.lastname))
            birthdayInputField.setHint(getTranslatedString(R.string.birthday_hint))
            genderPickInputField.setHint(getTranslatedString(R.string.gender_hint))
        }
        binding().addressItemTitleCheckbox.setText(getTranslatedString(R.string.invoice_to_another_address))
        binding().addressItemSubTitleCheckbox.setText(getTranslatedString(R.string.invoice_to_another_address_subtitle))
        // Business, member and employee customers see neither address section; others see billing
        // and the add-shipping row, with shipping hidden until the later updates.
        flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
            if (customer.category == CustomerCategory.BUSINESS || customer.category == CustomerCategory.MEMBER || customer.category == CustomerCategory.EMPLOYEE) {
                binding().billingAddressLayout.root.visibility = View.GONE
                binding().addShippingAddressLayout.visibility = View.GONE
                binding().shippingAddressLayout.root.visibility = View.GONE
            }else{
                binding().billingAddressLayout.root.visibility = View.VISIBLE
                binding().addShippingAddressLayout.visibility = View.VISIBLE
                binding().shippingAddressLayout.root.visibility = View.GONE
            }
            populateForm(customer)
            updateBillingAddress()
            updateShippingAddress()
            updateAddShippingVisibility()
            binding().addShippingAddressCheckbox.isChecked = binding().shippingAddressLayout.root.visibility == View.VISIBLE
            // The travel card row is only ever made visible here, never hidden.
            if (customer.travelCard.isNotNullOrEmpty()) {
                binding().travelCardNumberLayout.visibility = View.VISIBLE
                binding().travelCardNumber.setText(customer.travelCard)
            }
        }
    }

    private fun onSaveClick(view: View) {
        lifecycleScope.launch {
            val customer = flowbirdRepository.accountRepository.currentCustomer
            // Validation runs only in post-payment countries. There, a null validator counts as
            // failed, so nothing is saved.
            if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
                val isOk = contactFieldValidator?.validate() == true
                if (isOk) updateCustomer(customer)
            } else {
                updateCustomer(customer)
            }
        }.manageProgressbarVisibility()
    }

    private fun onBackClick(view: View) {
        onBackFragmentPressed()
    }

    /**
     * Both address screens are opened by class name; on return, onBackStackChanged refreshes the
     * summaries.
     */
    private fun onBillingClick(view: View) {
        screenManager?.goToFragment(BillingAddressFragment::class.java.canonicalName, null, false)
    }

    private fun onShippingClick(view: View) {
        screenManager?.goToFragment(ShippingAddressFragment::class.java.canonicalName, null, false)
    }

    private fun bindContactFieldWatchers() {
        val layout = binding().contactInfoLayout
        addErrorResetWatcher(layout.firstNameTextInputField)
        addErrorResetWatcher(layout.lastNameTextInputField)
        addErrorResetWatcher(layout.birthdayInputField)
        addErrorResetWatcher(layout.genderPickInputField)
    }

    private fun hasUnsavedChanges(): Boolean {
        // Without a context there is nothing to compare, so no changes are reported.
        val ctx = context ?: return false
        val layout = binding().contactInfoLayout
        val cp = cachedPerson

        // orEmpty turns a null cached name into an empty string, so a blank field matches a
        // missing name.
        val firstNameChanged = cp.givenName.orEmpty() != layout.firstNameTextInputField.editText?.text?.toString()
        val lastNameChanged = cp.familyName.orEmpty() != layout.lastNameTextInputField.editText?.text?.toString()
        // With no cached prefix, gender counts as changed only when the picker has left its
        // default value; otherwise the cached prefix is compared with the picker's backend value.
        val genderNewlySet = cp.honorificPrefix == null &&
                layout.genderPicker.selectedValue != layout.genderPicker.defaultValue
        val genderChanged = genderNewlySet ||
                (cp.honorificPrefix != null && cp.honorificPrefix != layout.genderPicker.selectedValueForBO)

        // The cached date goes through the same formatDate as populateForm, so an untouched field
        // gives equal strings.
        val cachedBirthDateFormatted = cp.formattedBirthDate?.formatDate(context = ctx) ?: ""
        val displayedBirthDate = layout.birthdayInputField.editText?.text?.toString()
        val birthdayChanged = cachedBirthDateFormatted != displayedBirthDate

        return firstNameChanged || lastNameChanged || genderChanged || birthdayChanged
    }

    /**
     * Run at setup and by every field watcher, so the button tracks whether the form differs from
     * cachedPerson.
     */
    internal fun updateSaveButtonState() {
        binding().button.root.isEnabled = hasUnsavedChanges()
    }

    /**
     * The address is taken from the customer's personal address fields; the delivery address is
     * not copied.
     */
    private fun cachePersonFromCustomer(customer: CustomerModel) {
        cachedPerson.apply {
            givenName = customer.firstName
            familyName = customer.lastName
            honorificPrefix = customer.person.honorificPrefix
            birthDate = customer.person.birthDate
            address.postalCode = customer.postalCodePersonal
            address.streetNumber = customer.streetNumberPersonal
            address.streetName = customer.streetPersonal
            address.addressLocality = customer.cityOfResidencePersonal
            address.addressCountry = customer.countryOfResidencePersonal
        }
    }

    /**
     * Leaves the form empty when there is no context; gender is selected by the customer's gender
     * key.
     */
    private fun populateForm(customer: CustomerModel) {
        val ctx = context ?: return
        binding().contactInfoLayout.apply {
            firstNameTextInputField.editText?.setText(customer.firstName)
            lastNameTextInputField.editText?.setText(customer.lastName)
            birthdayInputField.editText?.apply {
                setText(customer.person.formattedBirthDate?.formatDate(context = ctx))
            }
            genderPicker.setSelectedValueByKey(customer.gender)
        }
    }

    /**
     * The birth date is overwritten only when the date picker has a selection; otherwise the
     * existing value is kept.
     */
    private fun readFormIntoCustomer(customer: CustomerModel) {
        val layout = binding().contactInfoLayout
        customer.updateFirstName(layout.firstNameTextInputField.editText?.text?.toString())
        customer.updateLastName(layout.lastNameTextInputField.editText?.text?.toString())
        customer.person.honorificPrefix = layout.genderPicker.selectedValueForBO
        (layout.birthdayInputField.editText as? DatePickerInputField)
            ?.currentSelectedDate?.let { selectedDate ->
                customer.person.birthDate = selectedDate.formatToBirthDayPattern()
            }
    }

    /**
     * Writes back exactly the fields cachePersonFromCustomer copied, through the customer's update
     * methods for name and address.
     */
    private fun restoreCustomerFromCache(cp: PersonModel) {
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
        customer.updateFirstName(cp.givenName)
        customer.updateLastName(cp.familyName)
        customer.person.honorificPrefix = cp.honorificPrefix
        customer.person.birthDate = cp.birthDate
        customer.updatePostalCode(cp.address.postalCode)
        customer.updateStreetNumber(cp.address.streetNumber)
        customer.updateStreet(cp.address.streetName)
        customer.updateCityOfResidence(cp.address.addressLocality)
        customer.updateCountryOfResidence(cp.address.addressCountry)
    }

    /**
     * The copy is refreshed before the form is read, so it holds the values from before this edit
     * for rollback. The current customer is changed in place before the request is sent.
     */
    private fun updateCustomer(c: CustomerModel?) {
        c?.let { customer ->
            binding().button.root.isEnabled = false
            cachePersonFromCustomer(customer)
            readFormIntoCustomer(customer)
            // An unchecked box removes the delivery address from the customer that is sent.
            if (!binding().addShippingAddressCheckbox.isChecked) {
                customer.person.clearDeliverAddress()
            }
            lifecycleScope.launch {
                // safeApiCall wraps the call in an HttpResult. On success with non-null data, the
                // returned customer replaces the current one; null data changes nothing.
                val result = BaseRepository.safeApiCall { Rest.updateEmailCustomer(customer) }
                when (result) {
                    is HttpResult.Success<*> -> {
                        (result.data as CustomerModel?)?.let { updatedCustomer ->
                            flowbirdRepository.accountRepository.currentCustomer = updatedCustomer
                            trackUpdateEvent()
                            IosStyleSnackBar.showSnackBar(
                                activity,
                                uiParams,
                                getTranslatedString(R.string.successfully_update_message)
                            ) {
                                // Marking discard as confirmed lets the pop go through without the
                                // unsaved-changes dialog.
                                discardConfirmed = true
                                onBackFragmentPressed()
                            }
                        }
                    }
                    is HttpResult.Error -> {
                        // After the rollback the form still shows the user's edits, so
                        // updateSaveButtonState enables save again before the error is shown.
                        restoreCustomerFromCache(cachedPerson)
                        updateSaveButtonState()
                        onUserErrorResponse(result.parkeonApiError)
                    }
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Sends two analytics events after a successful save.
     */
    private fun trackUpdateEvent() {
        trackEvent(getString(2131955551),
        getString(R.string.stats_action_adjust),
        getString(R.string.analytics_label_update_personal_data))
        trackEvent(getString(2131953095), getString(2131953089))
    }

    /**
     * Cancel only closes the dialog. Discard sets the flag and starts the activity's back handling
     * again, so onBackFragmentPressed pops instead of asking again when it is reached.
     */
    private fun showDiscardDialog() {
        context?.let { ctx ->
            Popup(ctx, uiParams).apply {
                setMessage(R.string.discard_changes_message)
                setNegativeButton(R.string.cancel)
                setPositiveButton(R.string.discard_changes) { _, _ ->
                    discardConfirmed = true
                    activity?.onBackPressed()
                }
            }.show()
        }
    }
}
