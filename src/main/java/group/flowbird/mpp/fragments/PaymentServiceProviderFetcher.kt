/*
 * Requests one payment service provider for the current customer; because of the !!, a missing
 * current customer throws before any request is made.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

class PaymentServiceProviderFetcher(
    private val pspId: String,
    private val fragment: AbstractSummaryFragment
) {
    suspend fun fetch(): Response<PaymentServiceProvider> =
        Rest.getPaymentServiceProvider(
            pspId,
            fragment.flowbirdRepository.accountRepository.currentCustomer!!
        )
}
