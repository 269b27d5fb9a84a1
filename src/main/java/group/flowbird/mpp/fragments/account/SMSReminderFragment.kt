/*
 * Shows and edits the customer's SMS reminder settings through BaseReminderFragment. It follows
 * the push screen's pattern: holders are seeded from the SMS fields, checkbox states come from the
 * current customer, and getNotificationsChanges packs the UI state into the sms channel. Unlike
 * push, it also carries the parking-summary confirmation and hides the whole form from customers
 * who are not allowed to edit SMS notifications.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData

class SMSReminderFragment(override val trackScreenNameResId: Int? = R.string.page_name_sms_notification_settings) : BaseReminderFragment() {

    /**
     * Same layout as the push payload, but only the sms channel is filled. isConfirmation comes
     * from the parking-summary checkbox instead of being fixed to false.
     */
    override fun getNotificationsChanges(customer: CustomerModel) = AccountNotificationData(
        emailSubscription = customer.isAcceptOffersEmail,
        acceptOffersPush = customer.isAcceptOffersPush,
        defaultUserTypeCategory = customer.defaultUserTypeCategory,
        sms = ChannelNotificationData(
            isReminder = reminderBinding.cbReminderBeforeExpiry.checkBox.isChecked,
            hourlyMinutesDelay = delayHourlyDateHolder.minute,
            longTermDaysDelay = delayLongTermDateHolder.day,
            longTermHoursDelay = delayLongTermDateHolder.hour,
            isRecurrentReminder = reminderBinding.cbRecurrentReminder.checkBox.isChecked,
            recurrentHourlyMinutes = recurrentHourlyDateHolder.minute,
            recurrentHourlyHours = recurrentHourlyDateHolder.hour,
            isConfirmation = reminderBinding.cbSummaryOfParking.checkBox.isChecked
        )
    )

    override fun getScreenTrackedParams(): List<Pair<Int, String>>? = arrayListOf(Pair(R.string.param_type, getString(R.string.param_reminders_sms)))

    override val channelReminderType: ChannelReminderType
        get() = ChannelReminderType.SMS
    /**
     * Always null for SMS, unlike push. The stored SMS delays reach the UI only through
     * initDateHolders.
     */
    override val reminderDelayHourly: DateHolder?
        get() = null
    override val reminderDelayLongTerm: DateHolder?
        get() = null

    // Falls back to defaults when the customer has no stored SMS reminder settings
    override fun initDateHolders() {
        // Each field falls back on its own, e.g. a customer with no stored SMS settings gets 15
        // min, 1 day 0 h, and a recurrent 0 h 30 min.
        delayHourlyDateHolder.minute = viewModel.getCurrentCustomer()?.reminderDelayHourlySMS?.minute ?: 15
        delayLongTermDateHolder.day = viewModel.getCurrentCustomer()?.reminderDelayLongTermSMS?.day ?: 1
        delayLongTermDateHolder.hour = viewModel.getCurrentCustomer()?.reminderDelayLongTermSMS?.hour ?: 0
        recurrentHourlyDateHolder.hour = viewModel.getCurrentCustomer()?.reminderRecurrentHourlySMS?.hour ?: 0
        recurrentHourlyDateHolder.minute = viewModel.getCurrentCustomer()?.reminderRecurrentHourlySMS?.minute ?: 30
    }

    /**
     * Null when there is no current customer; otherwise it mirrors the stored SMS acknowledgement
     * flag.
     */
    override val isConfirmationChecked: Boolean?
        get() = viewModel.getCurrentCustomer()?.isAcknowledgeSMS
    override val isRecurrentReminderChecked: Boolean?
        get() = viewModel.getCurrentCustomer()?.isReminderRecurrentSMS
    override val isReminderChecked: Boolean?
        get() = viewModel.getCurrentCustomer()?.isSMSReminder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the customer from accountRepository, not viewModel. When it is null the block is
        // skipped and both views keep their layout visibility.
        flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
            // Members and employees may only edit SMS reminders when explicitly allowed
            val isCanEditSMS = when (customer.category) {
                // Comparing with == true turns a null permission into false, so a MEMBER whose
                // canEditSMSNotifications is unset sees the no-access message.
                CustomerCategory.MEMBER, CustomerCategory.EMPLOYEE -> customer.person.canEditSMSNotifications == true
                else -> true
            }

            // The form and the no-access text are toggled in opposite directions, so exactly one
            // of them is visible.
            reminderBinding.reminderContainer.visibility = if (isCanEditSMS) View.VISIBLE else View.GONE
            reminderBinding.tvNoAccessGranted.visibility = if (isCanEditSMS) View.GONE else View.VISIBLE
        }
    }
}
