/*
 * Supplies the email channel's values to a reminder screen built on BaseReminderFragment. It seeds
 * the date holders and checkbox states from the current customer's email reminder settings. When
 * changes are requested, it packs the checkbox and holder values into an email
 * ChannelNotificationData. The customer's offer and user-type fields are copied unchanged into the
 * result, so only the email settings can differ.
 */
package group.flowbird.mpp.fragments.account

import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData

class EmailReminderFragment(private val screenNameResId: Int? = R.string.screen_account_settings_email) : BaseReminderFragment() {

    /**
     * Reads the UI state at call time: the flags come from the checkboxes in reminderBinding and
     * the delays from the three date holders.
     */
    override fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData {
        val emailReminderSetting = ChannelNotificationData(
            isReminder = reminderBinding.cbReminderBeforeExpiry.checkBox.isChecked,
            hourlyMinutesDelay = delayHourlyDateHolder.minute,
            longTermDaysDelay = delayLongTermDateHolder.day,
            longTermHoursDelay = delayLongTermDateHolder.hour,
            isRecurrentReminder = reminderBinding.cbRecurrentReminder.checkBox.isChecked,
            recurrentHourlyHours = recurrentHourlyDateHolder.hour,
            recurrentHourlyMinutes = recurrentHourlyDateHolder.minute,
            isConfirmation = reminderBinding.cbSummaryOfParking.checkBox.isChecked
        )
        return AccountNotificationData(
            emailSubscription = customer.isAcceptOffersEmail,
            acceptOffersPush = customer.isAcceptOffersPush,
            defaultUserTypeCategory = customer.defaultUserTypeCategory,
            email = emailReminderSetting)
    }

    /**
     * Each value falls back to a default when there is no current customer or its email setting is
     * null. With no customer, the holders start at a 15-minute hourly delay, a long-term delay of
     * 1 day and 0 hours, and a recurrence of 0 hours 30 minutes.
     */
    override fun initDateHolders() {
        delayHourlyDateHolder.minute = viewModel.getCurrentCustomer()?.reminderDelayHourlyEmail?.minute ?: 15
        delayLongTermDateHolder.day = viewModel.getCurrentCustomer()?.reminderDelayLongTermEmail?.day ?: 1
        delayLongTermDateHolder.hour = viewModel.getCurrentCustomer()?.reminderDelayLongTermEmail?.hour ?: 0
        recurrentHourlyDateHolder.hour = viewModel.getCurrentCustomer()?.reminderRecurrentHourlyEmail?.hour ?: 0
        recurrentHourlyDateHolder.minute = viewModel.getCurrentCustomer()?.reminderRecurrentHourlyEmail?.minute ?: 30
    }
    override val channelReminderType: ChannelReminderType
        get() = ChannelReminderType.Email

    /**
     * Both are null for email; the email delay values are read in initDateHolders instead.
     */
    override val reminderDelayHourly: DateHolder?
        get() = null

    override val reminderDelayLongTerm: DateHolder?
        get() = null

    override fun getScreenTrackedParams(): List<Pair<Int, String>>? = arrayListOf(
                Pair(2131952031, getString(R.string.screen_account_settings))
        )

    override val trackScreenNameResId: Int?
        get() = screenNameResId

    /**
     * These three return null when there is no current customer.
     */
    override val isConfirmationChecked: Boolean?
        get() = viewModel.getCurrentCustomer()?.isConfirmationEmail

    override val isRecurrentReminderChecked: Boolean?
        get() = viewModel.getCurrentCustomer()?.isReminderRecurrentEmail

    override val isReminderChecked: Boolean?
        get() = viewModel.getCurrentCustomer()?.isEmailReminder
}
