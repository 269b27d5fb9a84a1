/*
 * Edits the current customer's delivery address through BaseAddressFragment. setupAddressData
 * first fills the text fields, country code and region from the stored address, then hands over to
 * the base setup. updateCustomer clones the current customer, copies the edited fields into the
 * clone's delivery address, and passes the clone to the base update.
 */
package group.flowbird.mpp.fragments.account

import androidx.core.view.isVisible

import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel

import java.util.Locale

class ShippingAddressFragment(override val trackScreenNameResId: Int? = null) : BaseAddressFragment() {

    private fun fillAddressFields() {
        addressBinding.addressTitle.setText(getTranslatedString(R.string.add_shipping_address))

        val customer = flowbirdRepository.accountRepository.currentCustomer
        customer?.person?.let {
            // If the person has no delivery address, no field is filled, though the title is still
            // set.
            val shippingAddress = customer.person.deliverAddress
            shippingAddress?.apply {
                addressBinding.tiHouse.editText?.setText(streetNumber ?: "")
                addressBinding.tiAddress.editText?.setText(streetName ?: "")
                addressBinding.tiZipCode.editText?.setText(postalCode ?: "")
                addressBinding.tiCity.editText?.setText(addressLocality ?: "")
                // Use the customer's favourite country when the address has none
                baseAddressCountryCode = if (addressCountry.isNullOrEmpty())
                    customer.favouriteCountryCode
                else shippingAddress.addressCountry
                // A Locale with an empty language yields the country name in the device language,
                // e.g. code "FR" shows as the localized name of France.
                if (baseAddressCountryCode != null) {
                    val locale = Locale("", baseAddressCountryCode.toString())
                    addressBinding.tiCountry.editText?.setText(locale.displayCountry)
                }
                // Kept in the base field so the base setup can preselect the region.
                baseAddressRegionState = addressRegionState
            }
        }
    }

    private fun applyAddressFields(customerModel: CustomerModel) {
        // When the clone has no delivery address, nothing is written, and the clone is still
        // passed on unchanged.
        customerModel.person.deliverAddress?.apply {
            postalCode = addressBinding.tiZipCode.editText?.text?.toString()
            streetNumber = addressBinding.tiHouse.editText?.text?.toString()
            streetName = addressBinding.tiAddress.editText?.text?.toString()
            addressLocality = addressBinding.tiCity.editText?.text?.toString()
            addressCountry = baseAddressCountryCode
            // The region is overwritten only while the state picker is shown; otherwise the
            // previously stored region is kept.
            if (addressBinding.tiState.isVisible) {
                addressRegionState = addressBinding.pickStateInput.selectedValue
            }
            // Rebuilt from the two parts, e.g. "12" and "Main St" give "12 Main St".
            streetAddress = "$streetNumber $streetName"
        }
    }

    override fun setupAddressData() {
        // Runs before the base setup, so the country code and region are already set when it runs.
        fillAddressFields()
        super.setupAddressData()
    }

    override fun updateCustomer(customer: CustomerModel?) {
        // The customer argument is ignored. Edits go into clone() of the repository's current
        // customer, and nothing happens when there is no customer.
        val customerModel = flowbirdRepository.accountRepository.currentCustomer?.clone()
        if (customerModel != null) {
            applyAddressFields(customerModel)
            super.updateCustomer(customerModel)
        }
    }
}
