package group.flowbird.mpp.fragments.account

import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import java.util.Locale

/**
 * Edits the billing address of the business customer's organization.
 */
class AccountCompanyBillingAddressFragment(override val trackScreenNameResId: Int? = null) : BaseAddressFragment() {

    private fun populateAddressFields() {
        addressBinding.addressTitle.text = getTranslatedString(R.string.billing_address_title)
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        // With no organization address, every field keeps its current contents.
        val billingAddress = currentCustomer?.organization?.getAddress() ?: return
        with(addressBinding) {
            tiHouse.editText?.setText(billingAddress.streetNumber.orEmpty())
            tiAddress.editText?.setText(billingAddress.streetName.orEmpty())
            tiZipCode.editText?.setText(billingAddress.postalCode.orEmpty())
            tiCity.editText?.setText(billingAddress.addressLocality.orEmpty())
        }
        // Falls back to the customer's favourite country when the address has none
        baseAddressCountryCode = if (billingAddress.addressCountry.isNullOrEmpty()) {
            currentCustomer.favouriteCountryCode
        } else {
            billingAddress.addressCountry
        }
        baseAddressCountryCode?.let { code ->
            addressBinding.tiCountry.editText?.setText(Locale("", code).displayCountry)
        }
        baseAddressRegionState = billingAddress.addressRegionState
    }

    private fun applyFormToCustomer(customer: CustomerModel) {
        // Without an organization address the form is not applied.
        val billingAddress = customer.organization?.getAddress() ?: return
        with(addressBinding) {
            billingAddress.postalCode = tiZipCode.editText?.text?.toString()
            billingAddress.streetNumber = tiHouse.editText?.text?.toString()
            billingAddress.streetName = tiAddress.editText?.text?.toString()
            billingAddress.addressLocality = tiCity.editText?.text?.toString()
            billingAddress.addressCountry = baseAddressCountryCode
            // The state is written only while its field is visible.
            if (tiState.isVisible) {
                billingAddress.addressRegionState = pickStateInput.selectedValue
            }
        }
        billingAddress.streetAddress = "${billingAddress.streetNumber} ${billingAddress.streetName}"
    }

    override fun setupAddressData() {
        // Fields and the base country and region values are set before the base setup runs.
        populateAddressFields()
        super.setupAddressData()
    }

    override fun updateCustomer(customer: CustomerModel?) {
        // Form values go onto a copy of the current customer, not onto the argument.
        val clonedCustomer = flowbirdRepository.accountRepository.currentCustomer?.clone() ?: return
        applyFormToCustomer(clonedCustomer)
        super.updateCustomer(clonedCustomer)
    }
}
