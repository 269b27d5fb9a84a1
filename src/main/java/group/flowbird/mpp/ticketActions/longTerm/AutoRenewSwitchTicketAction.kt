/*
 * Binds auto-renewal to a SwitchCompat that is visible only for renewable orders. A tap is
 * reverted at once to the stored state and opens a confirmation dialog instead. The switch
 * therefore moves only when onRenewalUpdate delivers the value confirmed by the server.
 */
package group.flowbird.mpp.ticketActions.longTerm

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import group.flowbird.mpp.activities.AbstractActivity

class AutoRenewSwitchTicketAction(
    activity: AbstractActivity,
    orderAutoRenewUpdateData: OrderAutoRenewUpdateData,
    private val autoRenewalSwitch: SwitchCompat,
    lifecycleOwner: LifecycleOwner
): AbstractAutoRenewTicketAction(activity, orderAutoRenewUpdateData, lifecycleOwner) {

    private fun updateSwitch(isChecked: Boolean) {
        autoRenewalSwitch.run {
            // The listener is detached first so that setChecked cannot fire it, which would reopen
            // the dialog or recurse.
            setOnCheckedChangeListener(null)
            setChecked(isChecked)
            setOnCheckedChangeListener { _, _ ->
                // Remove the latest change that the UI has done
                updateSwitch(isChecked = orderAutoRenewUpdateData.autoRenewal)
                displayConfirmSwitchAutoRenewalDialog(orderAutoRenewUpdateData)
            }
        }
    }

    override fun initActionsViews() {
        val remainToPay = orderAutoRenewUpdateData.isRenewable
        autoRenewalSwitch.visibility = if (remainToPay) View.VISIBLE else View.GONE
        updateSwitch(isChecked = orderAutoRenewUpdateData.autoRenewal)
    }

    override fun onRenewalUpdate(newAutoRenewalValue: Boolean) {
        updateSwitch(newAutoRenewalValue)
    }

}
