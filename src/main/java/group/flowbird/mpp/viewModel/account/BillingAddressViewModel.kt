/*
 * Holds the billing address of the cached current customer and compares form input against it, to
 * tell whether the user edited anything. The address is read once, at construction, so later
 * changes to the cached customer are not reflected.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.AddressModel
import javax.inject.Inject

class BillingAddressViewModel @Inject constructor(repository: FlowbirdRepository) : ViewModel() {

    private val mutableAddress = MutableLiveData<AddressModel?>()
    val address: LiveData<AddressModel?> get() = mutableAddress

    init {
        // The person's address is preferred and the organization's is the fallback. When there is
        // no customer, or neither has an address, the value is null.
        mutableAddress.value = repository.accountRepository.currentCustomer?.person?.addressOrNull ?: repository.accountRepository.currentCustomer?.organization?.getAddress()
    }

    /**
     * Null stored fields and a null state count as empty strings. For example, an empty state
     * against a stored address with no region counts as unchanged. Matching is exact, so
     * differences in case or whitespace count as a change.
     */
    fun hasChanges(country: String, state: String? = null, zipCode: String, buildingNum: String, street: String, city: String): Boolean {
        return !(country == (mutableAddress.value?.addressCountry ?: "") && (state ?: "") == (mutableAddress.value?.addressRegionState?.toString() ?: "")
                && zipCode == (mutableAddress.value?.postalCode ?: "") && buildingNum == (mutableAddress.value?.streetNumber ?: "")
                && street == (mutableAddress.value?.streetName ?: "") && city == (mutableAddress.value?.addressLocality ?: ""))
    }

}
