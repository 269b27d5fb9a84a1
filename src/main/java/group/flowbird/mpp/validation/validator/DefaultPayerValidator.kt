/*
 * Default payer check: isValid picks an address according to the customer category and tests it,
 * requiring a non-empty street number and an alphanumeric postal code.
 */
package group.flowbird.mpp.validation.validator

import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import java.util.regex.Pattern

internal class DefaultPayerValidator : BasePayerValidator() {

    companion object {
        private const val STRING_PATTERN =
                "[\\s\\S]{1,}"
        /**
         * Only letters and digits are allowed, so "75001" matches but "SW1A 1AA" fails on the
         * space.
         */
        private const val STRING_POSTAL_CODE_CREDIT_CARD_PATTERN =
                "[A-Za-z0-9]{1,}"
    }

    override fun isValid(customer: CustomerModel?): Boolean =
            when (customer?.customerCategory) {
                CustomerCategory.PERSONAL -> isPersonalAddressValid(customer.person.address)
                CustomerCategory.BUSINESS -> isBusinessAddressValid(
                        customer.organization?.getAddress() ?: customer.person.address)
                CustomerCategory.EMPLOYEE -> isEmployeeAddressValid(null)
                else -> false
            }

    override fun isPersonalAddressValid(address: AddressModel?): Boolean =
        address?.run {
            (streetNumber?.let { Pattern.matches(STRING_PATTERN, it) } ?: false) &&
                (postalCode?.let { Pattern.matches(STRING_POSTAL_CODE_CREDIT_CARD_PATTERN, it) } ?: false)
        } ?: false

    override fun isBusinessAddressValid(address: AddressModel?): Boolean = isPersonalAddressValid(address)

    @Suppress("UNUSED_PARAMETER")
    override fun isEmployeeAddressValid(address: AddressModel?): Boolean = true
}
