/*
 * Shows a dialog where the user picks a delay in days and hours on two scrolling wheels, and
 * broadcasts the chosen pair when OK is pressed. onCreate loads the translated unit labels and
 * then builds the starting selections from the fragment arguments. onCreateDialog fills both
 * wheels, and each wheel's listener replaces the stored selection as the user scrolls. onClick
 * reads those shared selections, raises a zero total to one hour, sends the pair through
 * NotificationCenter and logs the duration.
 */
package group.flowbird.mpp.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.WheelObject
import group.flowbird.mpp.views.WheelView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment

/**
 * The fragment is its own listener for the positive button, so OK goes straight to onClick.
 */
class HoursDaysPickerDialog : DynamicUiParamsDialogFragment(), DialogInterface.OnClickListener {
    private lateinit var hourString: String
    private lateinit var dayString: String

    // Pre-setting the selection values so that only select if something is changed
    private lateinit var daysSelection: WheelObject
    private lateinit var hoursSelection: WheelObject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dayString = DynamicViewUtils.getTranslatedText(
            R.string.general_long_days,
            requireContext().getString(R.string.general_long_days)
        ).toString()
        hourString = DynamicViewUtils.getTranslatedText(
            R.string.general_long_hours,
            requireContext().getString(R.string.general_long_hours)
        ).toString()
        // Must run after both labels are loaded, because each restored WheelObject label embeds
        // dayString or hourString.
        restoreSelectionsFromArguments()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        // Inflated with no parent because the AlertDialog supplies the container once setView is
        // called.
        val nib = inflater.inflate(R.layout.hours_days_picker, null, false)
        setupDaysWheel(nib)
        setupHoursWheel(nib)
        val adb = AlertDialog.Builder(requireContext())
            .setTitle(
                DynamicViewUtils.getTranslatedText(
                    activity,
                    R.string.day_hour_popup_title,
                    getString(R.string.day_hour_popup_title)
                )
            )
            .setView(nib)
            .setPositiveButton(
                DynamicViewUtils.getTranslatedText(
                    activity,
                    R.string.button_ok,
                    getString(R.string.button_ok)
                ), this
            )
            .setNegativeButton(
                DynamicViewUtils.getTranslatedText(
                    activity,
                    R.string.button_cancel,
                    getString(R.string.button_cancel)
                )
            ) { obj: DialogInterface, which: Int -> dismissDialog(obj, which) }
            .create()
        // The buttons are only available after the dialog is shown, so their colours are set in
        // the show listener.
        adb.setOnShowListener { di: DialogInterface -> applyButtonColors(adb, this, di) }
        return adb
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // A zero total is not allowed: 0 days and 0 hours is sent as 0 days and 1 hour. Only the
        // value changes; the label keeps its old text.
        if (daysSelection.value == 0) {
            if (hoursSelection.value == 0) {
                hoursSelection.value = 1
            }
        }
        NotificationCenter.notify(
            NotificationCenter.ON_CONFIRM_LONG_TERM_REMINDER_DELAY,
            Pair(daysSelection.value, hoursSelection.value)
        )
        // Runs after the notify, so the logged duration includes the one-hour adjustment.
        trackSelectedDuration()
    }

    private fun trackSelectedDuration() {
        // Convert to seconds
        val durationInSeconds = (((daysSelection.value * 24) + hoursSelection.value) * 60 * 60).toLong()
        faTrackManager.trackEvent(getString(
            R.string.stats_category_conditioned_feature),
            getString(R.string.stats_action_adjust),
            getString(R.string.fa_days_hours_use),
            durationInSeconds
        )
    }

    private fun createDayItems(): List<WheelObject> {
        // Builds 31 entries for 0 through 30 days, each labelled with the number and the
        // translated unit.
        return MINIMUM_DAYS.rangeTo(MAXIMUM_DAYS).map { i: Int -> WheelObject(i, "" + i + " " + dayString) }
    }

    private fun setupDaysWheel(nib: View) {
        val daysWheelView = nib.findViewById<View>(R.id.days_wheel_view) as WheelView
        daysWheelView.setItems(createDayItems())
        // The starting selection comes from the arguments, not from the list just built.
        daysWheelView.setSeletion(daysSelection)
        daysWheelView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                daysSelection = item
            }
        })
    }

    private fun createHourItems(): List<WheelObject> {
        // Starts at 0 rather than MINIMUM_HOURS so whole days can be chosen. The one-hour floor
        // applies only in onClick, when days is 0.
        return 0.rangeTo(MAXIMUM_HOURS).map { i: Int -> WheelObject(i, "" + i + " " + hourString) }
    }

    private fun setupHoursWheel(nib: View) {
        // Despite the variable name, this is the hours wheel.
        val daysWheelView = nib.findViewById<View>(R.id.hours_wheel_view) as WheelView
        daysWheelView.setItems(createHourItems())
        daysWheelView.setSeletion(hoursSelection)
        daysWheelView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                hoursSelection = item
            }
        })
    }

    private fun restoreSelectionsFromArguments() {
        // The selections are assigned only inside this block, so the dialog needs arguments set
        // before onCreate.
        arguments?.let {
            // A missing key falls back to 1 day and 0 hours.
            val days = it.getInt(DAYS_PICKED_BUNDLE_KEY, DEFAULT_DAYS)
            daysSelection = WheelObject(days, "" + days + " " + dayString)
            val hours = it.getInt(HOURS_PICKED_BUNDLE_KEY, DEFAULT_HOURS)
            hoursSelection = WheelObject(hours, "" + hours + " " + hourString)
        }
    }

    companion object {
        const val DEFAULT_DAYS = 1
        const val MINIMUM_DAYS = 0
        const val MAXIMUM_DAYS = 30

        const val DEFAULT_HOURS = 0
        const val MINIMUM_HOURS = 1
        const val MAXIMUM_HOURS = 23

        /**
         * Callers put the starting days and hours into the arguments under these keys.
         */
        const val DAYS_PICKED_BUNDLE_KEY = "days picked"

        const val HOURS_PICKED_BUNDLE_KEY = "hours picked"

        private fun applyButtonColors(
            adb: AlertDialog,
            pickerDialog: HoursDaysPickerDialog,
            di: DialogInterface
        ) {
            val negative = adb.getButton(DialogInterface.BUTTON_NEGATIVE)
            // Safe calls skip the colouring if either button is absent.
            negative?.setTextColor(pickerDialog.uiParamsPresenter.uiParams.black50)
            val positive = adb.getButton(DialogInterface.BUTTON_POSITIVE)
            positive?.setTextColor(pickerDialog.uiParamsPresenter.uiParams.primary100)
        }

        /**
         * The button index is ignored; Cancel only closes the dialog and sends nothing.
         */
        private fun dismissDialog(di: DialogInterface, which: Int) {
            di.dismiss()
        }
    }
}
