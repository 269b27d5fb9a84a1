/*
 * Shows a dialog with two wheels for choosing an hours-and-minutes delay and reports the confirmed
 * pair to the rest of the app. onCreate translates the unit labels, then builds the starting hour
 * and minute selections from the fragment arguments. onCreateDialog fills both wheels from those
 * selections. onStart replaces the hours listener so that a change of hour can swap the minute
 * list. OK posts the values through NotificationCenter and logs the total in seconds, while Cancel
 * only dismisses.
 */
package group.flowbird.mpp.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.WheelObject
import group.flowbird.mpp.views.WheelView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment

/**
 * The fragment is itself the positive-button listener, so pressing OK runs onClick below with the
 * two current selections.
 */
class HoursMinutesPickerDialog : DynamicUiParamsDialogFragment(), DialogInterface.OnClickListener {

    private lateinit var hoursSelection: WheelObject
    private lateinit var minutesSelection: WheelObject

    /**
     * Holds the last hour value seen by the onStart listener, so the minute wheel is rebuilt only
     * when the hour leaves 0 or 8.
     */
    private var previousHours: Int = 0

    private lateinit var hourString: String
    private lateinit var minuteString: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each label starts as the local string resource and is passed to DynamicViewUtils as the
        // fallback text for the translation lookup.
        val hours_string = requireContext().getString(R.string.general_long_hours)
        hourString = DynamicViewUtils.getTranslatedText(R.string.general_long_hours, hours_string).toString()
        val minute_string = requireContext().getString(R.string.general_long_minutes)
        minuteString = DynamicViewUtils.getTranslatedText(R.string.general_long_minutes, minute_string).toString()

        // Runs after both labels are set, because the restored selections embed them in their
        // display text.
        restoreSelections()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adb: AlertDialog.Builder
        val dialog: AlertDialog

        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_hours_minutes_picker, null, false)

        setupHoursWheel(view)
        setupMinutesWheel(view)

        adb = AlertDialog.Builder(requireContext())
            .setTitle(DynamicViewUtils.getTranslatedText(activity, R.string.recurring_dialogue_text, getString(R.string.recurring_dialogue_text)))
            .setView(view)
            .setPositiveButton(
                DynamicViewUtils.getTranslatedText(activity, R.string.btn_ok, getString(R.string.btn_ok)),
                this
            )
            .setNegativeButton(
                DynamicViewUtils.getTranslatedText(activity, R.string.btn_cancel, getString(R.string.btn_cancel)),
                HoursStatusClickListener()
            )

        dialog = adb.create()
        dialog.setOnShowListener {
            val btnNeg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            if (btnNeg != null) {
                btnNeg.setTextColor(uiParamsPresenter.uiParams.black50)
            }
            val btnPos = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            if (btnPos != null) {
                btnPos.setTextColor(uiParamsPresenter.uiParams.primary100)
            }
        }
        return dialog
    }

    private fun restoreSelections() {
        val arguments = arguments
        if (arguments != null) {
            // A missing key falls back to the default, so without a stored hour the label reads
            // "0" followed by the hours label.
            hoursSelection = WheelObject(
                arguments.getInt(
                    HOURS_PICKED_BUNDLE_KEY,
                    DEFAULT_HOURS
                ),
                "${arguments.getInt(HOURS_PICKED_BUNDLE_KEY, DEFAULT_HOURS)} $hourString"
            )

            // Seeds the tracker with the restored hour, so the first wheel change compares against
            // the starting value.
            previousHours = hoursSelection.value
            minutesSelection = WheelObject(
                arguments.getInt(
                    MINUTES_PICKED_BUNDLE_KEY,
                    DEFAULT_MINUTES
                ),
                "${arguments.getInt(MINUTES_PICKED_BUNDLE_KEY, DEFAULT_MINUTES)} $minuteString"
            )
        }
    }

    private fun setupHoursWheel(v: View) {
        val wheelView = v.findViewById<WheelView>(R.id.hours_spinner)

        wheelView.setItems(createHourItems())

        wheelView.seletion = hoursSelection
        // This listener only stores the item, and onStart later replaces it with one that also
        // rebuilds the minutes.
        wheelView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                hoursSelection = item
            }
        })
    }

    private fun setupMinutesWheel(v: View) {
        val wheelView = v.findViewById<WheelView>(R.id.minutes_spinner)

        // The minute list depends on the hour: 0 hours gives 30 to 59 (30 items), 8 hours gives
        // only 0, and any other hour gives 0 to 59 (60 items).
        when (hoursSelection.value) {
            DEFAULT_HOURS -> wheelView.setItems(createMinutesFrom30Items())
            MAXIMUM_HOURS -> wheelView.setItems(createZeroMinuteItems())
            else -> wheelView.setItems(createAllMinuteItems())
        }
        wheelView.seletion = minutesSelection
        wheelView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                minutesSelection = item
            }
        })
    }

    private fun createHourItems(): ArrayList<WheelObject> {
        val minutes = arrayListOf<WheelObject>()
        // The range 0..MAXIMUM_HOURS is inclusive, so the wheel offers 9 entries, from 0 to 8.
        for (i in 0..MAXIMUM_HOURS) {
            minutes.add(WheelObject(i, "$i $hourString"))
        }
        return minutes
    }

    private fun createAllMinuteItems(): ArrayList<WheelObject> {
        val minutes = arrayListOf<WheelObject>()
        for (i in 0..MAXIMUM_MINUTES) {
            minutes.add(WheelObject(i, "$i $minuteString"))
        }
        return minutes
    }

    private fun createMinutesFrom30Items(): ArrayList<WheelObject> {
        val minutes = arrayListOf<WheelObject>()
        for (i in DEFAULT_MINUTES..MAXIMUM_MINUTES) {
            minutes.add(WheelObject(i, "$i $minuteString"))
        }
        return minutes
    }

    private fun createZeroMinuteItems(): ArrayList<WheelObject> {
        // At the maximum hour the only allowed minute is 0, so the list holds a single entry.
        return arrayListOf(WheelObject(DEFAULT_MINUTES_FOR_MAXIMUM_HOURS, "$DEFAULT_MINUTES_FOR_MAXIMUM_HOURS $minuteString"))
    }

    override fun onStart() {
        super.onStart()

        // The layout is looked up once here and captured by the listener, which replaces its
        // children whenever the minute list changes.
        val mainLayout = dialog!!.findViewById<LinearLayout>(R.id.main_layout)

        val hoursSpinner = dialog!!.findViewById<WheelView>(R.id.hours_spinner)
        // onStart runs after onCreateDialog has built the wheels, so this listener takes over from
        // the one set in setupHoursWheel.
        hoursSpinner.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                hoursSelection = item
                when (hoursSelection.value) {
                    DEFAULT_HOURS -> {
                        previousHours = DEFAULT_HOURS
                        // Raises a minute value below 30 to 30, so going from 2 h 10 min to 0 h
                        // leaves 0 h 30 min, the lowest entry on the rebuilt wheel.
                        if (minutesSelection.value < DEFAULT_MINUTES) minutesSelection =
                            WheelObject(
                                DEFAULT_MINUTES,
                                "$DEFAULT_MINUTES $minuteString"
                            )
                        populateMinutesWheel(mainLayout, createMinutesFrom30Items())
                    }
                    MAXIMUM_HOURS -> {
                        previousHours = MAXIMUM_HOURS
                        // At 8 hours the minutes are forced to 0 whatever was chosen before,
                        // matching the single-entry list.
                        minutesSelection = WheelObject(
                            DEFAULT_MINUTES_FOR_MAXIMUM_HOURS,
                            "$DEFAULT_MINUTES_FOR_MAXIMUM_HOURS $minuteString"
                        )
                        populateMinutesWheel(mainLayout, createZeroMinuteItems())
                    }
                    else -> {
                        // For hours from 1 to 7, the current 0 to 59 list is kept unless the
                        // previous hour was 0 or 8. For example, moving from 8 to 5 rebuilds the
                        // full list and keeps minute 0 selected.
                        if (previousHours == DEFAULT_HOURS || previousHours == MAXIMUM_HOURS) {
                            populateMinutesWheel(mainLayout, createAllMinuteItems())
                        }
                        previousHours = hoursSelection.value
                    }
                }
            }
        })
    }

    private fun populateMinutesWheel(
        mainLayout: LinearLayout,
        listOfMinutes: ArrayList<WheelObject>
    ) {
        // Each change creates a new wheel instead of resetting the old one's items. It starts on
        // the current minutesSelection and gets its own listener to record later picks.
        val newSpinner = WheelView(context)
        newSpinner.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        newSpinner.setItems(listOfMinutes)
        newSpinner.seletion = minutesSelection
        newSpinner.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                minutesSelection = item
            }
        })

        // Removes every child of the layout, then adds the new wheel as its only child.
        mainLayout.removeAllViews()
        mainLayout.addView(newSpinner)
        mainLayout.invalidate()
    }


    override fun onClick(dialog: DialogInterface, which: Int) {
        // Repeats the 30-minute lower bound for 0 hours by changing the value of the selected
        // object before the result is posted.
        if (hoursSelection.value == DEFAULT_HOURS) {
            if (minutesSelection.value < DEFAULT_MINUTES)
                minutesSelection.value = DEFAULT_MINUTES
        }

        // Listeners for this notification receive a Pair of hours first and minutes second.
        NotificationCenter.notify(
            NotificationCenter.ON_CONFIRM_HOURLY_RECURRENT_REMINDER_DELAY,
            Pair(hoursSelection.value, minutesSelection.value)
        )
        trackTimeSelected()
    }

    /**
     * The Long literal makes the last multiplication Long. For example, 1 h 45 min gives (60 + 45)
     * * 60 = 6300 seconds.
     */
    private fun trackTimeSelected() {
        // Multiplying by 60 to convert the total minutes into seconds
        val secondsLong =
            ((hoursSelection.value * 60) + minutesSelection.value) * 60L

        faTrackManager.trackEvent(
            getString(R.string.stats_category_conditioned_feature),
            getString(R.string.stats_action_adjust),
            getString(R.string.stats_label_hours_minutes_picker),
            secondsLong
        )
    }

    /**
     * Used for the negative button. It closes the dialog without posting a notification or
     * tracking anything.
     */
    internal class HoursStatusClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Callers store the starting hour and minute under these keys in the fragment arguments,
         * which restoreSelections reads.
         */
        const val HOURS_PICKED_BUNDLE_KEY = "hours_picked"
        const val MINUTES_PICKED_BUNDLE_KEY = "minutes_picked"
        /**
         * At 0 hours the minutes are limited to 30 and above, and at 8 hours they must be 0, so
         * the allowed range is 0 h 30 min to 8 h 0 min.
         */
        const val DEFAULT_HOURS = 0
        const val DEFAULT_MINUTES = 30
        const val DEFAULT_MINUTES_FOR_MAXIMUM_HOURS = 0
        const val MAXIMUM_HOURS = 8
        const val MAXIMUM_MINUTES = 59
    }
}
