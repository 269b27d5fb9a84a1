/*
 * Shows and edits the customer's push-notification reminder settings on top of
 * BaseReminderFragment, which supplies viewModel, reminderBinding and the three date holders.
 * initDateHolders seeds the holders from the current customer's push fields. The overridden
 * properties supply the checkbox states and stored delays, read live from the current customer.
 * getNotificationsChanges turns the checkbox states and holder values back into an
 * AccountNotificationData in which only the push channel is filled.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData

class PushReminderFragment(override val trackScreenNameResId: Int? = R.string.page_name_push_notification_settings) : BaseReminderFragment() {

    /**
     * Offer flags and user category are copied unchanged from the given customer, and only the
     * push channel is built from the UI. With untouched defaults this sends a 15-minute hourly
     * delay, a 1-day 0-hour long-term delay and a recurrent 0 h 30 min interval. isConfirmation is
     * fixed to false, in line with isConfirmationChecked.
     */
    override fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData = AccountNotificationData(
        emailSubscription = customer.isAcceptOffersEmail,
        acceptOffersPush = customer.isAcceptOffersPush,
        defaultUserTypeCategory = customer.defaultUserTypeCategory,
        push = ChannelNotificationData(
            isReminder = reminderBinding.cbReminderBeforeExpiry.checkBox.isChecked,
            hourlyMinutesDelay = delayHourlyDateHolder.minute,
            longTermDaysDelay = delayLongTermDateHolder.day,
            longTermHoursDelay = delayLongTermDateHolder.hour,
            isRecurrentReminder = reminderBinding.cbRecurrentReminder.checkBox.isChecked,
            recurrentHourlyMinutes = recurrentHourlyDateHolder.minute,
            recurrentHourlyHours = recurrentHourlyDateHolder.hour,
            isConfirmation = false
        ),
    )

    override val channelReminderType: ChannelReminderType
        get() = ChannelReminderType.Push
    /**
     * Each access re-reads the current customer, so this is null when there is no customer or no
     * stored hourly push delay.
     */
    override val reminderDelayHourly: DateHolder?
        get() = viewModel.getCurrentCustomer()?.reminderDelayHourlyPush

    override val reminderDelayLongTerm: DateHolder?
        get() = viewModel.getCurrentCustomer()?.reminderDelayLongTermPush

    /**
     * Pairs the analytics type key with the translated push label, so this screen is tracked apart
     * from the SMS one.
     */
    override fun getScreenTrackedParams(): List<Pair<Int, String>>? = arrayListOf(Pair(R.string.param_type, getString(R.string.param_reminders_push)))

    // Falls back to defaults when the customer has no stored push reminder settings
    override fun initDateHolders() {
        // Every field re-queries the customer and falls back on its own, so a stored long-term
        // delay is kept even when the hourly one is missing.
        delayHourlyDateHolder.minute = viewModel.getCurrentCustomer()?.reminderDelayHourlyPush?.minute ?: 15
        delayLongTermDateHolder.day = viewModel.getCurrentCustomer()?.reminderDelayLongTermPush?.day ?: 1
        delayLongTermDateHolder.hour = viewModel.getCurrentCustomer()?.reminderDelayLongTermPush?.hour ?: 0
        recurrentHourlyDateHolder.hour = viewModel.getCurrentCustomer()?.reminderRecurrentHourlyPush?.hour ?: 0
        recurrentHourlyDateHolder.minute = viewModel.getCurrentCustomer()?.reminderRecurrentHourlyPush?.minute ?: 30
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is shown only in callback mode. It becomes the default toolbar only when the
        // host is an AuthenticatedActivity; otherwise it stays visible but is not wired up.
        if (isWithCallback) {
            reminderBinding.toolbar.root.visibility = View.VISIBLE
            (activity as? AuthenticatedActivity)?.setDefaultToolbar(reminderBinding.toolbar.root)
        }
    }
    /**
     * Always false, because push offers no confirmation option.
     */
    override val isConfirmationChecked: Boolean
        get() = false
    /**
     * Null when there is no current customer, leaving the checkbox state to the base class.
     */
    override val isRecurrentReminderChecked: Boolean?
        get() = viewModel.getCurrentCustomer()?.isReminderRecurrentPush
    override val isReminderChecked: Boolean?
        get() = viewModel.getCurrentCustomer()?.isReminderPush
}
