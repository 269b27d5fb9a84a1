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

/**
 * Settings screen for push reminders. It edits only the push channel of the account notification
 * data.
 */
class PushReminderFragment(override val trackScreenNameResId: Int? = R.string.page_name_push_notification_settings) : BaseReminderFragment() {

    /**
     * The offer flags and default category are copied unchanged from the customer. Only push data
     * is built, and parking summary is always false because push offers no such option.
     */
    override fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData = AccountNotificationData(
        isAcceptOffersEmail = customer.isAcceptOffersEmail,
        isAcceptOffersPush = customer.isAcceptOffersPush,
        defaultUserTypeCategory = customer.defaultUserTypeCategory,
        pushNotificationData = ChannelNotificationData(
            isReminder = binding.cbReminderBeforeExpiry.checkBox.isChecked,
            minutes = delayHourlyDateHolder.minute,
            days = delayLongTermDateHolder.day,
            hours = delayLongTermDateHolder.hour,
            isRecurrentReminder = binding.cbRecurrentReminder.checkBox.isChecked,
            recurrentMinutes = recurrentHourlyDateHolder.minute,
            recurrentHours = recurrentHourlyDateHolder.hour,
            isSummaryOfParking = false
        ),
    )

    override val channelReminderType: ChannelReminderType
        get() = ChannelReminderType.Push
    /**
     * Null when there is no current customer.
     */
    override val reminderDelayHourly: DateHolder?
        get() = viewModel.currentCustomer?.reminderDelayHourlyPush

    override val reminderDelayLongTerm: DateHolder?
        get() = viewModel.currentCustomer?.reminderDelayLongTermPush

    override fun getScreenTrackedParams(): List<Pair<Int, String?>>? = arrayListOf(Pair(R.string.param_type, getString(R.string.param_reminders_push)))

    // Falls back to defaults when the customer has no stored push reminder settings
    override fun initDateHolders() {
        // With no stored settings, defaults are a reminder 15 minutes before expiry, 1 day 0 hours
        // for long-term parking, and a recurring reminder every 0 h 30 min.
        delayHourlyDateHolder.minute = viewModel.currentCustomer?.reminderDelayHourlyPush?.minute ?: 15
        delayLongTermDateHolder.day = viewModel.currentCustomer?.reminderDelayLongTermPush?.day ?: 1
        delayLongTermDateHolder.hour = viewModel.currentCustomer?.reminderDelayLongTermPush?.hour ?: 0
        recurrentHourlyDateHolder.hour = viewModel.currentCustomer?.reminderRecurrentHourlyPush?.hour ?: 0
        recurrentHourlyDateHolder.minute = viewModel.currentCustomer?.reminderRecurrentHourlyPush?.minute ?: 30
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is shown only in callback mode. With as?, it is not registered when the host
        // is not an AuthenticatedActivity.
        if (isWithCallback()) {
            binding.toolbar.root.visibility = View.VISIBLE
            (activity as? AuthenticatedActivity)?.setDefaultToolbar(binding.toolbar.root)
        }
    }
    /**
     * Push has no confirmation option, so this is always false.
     */
    override val isConfirmationChecked: Boolean
        get() = false
    override val isRecurrentReminderChecked: Boolean?
        get() = viewModel.currentCustomer?.isReminderRecurrentPush
    override val isReminderChecked: Boolean?
        get() = viewModel.currentCustomer?.isReminderPush
}
