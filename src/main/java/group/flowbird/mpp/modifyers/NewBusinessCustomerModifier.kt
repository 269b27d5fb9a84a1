/*
 * Binds the business customer form on a view and moves data between its fields and customer
 * models. The initializer injects the repository and looks up the company and address input
 * layouts. updateCustomerOrganization creates an organization if one is missing, then writes the
 * company fields and postal address into it; the country comes from the account's favourite
 * country code, never from the form. initValidator builds a BusinessCustomerFieldValidator over
 * those fields. updateDeliverAddress and updatePostalAddress instead look up address fields on a
 * view passed with each call.
 */
package group.flowbird.mpp.modifyers

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.CountryValidationModel
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CompanyModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.DeliveryAddressModel
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFieldValidator
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

open class NewBusinessCustomerModifier (
    val context: Context,
    view: View,
    private val coroutineScope: LifecycleCoroutineScope
) {
    /**
     * Each layout reference stays null when the view has no matching id; the private setters let
     * subclasses read them but only the initializer assigns them.
     */
    protected var companyNameInputField: TextInputLayout? = null
        private set
    protected var identificationNumberInputField: TextInputLayout? = null
        private set
    protected var vatNumberInputField: TextInputLayout? = null
        private set
    protected var addressInputField: TextInputLayout? = null
        private set
    protected var postalCodeInputField: TextInputLayout? = null
        private set
    protected var cityInputField: TextInputLayout? = null
        private set
    protected var statePicker: TextInputLayout? = null
        private set
    /**
     * This is set by the injection in init; if it is still unset when readAddressFields runs,
     * reading this lateinit property throws.
     */
    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository
    /**
     * Loaded once from the companies_size_values string array at construction.
     */
    protected val companySizeValues: Array<String>

    private fun readOrganizationFields(organization: CompanyModel,uiParams: UiParams) {
        organization.name = companyNameInputField?.editText?.text.toString()
        organization.identificationNumber = identificationNumberInputField?.editText?.text.toString()
        organization.vatID = vatNumberInputField?.editText?.text.toString()
        readAddressFields(organization.getAddress(),uiParams)
    }

    private fun readAddressFields(address: AddressModel,uiParams: UiParams) {
        val stateField = statePicker?.editText as? StatePickInputEditText
        val selectedState = stateField?.selectedValue
        // The region is overwritten only when the picker holds a non-blank selection, so with
        // nothing picked the address keeps its previous region.
        if (selectedState != null && selectedState.toString().isNotBlank()) {
            address.addressRegionState = selectedState
        }
        address.streetAddress = addressInputField?.editText?.text.toString()
        address.postalCode = postalCodeInputField?.editText?.text.toString()
        address.addressLocality = cityInputField?.editText?.text.toString()
        // Get the favourite country code.
        address.addressCountry = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository,uiParams)
    }

    /**
     * Initialize validator from countryValidationModel and attach to related input
     * fields
     * @param countryValidationModel CountryValidationModel
     */
    fun initValidator(countryValidationModel: CountryValidationModel?): BusinessCustomerFieldValidator {
        // takeIf yields null for a hidden or disabled field, so the validator receives null
        // instead of that layout.
        val identificationNumberInput = identificationNumberInputField?.takeIf { it.visibility == View.VISIBLE && it.isEnabled }
        val vatNumberInput = vatNumberInputField?.takeIf { it.visibility == View.VISIBLE && it.isEnabled }
        return BusinessCustomerFieldValidator(
            context,
            countryValidationModel,
            companyNameInputField,
            identificationNumberInput,
            vatNumberInput,
            null,
            null,
            null,
            coroutineScope
        )
    }

    /**
     * Update a given customer with form values
     * @param customer CustomerModel
     */
    fun updateCustomerOrganization(customer: CustomerModel, uiParams: UiParams) {
        // A customer without an organization gets a new empty CompanyModel, which the form values
        // then fill.
        if (customer.organization == null) customer.organization = CompanyModel()
        // update the organization
        customer.organization.let { it?.let { organization -> readOrganizationFields(organization, uiParams) } }
    }

    /**
     * To update deliver address
     */
    fun updateDeliverAddress(
        address: DeliveryAddressModel?, view: View?,
        countryCode: String?
    ) {
        // A null address makes the call a no-op.
        if (address != null) {
            address.postalCode = view?.findViewById<MTextInputLayout>(R.id.deliver_postal_code_field)?.editText?.text.toString()
            address.streetNumber = view?.findViewById<MTextInputLayout>(R.id.deliver_street_number_field)?.editText?.text.toString()
            address.streetName = view?.findViewById<MTextInputLayout>(R.id.deliver_street_name_field)?.editText?.text.toString()
            address.addressLocality = view?.findViewById<MTextInputLayout>(R.id.deliver_city_field)?.editText?.text.toString()
            address.addressCountry = countryCode
            // The combined street line joins number and name with a space; for example, number
            // "12" and name "Main Street" give "12 Main Street".
            address.streetAddress = address.streetNumber + " " + address.streetName
        }
    }
    /**
     * To update postal address
     */
    fun updatePostalAddress(
        address: AddressModel?,
        view: View?,
        countryCode: String?
    ) {
        // This reads the same deliver_* field ids as updateDeliverAddress, so both methods fill
        // their model from the same set of fields.
        if (address != null) {
            address.postalCode = view?.findViewById<MTextInputLayout>(R.id.deliver_postal_code_field)?.editText?.text.toString()
            address.streetNumber = view?.findViewById<MTextInputLayout>(R.id.deliver_street_number_field)?.editText?.text.toString()
            address.streetName = view?.findViewById<MTextInputLayout>(R.id.deliver_street_name_field)?.editText?.text.toString()
            address.addressLocality = view?.findViewById<MTextInputLayout>(R.id.deliver_city_field)?.editText?.text.toString()
            address.addressCountry = countryCode
            address.streetAddress = address.streetNumber + " " + address.streetName
        }
    }

    init {
        // The safe call skips injection when no root component exists.
        ApplicationParkeon.rootComponent?.inject(this)


        // findViewById returns null for a missing id, and that null is stored without error. A
        // view whose id resolves to a different view type raises ClassCastException, which is
        // rethrown here as IllegalArgumentException.
        try {
            companyNameInputField = view.findViewById(R.id.companyNameTextInputField)
            identificationNumberInputField = view.findViewById(R.id.identificationNumberTextInputField)
            vatNumberInputField = view.findViewById(R.id.vatNumberTextInputField)
            addressInputField = view.findViewById(R.id.addressTextInputField)
            postalCodeInputField = view.findViewById(R.id.postalCodeTextInputField)
            cityInputField = view.findViewById(R.id.cityTextInputField)
            statePicker = view.findViewById(R.id.statePicker)

        } catch (e: ClassCastException) {
            throw IllegalArgumentException("Some input fields not found on view")
        }
        // Because companySizeValues is a val without an initializer, it must be assigned here,
        // after the field lookups.
        companySizeValues = context.resources.getStringArray(R.array.companies_size_values)

    }
}
