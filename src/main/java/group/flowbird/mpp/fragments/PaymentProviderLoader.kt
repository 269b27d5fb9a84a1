/*
 * Fetches a payment service provider by id through the repository's safe API wrapper and turns the
 * result into a payment provider for the summary fragment's callback.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.card.PaymentProviderFactory
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult

class PaymentProviderLoader(
    private val callback: AbstractSummaryFragment.PSPCallback,
    private val fragment: AbstractSummaryFragment,
    private val pspId: String,
    private val activity: AbstractActivity
) {
    suspend fun load() {
        val result = BaseRepository.safeApiCall {
            PaymentServiceProviderFetcher(pspId, fragment).fetch()
        }

        when (result) {
            is HttpResult.Success -> {

                val psp = result.data
                var paymentProvider: PaymentProvider? = null
                // A success with no body still reaches the callback, with a null provider.
                if (psp != null) {
                    paymentProvider = PaymentProviderFactory.create(activity, psp)
                }

                callback.call(paymentProvider)
            }
            is HttpResult.Error -> {
                // Errors go to the fragment instead of the callback; any other kind of result
                // leaves both untouched.
                fragment.onUnSuccessResponse(result.parkeonApiError)
            }
            else -> {}
        }
    }
}
