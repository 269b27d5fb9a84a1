/*
 * Concrete payment methods list screen that adds nothing to its base class.
 */
package group.flowbird.mpp.fragments.account

class PaymentMethodsRecyclerFragment : BasePaymentMethodsRecyclerFragment()
