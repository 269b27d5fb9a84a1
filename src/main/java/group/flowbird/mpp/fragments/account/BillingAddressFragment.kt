/*
 * Shows and edits the customer's billing address, taking it from the view model's address LiveData
 * and writing edits back through the base fragment's customer update. Each emitted address, and
 * the current value when setupAddressData runs, fills the text fields and sets the base country
 * code and region state that the base setup and later checks read. updateButtonBottomState
 * compares the form against the stored address through the view model. On save, a clone of the
 * repository's current customer gets the form values on its person address and is passed to the
 * base update.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.viewModel.account.BillingAddressViewModel
import java.util.Locale

/**
 * Edits the customer's billing address (the person's address, or the organization's when the
 * person has none). The update button is enabled only once a field differs from the stored
 * address.
 */
class BillingAddressFragment(override val trackScreenNameResId: Int? = null) : BaseAddressFragment() {

    companion object {
        @JvmStatic
        fun onBillingAddressChanged(fragment: BillingAddressFragment, address: AddressModel?) {
            fragment.fillAddressFields(address)
        }
    }

    private val viewModel: BillingAddressViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every new address emission refills the fields, but only while the view's lifecycle is
        // active.
        viewModel.address.observe(viewLifecycleOwner) { onBillingAddressChanged(this, it) }
    }

    private fun fillAddressFields(address: AddressModel?) {
        addressBinding.addressTitle.text = getTranslatedString(R.string.billing_address_title)
        // With no stored address the fields keep what they hold.
        address ?: return
        with(addressBinding) {
            tiHouse.editText?.setText(address.streetNumber.orEmpty())
            tiAddress.editText?.setText(address.streetName.orEmpty())
            tiZipCode.editText?.setText(address.postalCode.orEmpty())
            tiCity.editText?.setText(address.addressLocality.orEmpty())
        }
        // The customer's favourite country stands in for an address without one.
        baseAddressCountryCode = if (address.addressCountry.isNullOrEmpty()) {
            // An address with a null or empty country takes the customer's favourite country code,
            // which may itself be null.
            flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
        } else {
            address.addressCountry
        }
        // Locale("", "FR").displayCountry gives the country's name in the default locale, "France"
        // under English; with no code, the country field is left as it is.
        baseAddressCountryCode?.let { code ->
            addressBinding.tiCountry.editText?.setText(Locale("", code).displayCountry)
        }
        baseAddressRegionState = address.addressRegionState
    }

    override fun setupAddressData() {
        // The fields and the base country and region values are set before the base setup reads
        // them.
        fillAddressFields(viewModel.address.value)
        super.setupAddressData()
    }

    override suspend fun updateButtonBottomState() {
        super.updateButtonBottomState()
        with(addressBinding) {
            // The base result is only narrowed: a button the base left disabled stays disabled,
            // and an enabled one stays on only when some field differs.
            if (button.root.isEnabled) {
                // A hidden state picker counts as unchanged, so the stored region state is
                // compared instead.
                button.root.isEnabled = viewModel.hasChanges(
                    country = baseAddressCountryCode.orEmpty(),
                    state = if (tiState.isVisible) pickStateInput.selectedValue?.toString().orEmpty() else baseAddressRegionState?.toString().orEmpty(),
                    zipCode = tiZipCode.editText?.text?.toString().orEmpty(),
                    buildingNum = tiHouse.editText?.text?.toString().orEmpty(),
                    street = tiAddress.editText?.text?.toString().orEmpty(),
                    city = tiCity.editText?.text?.toString().orEmpty()
                )
            }
        }
    }

    private fun applyAddressFields(customer: CustomerModel) {
        // The clone's person address is edited in place; the organization address is not touched.
        val address = customer.person.address
        with(addressBinding) {
            address.postalCode = tiZipCode.editText?.text?.toString()
            address.streetNumber = tiHouse.editText?.text?.toString()
            address.streetName = tiAddress.editText?.text?.toString()
            address.addressLocality = tiCity.editText?.text?.toString()
            address.addressCountry = baseAddressCountryCode
            // The region is written only while the state picker is shown.
            if (tiState.isVisible) {
                // A visible picker sets both the customer's state of residence and the address
                // region.
                customer.updateStateOfResidence(pickStateInput.selectedValue)
                address.addressRegionState = pickStateInput.selectedValue
            }
        }
        // For example, number "12" and street "Main St" give "12 Main St".
        address.streetAddress = "${address.streetNumber} ${address.streetName}"
    }

    override fun updateCustomer(customer: CustomerModel?) {
        // Edits go to a copy of the stored customer, which the update then replaces.
        val customerModel = flowbirdRepository.accountRepository.currentCustomer?.clone() ?: return
        // The argument is ignored; with no current customer, nothing is saved.
        applyAddressFields(customerModel)
        super.updateCustomer(customerModel)
    }
}
