/*
 * Wraps a payment method or a header line as a recycler list item; two items have the same
 * contents when both the payment method uid and the header text match, and two null models count
 * as equal.
 */
package group.flowbird.mpp.model.card

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.models.PaymentMethodModel

data class PaymentViewData(
    val paymentMethodModel: PaymentMethodModel? = null,
    val headerText: String? = null
) : AbstractRecyclerViewFragment.RecyclerItemEntity {

    override fun <T> contentsTheSame(newItem: T): Boolean {
        val data = newItem as PaymentViewData
        return paymentMethodModel?.uid == data.paymentMethodModel?.uid &&
                headerText == data.headerText
    }
}
