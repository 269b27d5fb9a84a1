/*
 * Sends add or remove patch requests for a billing account's label, note, reference and comment,
 * and publishes each outcome through its own LiveData. Each call launches a coroutine in the view
 * model's scope, normalizes the text fields, and wraps the Rest patch in
 * BaseRepository.safeApiCall.
 */
package group.flowbird.mpp.viewModel.invoice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.CustomerRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PatchOperation
import group.flowbird.mpp.rest.Rest
import javax.inject.Inject
import kotlinx.coroutines.launch

class InvoiceAnnotationViewModel @Inject constructor(
    repository: CustomerRepository
) : ViewModel() {
    /**
     * Set through value, which needs the main thread; viewModelScope runs on the main dispatcher,
     * so this works.
     */
    val addAnnotationLiveData = MutableLiveData<HttpResult<BillingAccount>>()
    val removeAnnotationLiveData = MutableLiveData<HttpResult<BillingAccount>>()

    // Blank values are sent as null, others trimmed
    private fun String?.trimToNull(): String? {
        // For example, "  ab " becomes "ab", while "   " and "" become null.
        return if (this == null || this.isBlank()) null else this.trim()
    }

    fun addAnnotations(
        billingAccount: BillingAccount,
        label: String?,
        note: String?,
        reference: String?,
        comment: String?
    ) {
        viewModelScope.launch {
            addAnnotationLiveData.value = BaseRepository.safeApiCall {
                // The argument order matches removeAnnotations; only the PatchOperation differs.
                Rest.patchBillingAccount(
                    PatchOperation.ADD,
                    billingAccount,
                    label.trimToNull(),
                    note.trimToNull(),
                    reference.trimToNull(),
                    comment.trimToNull()
                )
            }
        }
    }

    fun removeAnnotations(
        billingAccount: BillingAccount,
        label: String?,
        note: String?,
        reference: String?,
        comment: String?
    ) {
        // The coroutine is cancelled when the view model is cleared, so a late result is then
        // never posted.
        viewModelScope.launch {
            removeAnnotationLiveData.value = BaseRepository.safeApiCall {
                Rest.patchBillingAccount(
                    PatchOperation.REMOVE,
                    billingAccount,
                    label.trimToNull(),
                    note.trimToNull(),
                    reference.trimToNull(),
                    comment.trimToNull()
                )
            }
        }
    }
}
