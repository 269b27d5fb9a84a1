/*
 * Updates the transaction for the fragment's confirmed order and its selected payment method, both
 * read when update runs; if either is null, it throws before the request.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.rest.Rest
import okhttp3.ResponseBody
import retrofit2.Response

class TransactionUpdateRequest(
    private val fragment: AbstractSummaryFragment
) {
    suspend fun update(): Response<ResponseBody> {
        val orderId = fragment.orderConfirmation!!.orderId
        val id = fragment.getSelectedPaymentMethodPspId()!!

        return Rest.updateTransactionSimplePay(
            orderId,
            id
        )
    }
}
