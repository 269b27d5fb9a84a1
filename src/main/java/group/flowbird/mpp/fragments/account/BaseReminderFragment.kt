package group.flowbird.mpp.fragments.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.BaseReminderFragmentBinding
import group.flowbird.mpp.enumeration.ChannelReminderType
import group.flowbird.mpp.fragments.HoursDaysPickerDialog
import group.flowbird.mpp.fragments.HoursMinutesPickerDialog
import group.flowbird.mpp.fragments.MinutesPickerDialog
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BaseReminderFragmentSetter

/**
 * Abstract fragment responsible for managing reminder-related UI and interactions in the account section.
 *
 * This fragment is intended to be extended by concrete fragments that handle specific types of reminders
 * (e.g., email, SMS, push notifications). It provides reusable logic for displaying sections based on
 * the user's selected reminder channels, and for saving or modifying reminder settings.
 */
abstract class BaseReminderFragment : HeaderAbstractFragment() {
    protected val viewModel: AccountNotificationViewModel by viewModels{viewModelFactory}

    private var isResumed = false // Tracks if the fragment is currently resumed

    protected val delayHourlyDateHolder = DateHolder() // Holds time delay for minute-based reminders
    protected val delayLongTermDateHolder = DateHolder() // Holds long-term reminder delay (hour + day)
    protected val recurrentHourlyDateHolder = DateHolder() // Holds time data for recurrent reminders
    protected var isWithCallback:Boolean = false
    /**
     * Abstract method to define which notification channel this fragment handles.
     *
     * @return the [ChannelReminderType]
     */
    protected abstract val channelReminderType: ChannelReminderType
    /**
     * Typed accessor for current fragment binding.
     *
     * @return the typed [ViewBinding] associated with the fragment
     */
    protected val reminderBinding: BaseReminderFragmentBinding
        get() = binding as BaseReminderFragmentBinding // Cast base binding to our specific type
    /**
     * Property expressing if the summary reminder is enabled.
     *
     * @return a `nullable` [Boolean] indicating whether the summary reminder is on
     */
    protected abstract val isConfirmationChecked:Boolean?
    /**
     * Property expressing if the parking expiry reminders are enabled.
     *
     * @return a `nullable` [Boolean] for parking expiry reminders
     */
    protected abstract val isReminderChecked:Boolean?
    /**
     * Property expressing if recurrent reminders are enabled.
     *
     * @return a `nullable` [Boolean] for recurrent reminders
     */
    protected abstract val isRecurrentReminderChecked:Boolean?
    /**
     * Initialize configured delays
     */
    protected abstract fun initDateHolders()
    /**
     * Stores the reminder delay in minutes configured in the system.
     */
    protected abstract val reminderDelayHourly: DateHolder?
    /**
     * Stores the long-term reminder delay configured in the system.
     */
    protected abstract val reminderDelayLongTerm: DateHolder?
    /**
     * Returns a set of notification preference updates to apply to a customer account.
     *
     * This method is typically called before sending a patch request to the API
     * to update the customer's notification settings.
     *
     * @param customer The [CustomerModel] object to derive current settings from.
     * @return An [AccountNotificationData] object containing updated notification flags.
     */
    protected abstract fun getNotificationsChanges(customer:CustomerModel): AccountNotificationData

    companion object {
        private const val ARG_WITH_CALLBACK = "IsWithCallback"
        /**
         * Utility method to generate properly structured fragment arguments.
         *
         * This ensures that all concrete subclasses pass the same argument structure
         * when instantiating their fragment with a callback.
         *
         * @param isWithCallback Boolean indicating whether or not the fragment needs to send a callback when finishing.
         * @return A [Bundle] suitable for attaching to the fragment as arguments.
         */
        @JvmStatic
        fun createArguments(isWithCallback: Boolean): Bundle {
            // onViewCreated reads this key back, defaulting to false when it is absent.
            return bundleOf(ARG_WITH_CALLBACK to isWithCallback)
        }
    }

    // Returns the resource ID of the title string for the header
    override fun getHeaderStringResId(): Int = R.string.notifications

    // Observes relevant ViewModel LiveData
    private fun observeViewModel() {
        // Observes successful customer patch operations
        viewModel.patchCustomer.observe(viewLifecycleOwner, Observer{customerModel:CustomerModel ->
            this.handlePatchCustomerResult(customerModel)
        })
        // Observes failed customer patch operations
        viewModel.requestError.observe(viewLifecycleOwner, Observer{error:ParkeonApiError ->
            this.handleRequestError(error)
        })
    }

    private fun handlePatchCustomerResult(customerModel: CustomerModel) {
        // Send analytics event
        trackEvent(getString(R.string.firebase_analytics_categpry_user), getString(R.string.firebase_analytics_action_update_notification), null, null)

        // Report notification settings to analytics
        val remindersTurnedOn = customerModel.mpp?.remindersTurnedOn ?: ""
        (activity as AbstractActivity?)?.setAnalyticsUserProperty(getString(R.string.analytics_tag_properties_user_optin), remindersTurnedOn)

        val data = Bundle().apply {
            putString(getString(R.string.analytic_param_reminders_turned_on), remindersTurnedOn)
        }
        trackEvent(getString(R.string.analytic_event_references_notify_submit), data)
        // With a callback, the caller is notified with the patched customer and the screen is
        // closed before the general preferences-updated notification goes out.
        if(isWithCallback){
            NotificationCenter.notify(NotificationCenter.ON_REMINDER_UPDATE, customerModel)
            activity?.onBackPressed()
        }

        // Notify the app that preferences have been updated
        NotificationCenter.notify(NotificationCenter.ON_PUSH_NOTIFICATION_SET, customerModel)
    }

    // Returns the translated unit "days" used in the delay display
    private fun getDayUnit(): String = getTranslatedString(R.string.days)
    // Returns the translated unit "hours" used in the delay display
    private fun getHourUnit(): String = getTranslatedString(R.string.hours)
    // Returns the TextView used to show the hourly reminder delay
    private fun getHourlyActionView(): TextView? = reminderBinding.reminderHourlyField.actionView as? TextView

    // Returns the TextView used to show the long-term reminder delay
    private fun getLongTermActionView(): TextView? = reminderBinding.reminderLongTermField.actionView as? TextView
    // Returns the translated unit "minutes" used in the delay display
    private fun getMinuteUnit(): String = getTranslatedString(R.string.minutes)

    // Returns the TextView used to show the recurrent reminder delay
    private fun getRecurrentActionView(): TextView? = reminderBinding.recurrentHourlyField.actionView as? TextView

    private fun handleRequestError(error: ParkeonApiError) {
        onUnSuccessResponse(error)
    }

    private fun onHourlyFieldClicked(v: View) {
        showMinutesPicker()
    }

    private fun onLongTermFieldClicked(v: View) {
        showHoursDaysPicker()
    }

    private fun onRecurrentFieldClicked(v: View) {
        showHoursMinutesPicker()
    }

    // Displays a dialog to pick hours and minutes for the recurrent reminder
    private fun showHoursMinutesPicker() {
        // Without an attached activity no picker is shown; the picked hours and minutes come back
        // through onNotification.
        activity?.supportFragmentManager?.also { fm ->
            val dialog = HoursMinutesPickerDialog().apply {
                // The picker is prefilled with the current recurrent hour and minute.
                arguments = bundleOf(
                    "hours_picked" to recurrentHourlyDateHolder.hour,
                    "minutes_picked" to recurrentHourlyDateHolder.minute
                )
            }
            dialog.show(fm, null)
        }
    }

    private fun showSummaryInfo(v: View) {
        displayMessage(R.string.summary_message)
    }

    private fun showReminderExpiryInfo(v: View) {
        displayMessage(R.string.reminder_expiry_message)
    }

    private fun showRecurrentInfo(v: View) {
        displayMessage(R.string.recurrent_reminder_message)
    }
    // Displays a dialog to pick minutes before expiring reminder
    private fun showMinutesPicker() {
        activity?.supportFragmentManager?.also { fm ->
            val dialog = MinutesPickerDialog().apply {
                // The picker is prefilled with the current hourly delay in minutes.
                arguments = bundleOf(
                    "minutes picked" to delayHourlyDateHolder.minute
                )
            }
            dialog.show(fm, null)
        }
    }

    // Displays a dialog to pick hours and days before expiring reminder
    private fun showHoursDaysPicker() {
        activity?.supportFragmentManager?.also { fm ->
            val dialog = HoursDaysPickerDialog().apply {
                // The picker is prefilled with the current long-term hours and days.
                arguments = bundleOf(
                    "hours picked" to delayLongTermDateHolder.hour,
                    "days picked" to delayLongTermDateHolder.day
                )
            }
            dialog.show(fm, null)
        }
    }
    // Save updated reminder configuration to the backend
    private fun saveReminders() {
       // With no current customer nothing is sent and the change stays local.
       viewModel.getCurrentCustomer()?.also {customer:CustomerModel ->
            viewModel.patchCustomerReminders(customer, getNotificationsChanges(customer))
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // Picker results are applied only while the fragment is resumed; a result that arrives
        // while paused is dropped, and neither the holder, the text nor the backend is updated.
        if(isResumed) {
            with(reminderBinding) {
                when (id) {
                    // Handles recurrent hours / minutes picker result
                    NotificationCenter.ON_CONFIRM_HOURLY_RECURRENT_REMINDER_DELAY -> {
                        // For this id the payload must be a Pair of Ints ordered (hours, minutes);
                        // any other shape throws ClassCastException.
                        val hours = (obj as Pair<*, *>).first
                        val minutes = obj.second
                        recurrentHourlyDateHolder.apply {
                            hour = hours as Int
                            minute = minutes as Int
                        }
                        updateRecurrentText()
                        // Saving runs only after the holder and the displayed text are updated, so
                        // the patch is built from the newly picked values.
                        saveReminders()
                    }
                    // Handles long-term days / hours picker result
                    NotificationCenter.ON_CONFIRM_LONG_TERM_REMINDER_DELAY -> {
                        // Unlike the recurrent case, this Pair is ordered (days, hours).
                        val days = (obj as Pair<*, *>).first
                        val hours = obj.second
                        delayLongTermDateHolder.apply {
                            day = days as Int
                            hour = hours as Int
                        }
                        updateLongTermText()
                        saveReminders()
                    }
                    // Handles minutes picker result
                    NotificationCenter.ON_CONFIRM_HOURLY_REMINDER_DELAY -> {
                        // The payload must be a plain Int of minutes.
                        val minutes = obj as Int
                        delayHourlyDateHolder.minute = minutes
                        updateHourlyText()
                        saveReminders()
                    }
                }
            }
        }
    }
    private fun onSummaryChecked(buttonView: CompoundButton, isChecked: Boolean) {
        saveReminders()
    }
    // Updates the UI and state when the "recurrent reminder" checkbox is toggled.
    private fun onRecurrentChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // The delay field follows the checkbox before the new state is saved.
        reminderBinding.recurrentHourlyField.visibility = if (isChecked) View.VISIBLE else View.GONE
        saveReminders()
    }

    // Updates display when long-term reminder delay is modified
    @SuppressLint("SetTextI18n")
    private fun updateLongTermText() {
        if(delayLongTermDateHolder.hour > 0) {
            // For example, day = 2 and hour = 5 gives "2" + days unit + " 5" + hours unit; with
            // hour = 0 only "2 days" is shown.
            getLongTermActionView()?.text = delayLongTermDateHolder.day.toString() + getDayUnit() + " " + delayLongTermDateHolder.hour + getHourUnit()
        } else {
            val days = delayLongTermDateHolder.day
            getLongTermActionView()?.text = "$days ${getDayUnit()}"
        }
    }
    // Updates display when recurrent reminder delay is modified
    @SuppressLint("SetTextI18n")
    private fun updateRecurrentText() {
        if(recurrentHourlyDateHolder.minute > 0) {
            // For example, hour = 1 and minute = 30 gives "1" + hours unit + " 30" + minutes unit;
            // with minute = 0 only the hours part is shown.
            getRecurrentActionView()?.text = recurrentHourlyDateHolder.hour.toString() + getHourUnit() + " " + recurrentHourlyDateHolder.minute + getMinuteUnit()
        } else {
            getRecurrentActionView()?.text = recurrentHourlyDateHolder.hour.toString() + getHourUnit()
        }
    }
    // Updates field visibility when reminder toggle changes
    private fun updateReminderFieldsVisibility(isChecked: Boolean) {
        reminderBinding.reminderHourlyField.visibility = if (isChecked) View.VISIBLE else View.GONE
        // The long-term field needs both the uiParams flag and a checked expiry reminder, while
        // the hourly field needs only the checkbox.
        reminderBinding.reminderLongTermField.visibility =
                if (uiParams.isLongTermReminderEnabled && isChecked) View.VISIBLE else View.GONE
    }

    // Updates display when hourly reminder delay is modified
    @SuppressLint("SetTextI18n")
    private fun updateHourlyText() {
        getHourlyActionView()?.text = "${delayHourlyDateHolder.minute} ${getMinuteUnit()}"
    }
    // Initializes UI components and listeners
    private fun initViews() {
        when (channelReminderType) {
            ChannelReminderType.Push -> {
                reminderBinding.parkingActionContainer.visibility = View.GONE
                reminderBinding.tvParkingActionReminder.visibility = View.GONE
                reminderBinding.tvAdditionalFee.visibility = View.GONE
            }
            ChannelReminderType.SMS -> {
                reminderBinding.parkingActionContainer.visibility = View.VISIBLE
                reminderBinding.tvParkingActionReminder.visibility = View.VISIBLE
                reminderBinding.tvAdditionalFee.visibility = View.VISIBLE
                // Only SMS and Email show the summary checkbox, so only they take the stored
                // summary state; a null value counts as unchecked.
                reminderBinding.cbSummaryOfParking.checkBox.isChecked = isConfirmationChecked ?: false
            }
            ChannelReminderType.Email -> {
                reminderBinding.parkingActionContainer.visibility = View.VISIBLE
                reminderBinding.tvParkingActionReminder.visibility = View.VISIBLE
                reminderBinding.tvAdditionalFee.visibility = View.GONE
                reminderBinding.cbSummaryOfParking.checkBox.isChecked = isConfirmationChecked ?: false
            }
            else -> {}
        }

        val cbReminderBeforeExpiryEnabled = isReminderChecked?:false
        with(reminderBinding) {
            // The checkbox states are set before any listener is attached further down, so filling
            // in the stored values does not fire saveReminders.
            cbReminderBeforeExpiry.checkBox.isChecked = cbReminderBeforeExpiryEnabled
            updateReminderFieldsVisibility(cbReminderBeforeExpiryEnabled)
        }

        val cbRecurentReminderEnabled = isRecurrentReminderChecked ?: false
        with(reminderBinding) {
            cbRecurrentReminder.checkBox.isChecked = cbRecurentReminderEnabled
            recurrentHourlyField.visibility = if (cbRecurentReminderEnabled) View.VISIBLE else View.GONE
        }

        // Summary reminder
        with(reminderBinding.cbSummaryOfParking) {
            checkBox.setOnCheckedChangeListener(::onSummaryChecked)
            infoIcon.setOnClickListener(::showSummaryInfo)
        }

        // Reminder expiry
        with(reminderBinding.cbReminderBeforeExpiry) {
            // Toggling shows or hides the delay fields first, then saves the new state.
            checkBox.setOnCheckedChangeListener { _, isChecked: Boolean ->
                updateReminderFieldsVisibility(isChecked)
                saveReminders()
            }
            infoIcon.setOnClickListener(::showReminderExpiryInfo)
        }

        // Recurrent reminder
        val isRecurrentEnabled = uiParams.isPreferencesRecurrentReminderEnabled
        // The recurrent row and its listeners are set up only when uiParams enables recurrent
        // reminders; otherwise its checkbox keeps no listener and never saves.
        if (isRecurrentEnabled) {
            with(reminderBinding.cbRecurrentReminder) {
                visibility = if (isRecurrentEnabled) View.VISIBLE else View.GONE
                checkBox.setOnCheckedChangeListener(::onRecurrentChecked)
                infoIcon.setOnClickListener(::showRecurrentInfo)
            }
        }

        // Time / long-term / recurrent text
        reminderBinding.reminderHourlyField.setOnClickListener(::onHourlyFieldClicked)
        reminderBinding.reminderLongTermField.setOnClickListener(::onLongTermFieldClicked)
        reminderBinding.recurrentHourlyField.setOnClickListener(::onRecurrentFieldClicked)
        // The delay texts are rendered once from the initialised holders; afterwards they change
        // only through picker results.
        updateHourlyText()
        updateLongTermText()
        updateRecurrentText()
    }

    // Marks fragment as paused
    override fun onPause() {
        super.onPause()
        // Cleared here so picker results received in the background are ignored.
        isResumed = false
    }

    // Marks fragment as resumed
    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    /**
     * Inflates BaseReminderFragmentBinding, which the cast in reminderBinding relies on.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        BaseReminderFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The white-branding params are applied to the binding before initViews sets visibility
        // and listeners.
        BaseReminderFragmentSetter().setParams(binding, uiParams)
        // Without arguments, or without the key, isWithCallback stays false.
        arguments?.also{bundle->
            isWithCallback =bundle.getBoolean(ARG_WITH_CALLBACK, false)
        }
        // The date holders must be filled before initViews, which renders their values into the
        // delay fields.
        initDateHolders()
        initViews()
        observeViewModel()
    }
}
