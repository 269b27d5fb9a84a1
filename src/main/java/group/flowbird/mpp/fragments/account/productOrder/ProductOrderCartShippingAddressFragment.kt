/*
 * Pre-fills a shipping address form for a product order cart and, on confirm, publishes the
 * entered address to the account repository instead of saving it to the customer. If an address
 * was passed in the fragment arguments, the form is filled from it. Otherwise the customer's
 * category picks the organization or person address. Within that, the delivery address is used
 * only when it has a country and the main address is used otherwise. The confirm button starts
 * disabled, is enabled by the first edit to any of four watched fields, and on confirm the form is
 * read into a new address, published, and a snackbar leads back.
 */
package group.flowbird.mpp.fragments.account.productOrder

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.BaseAddressFragment
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import java.util.Locale

/**
 * The optional screen name resource id overrides the base property and defaults to null.
 */
class ProductOrderCartShippingAddressFragment(override val trackScreenNameResId: Int? = null) :
    BaseAddressFragment() {

    /**
     * Set from the fragment arguments in onCreate and replaced on each submit; while non-null,
     * setupAddressData fills the form from it instead of from the customer.
     */
    private var confirmedAddress: AddressModel? = null

    /**
     * Copies the person's main address into the form, turning null fields into empty text; it does
     * nothing when the customer, person or address is null, and leaves the title as set in
     * onViewCreated.
     */
    private fun fillPersonAddress() {
        val customer = flowbirdRepository.accountRepository.currentCustomer

        customer?.person?.address?.let { address ->
            addressBinding.tiHouse.editText?.setText(address.streetNumber ?: "")
            addressBinding.tiAddress.editText?.setText(address.streetName ?: "")
            addressBinding.tiZipCode.editText?.setText(address.postalCode ?: "")
            addressBinding.tiCity.editText?.setText(address.addressLocality ?: "")
            // An empty or null address country falls back to the customer's favourite country,
            // e.g. addressCountry "" with favourite "FR" gives a base country code of "FR".
            baseAddressCountryCode = if (address.addressCountry.isNullOrEmpty()) {
                customer.favouriteCountryCode
            } else {
                address.addressCountry
            }
            baseAddressCountryCode?.let {
                // A Locale built with only a country code yields that country's name in the
                // device's default language for display, while the code itself is kept in
                // baseAddressCountryCode.
                addressBinding.tiCountry.editText?.setText(
                    Locale("", it.toString()).displayCountry
                )
            }
            baseAddressRegionState = address.addressRegionState
        }
    }

    /**
     * Same fill as for a person, but from the organization's main address, and it retitles the
     * form as address details.
     */
    private fun fillOrganizationAddress() {
        addressBinding.addressTitle.text = getTranslatedString(R.string.address_details)
        val customer = flowbirdRepository.accountRepository.currentCustomer

        customer?.organization?.getAddress()?.let { address ->
            addressBinding.tiHouse.editText?.setText(address.streetNumber ?: "")
            addressBinding.tiAddress.editText?.setText(address.streetName ?: "")
            addressBinding.tiZipCode.editText?.setText(address.postalCode ?: "")
            addressBinding.tiCity.editText?.setText(address.addressLocality ?: "")
            baseAddressCountryCode = if (address.addressCountry.isNullOrEmpty()) {
                customer.favouriteCountryCode
            } else {
                address.addressCountry
            }
            baseAddressCountryCode?.let {
                addressBinding.tiCountry.editText?.setText(
                    Locale("", it.toString()).displayCountry
                )
            }
            baseAddressRegionState = address.addressRegionState
        }
    }

    /**
     * Fills from the organization's delivery address and retitles the form as the business
     * delivery address.
     */
    private fun fillOrganizationDeliveryAddress() {
        addressBinding.addressTitle.text = getTranslatedString(R.string.business_delivery_address)
        val customer = flowbirdRepository.accountRepository.currentCustomer

        customer?.organization?.getDeliverAddress()?.let { address ->
            addressBinding.tiHouse.editText?.setText(address.streetNumber ?: "")
            addressBinding.tiAddress.editText?.setText(address.streetName ?: "")
            addressBinding.tiZipCode.editText?.setText(address.postalCode ?: "")
            addressBinding.tiCity.editText?.setText(address.addressLocality ?: "")
            baseAddressCountryCode = if (address.addressCountry.isNullOrEmpty()) {
                customer.favouriteCountryCode
            } else {
                address.addressCountry
            }

            baseAddressCountryCode?.let {
                addressBinding.tiCountry.editText?.setText(
                    Locale("", it.toString()).displayCountry
                )
            }
            baseAddressRegionState = address.addressRegionState
        }
    }

    /**
     * The customer is read only for the favourite country fallback, so a null customer just leaves
     * the country unset when the confirmed address has none.
     */
    private fun fillConfirmedAddress() {
        val customer = flowbirdRepository.accountRepository.currentCustomer

        confirmedAddress?.let { address ->
            addressBinding.tiHouse.editText?.setText(address.streetNumber ?: "")
            addressBinding.tiAddress.editText?.setText(address.streetName ?: "")
            addressBinding.tiZipCode.editText?.setText(address.postalCode ?: "")
            addressBinding.tiCity.editText?.setText(address.addressLocality ?: "")
            baseAddressCountryCode = if (address.addressCountry.isNullOrEmpty()) {
                customer?.favouriteCountryCode
            } else {
                confirmedAddress?.addressCountry
            }
            baseAddressCountryCode?.let {
                addressBinding.tiCountry.editText?.setText(
                    Locale("", it.toString()).displayCountry
                )
            }
            baseAddressRegionState = address.addressRegionState
        }
    }

    /**
     * Fills from the person's delivery address and retitles the form as the delivery address.
     */
    private fun fillPersonDeliveryAddress() {
        addressBinding.addressTitle.text = getTranslatedString(R.string.delivery_address)
        val customer = flowbirdRepository.accountRepository.currentCustomer

        customer?.person?.deliverAddress?.let { address ->
            addressBinding.tiHouse.editText?.setText(address.streetNumber ?: "")
            addressBinding.tiAddress.editText?.setText(address.streetName ?: "")
            addressBinding.tiZipCode.editText?.setText(address.postalCode ?: "")
            addressBinding.tiCity.editText?.setText(address.addressLocality ?: "")
            baseAddressCountryCode = if (address.addressCountry.isNullOrEmpty()) {
                customer.favouriteCountryCode
            } else {
                address.addressCountry
            }
            baseAddressCountryCode?.let {
                addressBinding.tiCountry.editText?.setText(
                    Locale("", it.toString()).displayCountry
                )
            }
            baseAddressRegionState = address.addressRegionState
        }
    }

    /**
     * Builds a fresh address from the current field texts, the base country code and the state
     * picker, then pushes it to currentOrderCartShippingAddress so other screens can read the
     * cart's shipping address.
     */
    private fun submitCartShippingAddress() {
        confirmedAddress = AddressModel().apply {
            postalCode = view?.findViewById<MTextInputLayout>(R.id.ti_zip_code)?.editText?.text.toString()
            streetNumber = view?.findViewById<MTextInputLayout>(R.id.ti_house)?.editText?.text.toString()
            streetName = view?.findViewById<MTextInputLayout>(R.id.ti_address)?.editText?.text.toString()
            addressLocality = view?.findViewById<MTextInputLayout>(R.id.ti_city)?.editText?.text.toString()
            addressCountry = baseAddressCountryCode
            // Joins number and name with one space, e.g. "12" and "Main St" give "12 Main St".
            streetAddress = streetNumber + " " + streetName
            // The region is kept only while the state field is shown, so a selection hidden by a
            // country change is not sent.
            addressRegionState =
                if (addressBinding.tiState.isVisible) addressBinding.pickStateInput.selectedValue else null
            saveAddressForOrders = addressBinding.saveAddressCheckBox.isChecked
        }

        confirmedAddress?.let {
            flowbirdRepository.accountRepository.currentOrderCartShippingAddress.onNext(it)
        }
    }

    /**
     * Keeps the base button setup and only relabels the button as confirm.
     */
    override fun initUpdateButton() {
        super.initUpdateButton()
        addressBinding.button.root.text = getTranslatedString(R.string.confirm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the previously confirmed address under the "order_cart_confirmation_address" key;
        // it stays null when there are no arguments or no such entry.
        confirmedAddress = arguments?.getParcelable("order_cart_confirmation_address")
    }

    /**
     * Runs after the base class has created the binding, then adds the cart-specific title, banner
     * text and save checkbox.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        addressBinding.addressTitle.text = getTranslatedString(R.string.delivery_address)
        addressBinding.addressSubTitleBannerView.root.isVisible = true
        addressBinding.addressSubTitleBannerView.invoiceBannerSettingsBody.text =
            getTranslatedString(R.string.shipping_address_description)

        addressBinding.saveAddressCheckBox.isVisible = true
        // Disabled until the user edits one of the watched fields, so an untouched prefilled form
        // cannot be confirmed.
        addressBinding.button.root.isEnabled = false

        addClearErrorWatchers(
            addressBinding.tiHouse,
            addressBinding.tiZipCode,
            addressBinding.tiAddress,
            addressBinding.tiCity
        )
    }

    /**
     * Chooses the source for the prefill. A confirmed address wins. Otherwise, for a business
     * customer, an organization delivery address with an empty country falls back to the
     * organization's main address; for other customers, the person's delivery address follows the
     * same rule.
     */
    override fun setupAddressData() {
        when {
            confirmedAddress == null -> {
                val customer = flowbirdRepository.accountRepository.currentCustomer
                customer?.let {
                    if (customer.category == CustomerCategory.BUSINESS) {
                        if (customer.organization?.getDeliverAddress()?.addressCountry.isNullOrEmpty()) {
                            fillOrganizationAddress()
                        } else {
                            fillOrganizationDeliveryAddress()
                        }
                    } else {
                        if (customer.person?.deliverAddress?.addressCountry.isNullOrEmpty()) {
                            fillPersonAddress()
                        } else {
                            fillPersonDeliveryAddress()
                        }
                    }
                }
            }

            else -> {
                fillConfirmedAddress()
            }
        }
        // Called last so the base setup runs with the fields, country code and region already
        // filled in here.
        super.setupAddressData()
    }

    /**
     * Replaces the base customer update with storing the cart shipping address, then shows a
     * success snackbar whose callback navigates back.
     */
    override fun updateCustomer(customer: CustomerModel?) {
        submitCartShippingAddress()
        IosStyleSnackBar.showSnackBar(
            activity,
            R.id.parent_layout,
            uiParams,
            getTranslatedString(R.string.success_address_first_order), {
                activity?.onBackPressed()
            }
        )
    }

    /**
     * Null layouts and layouts without an edit text are skipped.
     */
    private fun addClearErrorWatchers(vararg textInputFields: TextInputLayout?) {
        textInputFields.forEach { field ->
            field?.editText?.addTextChangedListener(object : TextWatcher {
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

                // Any change clears that field's error and enables the confirm button; nothing
                // here disables the button again.
                override fun afterTextChanged(s: Editable?) {
                    field.error = null
                    addressBinding.button.root.isEnabled = true
                }
            })
        }
    }
}
