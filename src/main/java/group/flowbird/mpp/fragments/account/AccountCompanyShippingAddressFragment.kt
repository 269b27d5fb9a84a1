/*
 * Shows and edits a company's shipping address, read from the current customer's organization
 * delivery address. setupAddressData first fills the form fields and the inherited country and
 * region values, then runs the base setup. updateCustomer copies the form back onto a clone of the
 * current customer and passes that clone to the base update.
 */
package group.flowbird.mpp.fragments.account

import android.view.View
import group.flowbird.mpp.model.customer.CustomerModel
import java.util.Locale

class AccountCompanyShippingAddressFragment(override val trackScreenNameResId: Int? = null) : BaseAddressFragment() {

    private fun populateAddressFields() = with(addressBinding) {
        addressTitle.text = getTranslatedString(2131954221)
        val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()
        // Any null link (no customer, no organization or no delivery address) leaves every field
        // untouched.
        val shippingAddress = currentCustomer?.organization?.getDeliverAddress()
        if (shippingAddress != null) {
            tiHouse.editText?.setText(shippingAddress.streetNumber.orEmpty())
            tiAddress.editText?.setText(shippingAddress.streetName.orEmpty())
            tiZipCode.editText?.setText(shippingAddress.postalCode.orEmpty())
            tiCity.editText?.setText(shippingAddress.addressLocality.orEmpty())
            // Falls back to the customer's favourite country when the address has none
            baseAddressCountryCode = if (shippingAddress.addressCountry.isNullOrEmpty()) {
                currentCustomer?.favouriteCountryCode
            } else {
                shippingAddress.addressCountry
            }
            val taxCountryShortName = baseAddressCountryCode
            if (taxCountryShortName != null) {
                // The code is used as a country with an empty language, so "FR" shows as "France"
                // under an English default locale.
                val taxCountry = Locale("", taxCountryShortName)
                tiCountry.editText?.setText(taxCountry.displayCountry)
            }
            baseAddressRegionState = shippingAddress.addressRegionState
        }
    }

    private fun applyFormToCustomer(customer: CustomerModel): Unit = with(addressBinding) {
        // Returns without changes when the customer has no organization or delivery address.
        val shippingAddress = customer.organization?.getDeliverAddress() ?: return
        shippingAddress.postalCode = tiZipCode.editText?.text?.toString()
        shippingAddress.streetNumber = tiHouse.editText?.text?.toString()
        shippingAddress.streetName = tiAddress.editText?.text?.toString()
        shippingAddress.addressLocality = tiCity.editText?.text?.toString()
        shippingAddress.addressCountry = baseAddressCountryCode
        // The region is only overwritten while the state picker is shown; otherwise the earlier
        // value stays.
        if (tiState.visibility == View.VISIBLE) {
            shippingAddress.addressRegionState = pickStateInput.selectedValue
        }
        // For example, streetNumber "12" and streetName "Main St" give "12 Main St".
        shippingAddress.streetAddress = "${shippingAddress.streetNumber} ${shippingAddress.streetName}"
    }

    override fun setupAddressData() {
        populateAddressFields()
        super.setupAddressData()
    }

    override fun updateCustomer(customer: CustomerModel?) {
        val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()
        // Edits go to the clone, not to the object getCurrentCustomer() returned.
        val clonedCustomer = currentCustomer?.clone()
        if (clonedCustomer != null) {
            applyFormToCustomer(clonedCustomer)
            super.updateCustomer(clonedCustomer)
        }
    }

}
