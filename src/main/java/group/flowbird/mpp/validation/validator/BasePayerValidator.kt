/*
 * Contract for checking a customer's payer details: isValid judges a whole customer, and the three
 * protected hooks judge the address for each customer category.
 */
package group.flowbird.mpp.validation.validator

import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel

internal abstract class BasePayerValidator {

    abstract fun isValid(customer: CustomerModel?): Boolean

    protected abstract fun isPersonalAddressValid(address: AddressModel?): Boolean
    protected abstract fun isBusinessAddressValid(address: AddressModel?): Boolean
    protected abstract fun isEmployeeAddressValid(address: AddressModel?): Boolean
}
