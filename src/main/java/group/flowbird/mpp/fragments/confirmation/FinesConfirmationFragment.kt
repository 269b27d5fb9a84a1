/*
 * Confirmation screen shown after fines are paid. It relabels the paid-amount field, and on
 * finishing asks the bottom navigation to open the ongoing-sessions tab with the history list
 * selected. Its download action fetches the order's PDF only when the order is confirmed, showing
 * the progress bar while that coroutine runs.
 */
package group.flowbird.mpp.fragments.confirmation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.FinePaymentFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import kotlinx.coroutines.launch

class FinesConfirmationFragment : BaseConfirmationFragment() {
    override fun finishAction(
        context: AbstractActivity,
        confirmationModel: ConfirmationModel?,
    ) {
        NotificationCenter.notify(
            NotificationCenter.ON_SELECT_BOTTOM_NAV,
            NoTitleActivity.BottomNavData(
                R.id.action_ongoings,
                BaseMySessionsFragment.createArguments(HistoryListFragment::class.java.canonicalName)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmationBinding.paidAmountLabel.text = getString(R.string.paid_fines_label)
    }

    override val trackScreenNameResId: Int
        get() = R.string.ati_fine_purchase_thank_you_page_value

    /**
     * Does nothing unless the order status is exactly "confirmed"; the job runs in the activity's
     * lifecycle scope, so it is cancelled if the activity is destroyed.
     */
    override val downloadLinkAction: ((activity:AbstractActivity, view: View) -> Unit)? = { activity, _ ->
        if(orderConfirmationModel?.orderStatus == "confirmed") {
            with(ProgressBarJobUtils) {
                activity.lifecycleScope.launch {
                    FinePaymentFragment.downloadPdfCall(
                        activity,
                        orderConfirmationModel!!.orderId,
                        activity.flowbirdRepository.accountRepository.currentCustomer
                    )
                }.manageProgressbarVisibility()
            }
        }
    }
}
