/*
 * A base fragment that shows and edits a customer's notification preferences: SMS, email and push
 * reminders plus an hourly and a long-term push reminder delay. onViewCreated picks one of two
 * layouts from uiParams.isPushSetupDuringRegiFeature and binds the stored customer snapshot into
 * the widgets and into the three selected delay fields. Picker dialogs are opened with the current
 * delays, and confirmed values arrive through NotificationCenter in onNotification. Every checkbox
 * change or picked delay re-runs updateSaveButtonState, which compares the screen against the
 * snapshot. Saving builds AccountNotificationData from the widgets and the selected delays and
 * hands it to the view model, whose LiveData results go to the success or error handler.
 */
package group.flowbird.mpp.fragments.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.NotificationsSetupBinding
import group.flowbird.mpp.fragments.HoursDaysPickerDialog
import group.flowbird.mpp.fragments.MinutesPickerDialog
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountNotificationFragmentSetter

@StabilityInferred(parameters = 0)
abstract class BaseAccountNotificationFragment : HeaderAbstractFragment(), CompoundButton.OnCheckedChangeListener {
    /**
     * The three selected delay fields always hold what the delay labels show; they are what gets
     * sent on save and compared against the snapshot.
     */
    private var selectedMinutes = 0
    private var selectedDays = 0
    private var selectedHours = 0
    /**
     * Set from the "IsWithCallback" argument; on a successful save, true means broadcast the
     * update and leave the screen instead of showing a message.
     */
    private var isWithCallback = false

    /**
     * This is read when the fragment is constructed and replaced after each successful save.
     * Comparisons and saves use this snapshot.
     */
    private var customerModel: CustomerModel? = flowbirdRepository.getAccountRepository().currentCustomer

    /**
     * Scoped to this fragment and built with viewModelFactory, so its LiveData survives view
     * recreation while the fragment lives.
     */
    protected val viewModel: AccountNotificationViewModel by viewModels { viewModelFactory }

    override val trackScreenNameResId: Int
        get() = R.string.INTENT_FROM_NOTIFICATION_SETUP

    /**
     * Used when the customer has no hourly delay at all; minimumMinutes is used only when the
     * delay object exists but its minute is null. Subclasses may override both.
     */
    protected open val defaultMinutes: Int
        get() = 15

    protected open val minimumMinutes: Int
        get() = 5

    override fun getHeaderStringResId(): Int = R.string.NOTIFICATION_SETTINGS_TITLE

    @SuppressLint("SetTextI18n")
    private fun bindHourlyDelay(customerModel: CustomerModel) {
        val notificationBinding = getNotificationsBinding()
        val translateMinutesShort = getTranslatedString(R.string.MINUTES_SHORT)

        val hourlyDelay = customerModel.reminderDelayHourlyPush
        if (hourlyDelay != null && hourlyDelay.toString().isNotEmpty()) {
            val pushDelayInMinutes = customerModel.reminderDelayHourlyPush?.minute ?: minimumMinutes
            notificationBinding.hourlyDelayReminderTextView.text = "$pushDelayInMinutes $translateMinutesShort"
            selectedMinutes = pushDelayInMinutes
        } else {
            notificationBinding.hourlyDelayReminderTextView.text = "$defaultMinutes $translateMinutesShort"
            selectedMinutes = defaultMinutes
            val hourlyDelay15min = DateHolder()
            hourlyDelay15min.minute = selectedMinutes
        }
        notificationBinding.itemHourlyText.applyTextColor(uiParams.black100)
        notificationBinding.iconRightArrowHourly.applyColor(uiParams.textActionColor)
    }

    @SuppressLint("SetTextI18n")
    private fun bindLongTermDelay(customerModel: CustomerModel) {
        val context = context ?: return

        val notificationBinding = getNotificationsBinding()

        val reminderDelayLongTermPush = customerModel.reminderDelayLongTermPush
        if (reminderDelayLongTermPush != null && reminderDelayLongTermPush.toString().isNotEmpty()) {
            val builder = StringBuilder()
            val day = customerModel.reminderDelayLongTermPush?.day ?: 0
            // The day part is added only for a positive day count.
            if (day > 0) {

                builder.append(customerModel.reminderDelayLongTermPush?.getShortDay(context))
                selectedDays = day
            }
            val hour = customerModel.reminderDelayLongTermPush?.hour ?: 0
            // Traced cases: day 2, hour 0 shows only the day text and stores 2 and 0. Day 0, hour
            // 0 still appends the hour text and forces selectedHours to 1, while selectedDays is
            // not touched and keeps its earlier value.
            if (hour > 0) {
                builder.append(" ")
                builder.append(customerModel.reminderDelayLongTermPush?.getShortHour(context))
                selectedHours = hour
            } else if (day <= 0) {
                builder.append(" ")
                builder.append(customerModel.reminderDelayLongTermPush?.getShortHour(context).toString())
                selectedHours = 1
            } else {
                selectedHours = hour
            }

            notificationBinding.longTermDelayReminderTextView.text = builder.toString()
        } else {
            // With no stored long-term delay, the screen shows and stores 1 day and 0 hours.
            val translatableDay = getTranslatedString(R.string.DAYS_SHORT)
            notificationBinding.longTermDelayReminderTextView.text = "1 $translatableDay"
            selectedDays = 1
            selectedHours = 0
            val longTermDelay1Day = DateHolder()
            longTermDelay1Day.hour = selectedHours
            longTermDelay1Day.day = selectedDays
        }
        notificationBinding.timeFromLabel.applyTextColor(uiParams.black100)
        notificationBinding.iconRightArrowLongTerm.applyColor(uiParams.textActionColor)
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they are removed with the view and must be
     * registered only once the view exists, as onViewCreated does.
     */
    private fun observeViewModel() {
        viewModel.patchCustomer.observe(
            viewLifecycleOwner,
            Observer { onPatchCustomerSuccess(it) })
        viewModel.requestError.observe(
            viewLifecycleOwner,
            Observer { onPatchCustomerError(it) })
    }

    /**
     * Does nothing while detached from an activity. The current minutes go in under "minutes
     * picked"; a confirmed value is applied in onNotification under
     * ON_CONFIRM_HOURLY_REMINDER_DELAY.
     */
    private fun showMinutesPicker() {
        activity?.let {

            val minutesPickerDialog = MinutesPickerDialog().also {
                it.arguments = bundleOf("minutes picked" to selectedMinutes)
            }
            minutesPickerDialog.show(it.supportFragmentManager, "TIME_MINUTES")
        }
    }

    /**
     * Passes the current hours and days as the picker's starting values; a confirmed pair is
     * applied in onNotification under ON_CONFIRM_LONG_TERM_REMINDER_DELAY.
     */
    private fun showHoursDaysPicker() {
        activity?.let {
            val hoursDaysPickerDialog = HoursDaysPickerDialog().also {
                it.arguments = bundleOf(
                            "hours picked" to selectedHours,
                            "days picked" to selectedDays)
            }
            hoursDaysPickerDialog.show(it.supportFragmentManager, "TIME_DATES")

        }
    }

    /**
     * Silently does nothing when there is no customer snapshot. Otherwise it sends the snapshot
     * together with data built from the current widgets.
     */
    private fun saveReminders() {
        customerModel?.let {
            val reminders = getNotificationsChanges(it)
            viewModel.patchCustomerReminders(it, reminders)
        }
    }

    /**
     * Called only in the checkbox layout. The fragment itself is the checkbox listener, so every
     * toggle re-evaluates the save button.
     */
    private fun setupListeners() {
        getNotificationsBinding().run {
            smsReminderCheckBox.setOnCheckedChangeListener(this@BaseAccountNotificationFragment)
            ackAfterPaymentsSMSCheckBox.setOnCheckedChangeListener(this@BaseAccountNotificationFragment)
            pushReminderCheckBox.setOnCheckedChangeListener(this@BaseAccountNotificationFragment)
            confirmationEmailCheckBox.setOnCheckedChangeListener(this@BaseAccountNotificationFragment)
            emailReminderCheckBox.setOnCheckedChangeListener(this@BaseAccountNotificationFragment)

            hourlyDelayReminderLinearLayout.setOnClickListener { showMinutesPicker() }

            // When long-term reminders are disabled, the row and its divider are hidden and the
            // row gets no click listener.
            val isLongTermReminderEnabled = uiParams.isLongTermReminderEnabled
            longTermDelayReminderLinearLayout.isVisible = isLongTermReminderEnabled
            if (isLongTermReminderEnabled) {
                longTermDelayReminderLinearLayout.setOnClickListener { showHoursDaysPicker() }
            }
            reminderDivider.isVisible = isLongTermReminderEnabled

            floatingBottomButton.root.setOnClickListener { saveReminders() }
        }
    }

    /**
     * isChecked is set before the listener is attached, so the initial bind does not trigger a
     * save; after that every toggle saves at once.
     */
    private fun bindPushSwitch(customerModel: CustomerModel) {
        getNotificationsBinding().turnOnNotificationSwitch.run {
            isChecked = customerModel.isReminderPush
            setOnCheckedChangeListener { _, _ -> saveReminders() }
        }
    }

    /**
     * In the checkbox layout the listeners are already attached, so each assignment here calls
     * updateSaveButtonState before the delays are bound. The final call in onViewCreated
     * recomputes the button once everything is bound.
     */
    private fun bindCheckboxes(customerModel: CustomerModel) {
        getNotificationsBinding().run {
            smsReminderCheckBox.isChecked = customerModel.isSMSReminder
            ackAfterPaymentsSMSCheckBox.isChecked = customerModel.isAcknowledgeSMS
            pushReminderCheckBox.isChecked = customerModel.isReminderPush
            confirmationEmailCheckBox.isChecked = customerModel.isConfirmationEmail
            emailReminderCheckBox.isChecked = customerModel.isEmailReminder
        }
        bindHourlyDelay(customerModel)
        bindLongTermDelay(customerModel)
        bindSmsVisibility(customerModel)
    }

    /**
     * The snapshot is replaced only by a non-null response, so later comparisons run against what
     * was saved. updateSaveButtonState runs after that replacement, so the button disables when
     * the screen now matches.
     */
    private fun onPatchCustomerSuccess(customerModel: CustomerModel?) {
        trackEvent(
            getString(2131953095),
            getString(2131953085),
            null,
            null
        )

        trackModificationEvent()
        if (customerModel != null) {
            this.customerModel = customerModel
        }
        if (isWithCallback) {
            NotificationCenter.notify(NotificationCenter.ON_REMINDER_UPDATE, customerModel)
            activity?.onBackPressed()
        } else {
            displayMessage(R.string.ACTION_SUCCESS_UPDATE_DETAILS)
        }
        updateSaveButtonState()
        // Sent on both paths and carries the response even when it is null.
        NotificationCenter.notify(NotificationCenter.ON_PUSH_NOTIFICATION_SET, customerModel)
    }

    private fun trackModificationEvent() {
        trackEvent(getString(2131955551),
            getString(R.string.stats_action_adjust),
            getString(R.string.ANALYTICS_EVENT_NOTIF_TAB_MODIFIED))
    }

    /**
     * The snapshot is left unchanged, so the button stays enabled while the screen still differs
     * from the stored values.
     */
    private fun onPatchCustomerError(e: ParkeonApiError) {
        updateSaveButtonState()
        onUnSuccessResponse(e)
    }

    private fun updateSaveButtonState() {
        val binding = getNotificationsBinding()
        // The button is enabled when any of the eight values differs from the snapshot's mpp data,
        // and disabled when the snapshot or mpp is null. Example: stored hourly minute 15 and a
        // picked 20 enables it; picking 15 again disables it. A null stored holder compares as
        // null, never equals a selected Int, and so keeps the button enabled.
        val isEnabled = customerModel?.mpp?.let {
            !(it.isReminderSMS == binding.smsReminderCheckBox.isChecked &&
                it.isAckAfterPaymentsSMS == binding.ackAfterPaymentsSMSCheckBox.isChecked &&
                it.isConfirmationEmail == binding.confirmationEmailCheckBox.isChecked &&
                it.isReminderPush == binding.pushReminderCheckBox.isChecked &&
                it.isReminderEmail == binding.emailReminderCheckBox.isChecked &&
                it.reminderDelayHourlyPushAsDateHolder?.minute == selectedMinutes &&
                it.reminderDelayLongTermPushAsDateHolder?.day == selectedDays &&
                it.reminderDelayLongTermPushAsDateHolder?.hour == selectedHours
                )
        } ?: false

        binding.floatingBottomButton.root.isEnabled = isEnabled
    }

    /**
     * Shared by all five checkboxes; the changed button and new state are not needed because the
     * whole screen is compared.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        updateSaveButtonState()
    }

    private fun bindSmsVisibility(customerModel: CustomerModel) {
        // SMS options are shown only when a deployment country is found for the person's favourite
        // country and it has outgoing SMS active; when no country is found, they are hidden.
        val ph = customerModel.person
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(ph.favouriteCountry)
        val isOutgoingSmsEnable = (deploymentCountry != null && deploymentCountry.isOutSmsActive)

        getNotificationsBinding().run {
            ackAfterPaymentsSMSCheckBox.isVisible = isOutgoingSmsEnable
            smsNotificationLayout.isVisible = isOutgoingSmsEnable
            footerTextView.applyTextColor(uiParams.warning100)
        }
    }

    /**
     * The email and SMS change objects from the customer model get their reminder and confirmation
     * flags overwritten from the checkboxes. Offer acceptance flags and the default user type
     * category pass through unchanged.
     */
    private fun getNotificationsChanges(customerModel: CustomerModel): AccountNotificationData {
        val binding = getNotificationsBinding()
        val emailNotificationsChanges = customerModel.emailNotificationsChanges.apply {
            isReminder = binding.emailReminderCheckBox.isChecked
            isConfirmation = binding.confirmationEmailCheckBox.isChecked
        }

        val smsNotificationsChanges = customerModel.smsNotificationsChanges.apply {
            isReminder = binding.smsReminderCheckBox.isChecked
            isConfirmation = binding.ackAfterPaymentsSMSCheckBox.isChecked
        }

        return AccountNotificationData(
            emailSubscription = customerModel.isAcceptOffersEmail,
            acceptOffersPush = customerModel.isAcceptOffersPush,
            defaultUserTypeCategory = customerModel.defaultUserTypeCategory,
            push = this.buildChannelNotificationData(customerModel),
            email = emailNotificationsChanges,
            sms = smsNotificationsChanges
        )
    }

    private fun buildChannelNotificationData(customerModel: CustomerModel): ChannelNotificationData {
        val binding = getNotificationsBinding()
        // In the switch layout the switch decides the push reminder flag; otherwise the push
        // checkbox does.
        val isPush = if (uiParams.isPushSetupDuringRegiFeature) {
            binding.turnOnNotificationSwitch.isChecked
        } else {
            binding.pushReminderCheckBox.isChecked
        }
        // The recurrent push settings are not edited on this screen, so the stored values are sent back
        val isRecurrentPush = customerModel.isReminderRecurrentPush ?: false

        // Delays come from the selected fields. Recurrent hourly values fall back to 0 hours and
        // 30 minutes when nothing is stored, and push confirmation is always sent as false.
        return ChannelNotificationData(
            isReminder = isPush,
            hourlyMinutesDelay = selectedMinutes,
            longTermDaysDelay = selectedDays,
            longTermHoursDelay = selectedHours,
            isRecurrentReminder = isRecurrentPush,
            recurrentHourlyHours = customerModel.reminderRecurrentHourlyPush?.hour ?: 0,
            recurrentHourlyMinutes = customerModel.reminderRecurrentHourlyPush?.minute ?: 30,
            isConfirmation = false
        )
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): NotificationsSetupBinding {
        return NotificationsSetupBinding.inflate(inflater, container, false)
    }

    /**
     * The cast holds because initViewBinding inflates this binding type; it is only usable while
     * the view exists.
     */
    private fun getNotificationsBinding(): NotificationsSetupBinding {
        return binding as NotificationsSetupBinding
    }

    /**
     * The order matters here. The save button starts disabled, the callback flag is read, and
     * theming is applied before a layout is chosen. Observers are registered last. With no
     * customer snapshot nothing is bound and the button stays disabled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getNotificationsBinding()
        // setting the default toolbar
        (activity as NoTitleActivity?)?.setDefaultToolbar(binding.toolbar.root)

        binding.floatingBottomButton.root.text = getTranslatedString(R.string.SAVE_CHANGES_BUTTON)
        binding.floatingBottomButton.root.applyColorOnButton(uiParams.primary100)
        binding.floatingBottomButton.root.isEnabled = false

        // Missing arguments or a missing key leave isWithCallback false.
        arguments?.getBoolean("IsWithCallback", false)?.let {
            isWithCallback = it
        }

        AccountNotificationFragmentSetter().setParams(this.binding, uiParams)

        customerModel?.let {
            // The switch layout hides the save button, because toggling the switch saves directly.
            if (uiParams.isPushSetupDuringRegiFeature) {
                binding.flowbirdSettingsContainer.isVisible = false
                binding.floatingBottomButton.root.isVisible = false

                bindPushSwitch(it)
                bindCheckboxes(it)
            } else {
                binding.hkSettingsContainer.isVisible = false
                setupListeners()
                bindCheckboxes(it)
            }
        }

        updateSaveButtonState()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears every item, including any the superclass added, so this screen shows no options
        // menu entries.
        menu.clear()
    }

    override fun onNotification(TAG: Int, value: Any?) {
        super.onNotification(TAG, value)
        when(TAG) {
            NotificationCenter.ON_CONFIRM_LONG_TERM_REMINDER_DELAY -> {
                // Days and hours arrive as a Pair. Unlike bindLongTermDelay, the label always
                // shows both parts: days 2 and hours 0 reads as 2, the days unit, 0 and the hours
                // unit.
                val (days, hours) = value as Pair<Int, Int>
                selectedDays = days
                selectedHours = hours

                val daysText = getTranslatedString(R.string.DAYS_SHORT)
                val hoursText = getTranslatedString(R.string.HOURS_SHORT)

                with(getNotificationsBinding().longTermDelayReminderTextView){
                    text = String.format("%d %s %d %s", days, daysText, hours, hoursText)

                    this.applyTextColor(uiParams.black100)
                }

                updateSaveButtonState()
            }
            NotificationCenter.ON_CONFIRM_HOURLY_REMINDER_DELAY -> {
                // The value is read as a plain Int of minutes, and the label is rebuilt in the
                // same number-then-unit form as bindHourlyDelay.
                selectedMinutes = value as Int

                val minutesString = getTranslatedString(R.string.MINUTES_SHORT)
                val text = String.format("%d %s", selectedMinutes, minutesString)
                getNotificationsBinding().hourlyDelayReminderTextView.text = text
                updateSaveButtonState()
            }
        }
    }

    companion object {

        @JvmStatic
        fun createArguments(isWithCallback: Boolean): Bundle {
            return bundleOf("IsWithCallback" to isWithCallback)
        }
    }
}
