/*
 * Shows an alert dialog with a wheel of minute values from 5 to 59 and broadcasts the chosen value
 * when OK is pressed. onCreate loads the translated unit label and builds the starting selection
 * from the arguments. onCreateDialog then fills the wheel and keeps selectedItem updated as it
 * scrolls, and onClick publishes that value through NotificationCenter and records it in
 * analytics.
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

class MinutesPickerDialog : DynamicUiParamsDialogFragment(), DialogInterface.OnClickListener {

    /**
     * Must be set before onCreateDialog reads it. It is assigned in readMinutesFromArguments only
     * when arguments exist, then replaced by each wheel selection.
     */
    private lateinit var selectedItem: WheelObject
    private lateinit var minuteUnitLabel: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        minuteUnitLabel = DynamicViewUtils.getTranslatedText(
            R.string.general_long_minutes,
            requireContext().getString(R.string.general_long_minutes)
        ).toString()
        // Runs after minuteUnitLabel is set, because the starting item's label is built from it.
        readMinutesFromArguments()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.minute_picker_layout, null)
        setupWheelView(dialogView)

        // Only the positive button uses this class as its listener, so onClick fires for OK alone;
        // the negative button just dismisses.
        val dialog: AlertDialog =
            AlertDialog.Builder(requireContext())
                .setTitle(
                    DynamicViewUtils.getTranslatedText(
                        activity, R.string.set_parking_duration, getString(R.string.set_parking_duration)
                    )
                )
                .setView(dialogView)
                .setPositiveButton(
                    DynamicViewUtils.getTranslatedText(activity, R.string.ok, getString(R.string.ok)), this
                )
                .setNegativeButton(
                    DynamicViewUtils.getTranslatedText(activity, R.string.cancel, getString(R.string.cancel))
                ) { di, _ -> dismissDialog(di) }
                .create()

        // Buttons are recoloured only once the dialog is shown, since getButton can return null
        // before the dialog has created them.
        dialog.setOnShowListener { di -> styleDialogButtons(dialog, this, di) }
        return dialog
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Holds the last wheel selection, or the argument value if the wheel was never moved.
        val minutesValue = selectedItem.value
        NotificationCenter.notify(NotificationCenter.ON_CONFIRM_HOURLY_REMINDER_DELAY, minutesValue)
        trackMinutesSelection(minutesValue)
    }

    /**
     * Creates a list of WheelObjects representing the valid minute range.
     */
    private fun buildMinuteItems(): List<WheelObject> {
        val items: MutableList<WheelObject> = ArrayList()
        // The inclusive range yields 55 items, 5 through 59, each labelled with the number, a
        // space and the unit text.
        for (minutes in MINIMUM_MINUTES..MAXIMUM_MINUTES) {
            val label = minutes.toString() + " " + minuteUnitLabel
            items.add(WheelObject(minutes, label))
        }
        return items
    }

    /**
     * Configures the wheel picker selector for minutes selection.
     */
    private fun setupWheelView(outerView: View) {
        val wheelView = outerView.findViewById<WheelView>(R.id.wheel_view_date_time)
        wheelView.setOffset(2)

        val items = buildMinuteItems()
        // Items are set only while the fragment has a context.
        context?.let {
            wheelView.setItems(items)
        }
        // Preselects the argument value, which is 15 when the key was absent.
        wheelView.setSeletion(selectedItem)
        wheelView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: WheelObject) {
                selectedItem = item
            }
        })
    }

    /**
     * Applies themed colors to positive and negative buttons.
     */
    private fun styleDialogButtons(adb: AlertDialog, dialog: MinutesPickerDialog, di: DialogInterface?) {
        val negativeButton = adb.getButton(DialogInterface.BUTTON_NEGATIVE)
        // The safe calls skip recolouring for any button that does not exist.
        negativeButton?.setTextColor(dialog.uiParamsPresenter.uiParams.black50)

        val positiveButton = adb.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton?.setTextColor(dialog.uiParamsPresenter.uiParams.primary100)
    }

    /**
     * Safely extracts selected minutes from incoming fragment arguments.
     */
    private fun readMinutesFromArguments() {
        arguments?.run {
            // getInt returns DEFAULT_MINUTES when the key is absent, so the wheel still opens at
            // 15.
            val minutes = getInt(MINUTES_PICKED_BUNDLE_KEY, DEFAULT_MINUTES)
            selectedItem = WheelObject(minutes, minutes.toString() + " " + minuteUnitLabel)
        }
    }

    /**
     * Tracks the user's selected minute value.
     */
    private fun trackMinutesSelection(minutes: Int) {
        // The value is sent as seconds: 15 minutes is tracked as 900.
        faTrackManager.trackEvent(
            getString(R.string.stats_category_conditioned_feature),
            getString(R.string.stats_action_adjust),
            getString(R.string.track_parking_duration),
            (minutes * 60).toLong()
        )
    }

    private fun dismissDialog(di: DialogInterface) {
        di.dismiss()
    }

    companion object {
        const val DEFAULT_MINUTES = 15
        const val MINUTES_PICKED_BUNDLE_KEY = "minutes picked"
        const val MINIMUM_MINUTES = 5
        const val MAXIMUM_MINUTES = 59
    }
}
