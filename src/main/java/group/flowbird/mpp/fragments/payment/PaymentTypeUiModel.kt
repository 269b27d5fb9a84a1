/*
 * Defines the shared shape of payment-option rows for a recycler list, where content equality
 * depends on uid alone.
 */
package group.flowbird.mpp.fragments.payment

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface

sealed class PaymentTypeUiModel: AbstractRecyclerViewFragment.RecyclerItemEntity {

    abstract val paymentType: PaymentMethodType
    abstract val defaultTitle: String?
    abstract val optionTitle: String?
    abstract val description: String?
    abstract val psp: String?
    abstract val pspId: String
    /**
     * contentsTheSame compares only this field, so two rows that both have a null uid count as
     * having the same content.
     */
    abstract var uid: String?
    abstract val layoutId: Int
    abstract var defaultPaymentMethod: PaymentMethodInterface?

    override fun <T> contentsTheSame(newItem: T): Boolean
            = uid == (newItem as PaymentTypeUiModel).uid

    /**
     * This is declared in the base body, not in any subclass constructor, so data-class equals and
     * copy ignore it.
     */
    var isSelected: Boolean = false
}
