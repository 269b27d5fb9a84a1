/*
 * Confirmation screen for an order cart purchase. It offers no download link and relabels the paid
 * amount with a translated string once the view exists. Finishing logs an analytics event and
 * broadcasts that the order cart history changed.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter

/**
 * The tracked screen name is set per instance and defaults to the ecommerce confirmation screen.
 */
class OrderCartConfirmationFragment(private val screenNameResId: Int = R.string.screen_parking_ticket_ecommerce_confirmation) :
    BaseConfirmationFragment() {

    override val trackScreenNameResId: Int
        get() = screenNameResId

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null activity skips the relabel, and an activity of any other type throws on the cast.
        val context = activity as AbstractActivity? ?: return
        confirmationBinding.paidAmountLabel.text =
            context.getTranslatedString(R.string.paiement_paid_amount_label)
    }

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        // The event name is the screen string and the OK category string joined with no separator.
        trackEvent("${context.getString(R.string.screen_parking_ticket_ecommerce_confirmation)}${context.getString(R.string.category_ok)}", null)
        NotificationCenter.notify(NotificationCenter.ON_ORDER_CART_HISTORY_UPDATED)
    }
}
