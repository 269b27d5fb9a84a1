/*
 * Relaxes the base payer checks for this payment flow. Personal and business customers need only
 * an address with a street number of 1 to 100 characters and an alphanumeric postal code of 1 to
 * 16 characters, while employees always pass. A null customer or any other category fails.
 */
package group.flowbird.mpp.validation.validator

import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import java.util.regex.Pattern

/**
 * Validator for Till Payment Payer information.
 *
 * This validators extends BasePayerValidators and adapt it for the special needs of Till Payment
 * by emptying some field from required to having no necessary
 */
internal class TillPaymentPayerValidator : BasePayerValidator() {

    override fun isPersonalAddressValid(customerAddress: AddressModel?): Boolean {
        return when {
            customerAddress == null -> {
                false
            }

            // A missing street number becomes an empty string, which the {1,100} bound rejects.
            !Pattern.matches("[\\s\\S]{1,100}", customerAddress.streetNumber ?: "") -> {
                false
            }

            // The pattern must match the whole string: "75001" passes, while "SW1A 1AA" fails on
            // the space.
            !Pattern.matches("[A-Za-z0-9]{1,16}", customerAddress.postalCode ?: "") -> {
                false
            }

            else -> {
                true
            }
        }
    }

    override fun isBusinessAddressValid(customerAddress: AddressModel?): Boolean {
        return isPersonalAddressValid(customerAddress)
    }

    override fun isEmployeeAddressValid(customerAddress: AddressModel?): Boolean {
        return true
    }

    override fun isValid(customer: CustomerModel?): Boolean {
        return when (customer?.customerCategory) {
            CustomerCategory.PERSONAL -> {
                isPersonalAddressValid(customer.person.address)
            }

            CustomerCategory.BUSINESS -> {
                // Uses the organization address first and falls back to the person's own address.
                val businessAddress = customer.organization?.getAddress() ?: customer.person.address
                isBusinessAddressValid(businessAddress)
            }

            CustomerCategory.EMPLOYEE -> {
                /* overridden not to be employee dependant */
                isEmployeeAddressValid(null)
            }

            else -> {
                false
            }
        }
    }

    companion object
}
