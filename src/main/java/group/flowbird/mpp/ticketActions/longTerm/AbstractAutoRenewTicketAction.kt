/*
 * Toggles an order's auto-renewal on the server and keeps the UI in step with the result. A
 * subclass asks for confirmation through displayConfirmSwitchAutoRenewalDialog. On approval,
 * updateAutoRenewal serializes an order document carrying the flipped flag and sends it in a
 * coroutine tied to lifecycleOwner. On success, the returned flag is written into the shared
 * OrderAutoRenewUpdateData, passed to onRenewalUpdate, broadcast and tracked; on error, the API
 * message is shown.
 */
package group.flowbird.mpp.ticketActions.longTerm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.XhtmlUtils
import group.flowbird.mpp.views.Popup
import kotlinx.coroutines.launch

abstract class AbstractAutoRenewTicketAction(
    protected val activity: AbstractActivity,
    protected val orderAutoRenewUpdateData: OrderAutoRenewUpdateData,
    private val lifecycleOwner: LifecycleOwner
) {

    /** At this stage, the [orderAutoRenewUpdateData] mustn't be updated yet (stays at the old state)*/
    private fun updateAutoRenewal(oldState: Boolean, orderId: String) {
        activity.displayProgressDialog()
        // The document requests the inverse of oldState: for example, oldState false sends a
        // request to enable.
        val document = InitUtils.initEmptyOrderToModifyAutorenewal(activity, !oldState).documentRef
        val orderXml = XhtmlUtils.documentToString(document)

        lifecycleOwner.lifecycleScope.launch {
            when (val result = BaseRepository.safeApiCall(UpdateOrderAutoRenewCall(orderId, orderXml))) {
                is HttpResult.Success -> {
                    val autoRenewalResult = result.data?.autoRenew
                    // A success without an autoRenew value changes nothing, so the UI keeps the
                    // old state.
                    if (autoRenewalResult != null) {
                        // The data is stored before the callback and the broadcast, so both see
                        // the confirmed value.
                        orderAutoRenewUpdateData.autoRenewal = autoRenewalResult
                        onRenewalUpdate(autoRenewalResult)
                        NotificationCenter.notify(NotificationCenter.ON_AUTO_RENEW_ACTION, orderAutoRenewUpdateData)
                        trackAutoRenewalEvent(autoRenewalResult)
                    }
                }
                is HttpResult.Error -> {
                    activity.displayAlertDialog(result.parkeonApiError.messageId)
                }
                else -> {}
            }
            // The dialog is hidden after every outcome, including an error or a missing value.
            activity.hideProgressDialog()
        }
    }

    private fun trackAutoRenewalEvent(autoRenewEnabled: Boolean) {
        // The last argument records 1 for enabled and 0 for disabled.
        activity.trackEvent(
            activity.getString(R.string.stats_category_conditioned_feature),
            activity.getString(R.string.stats_action_select),
            activity.getString(R.string.stats_label_enable_autorenewal),
            if (autoRenewEnabled) 1L else 0L
        )
    }

    protected fun displayConfirmSwitchAutoRenewalDialog(orderAutoRenewUpdateData: OrderAutoRenewUpdateData) {
        val switchTargetValue = !orderAutoRenewUpdateData.autoRenewal
        val popup = Popup(activity, activity.uiParams).apply {
            if (switchTargetValue) setMessage(R.string.autorenew_confirm_enable_message)
            else                  setMessage(R.string.autorenew_confirm_disable_message)
            setPositiveButton(R.string.common_yes) { dialog, which ->
                dialog.dismiss()
                // This passes the current state as oldState: if autoRenewal is true, the target is
                // false, oldState is true and the request disables.
                updateAutoRenewal(!switchTargetValue, orderAutoRenewUpdateData.orderId)
            }
            setNegativeButton(R.string.common_no)
        }
        // The popup is not shown while the activity is finishing.
        if (!activity.isFinishing) {
            popup.show()
        }
    }

    abstract fun initActionsViews()

    abstract fun onRenewalUpdate(newAutoRenewalValue: Boolean)

}
