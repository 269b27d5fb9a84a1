/*
 * Extends the business customer form modifier so an existing customer's data can be shown in the
 * form. fillOrganizationFields copies the organization's name, identification number, VAT id and
 * postal address into the input layouts the parent's initializer looked up on the view. The
 * null-safe calls skip any field that is absent from the view.
 */
package group.flowbird.mpp.modifyers

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel

class ExistBusinessCustomerModifier(
        context: Context,
        view: View,
        coroutineScope: LifecycleCoroutineScope
) : NewBusinessCustomerModifier(context, view, coroutineScope) {
    private fun fillAddressFields(postalAddress: AddressModel) {
        addressInputField?.editText?.setText(postalAddress.streetAddress)
        postalCodeInputField?.editText?.setText(postalAddress.postalCode)
        cityInputField?.editText?.setText(postalAddress.addressLocality)
    }

    fun fillOrganizationFields(customer: CustomerModel) {
        val organization = customer.organization
        // A customer without an organization leaves every field untouched.
        organization?.let {
            companyNameInputField?.editText?.setText(organization.name)
            identificationNumberInputField?.editText?.setText(organization.identificationNumber)
            vatNumberInputField?.editText?.setText(organization.vatID)

        fillAddressFields(it.getAddress())
        }
    }

}
