/*
 * Shows a date and/or time picker inside an AlertDialog and reports the user's choice through
 * NotificationCenter under ON_DATE_TIME_PICKED. onCreateDialog reads PickerArgs from the fragment
 * arguments, inflates dialogView and wires the buttons. onCreateView hands that same view back,
 * and onViewCreated then inflates both pickers and mounts one of them, or a tab switcher for Full
 * mode, into the container. Accepting posts a LocalDateTime built from the pickers. Cancelling or
 * clearing posts the event with no payload and dismisses.
 */
package group.flowbird.mpp.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.google.android.material.tabs.TabLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.translation.model.BaseAppCompatEditText
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getAllViewsRecursivelyByType
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.toTimestamp
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyOutlinedTheme
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setText

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime

import kotlinx.parcelize.Parcelize

@SuppressLint("InflateParams")
class DateTimePickerDialog : DialogFragment() {

    /**
     * Travels in the fragment arguments under PARCELABLE_PICKER_ARGS via getArguments.
     * defaultSelector is read only in Full mode. minDate and maxDate bound the date picker, and
     * minDate also raises a too-early time on its own day.
     */
    @Parcelize
    data class PickerArgs(
        val pickerType: PickerType = PickerType.Full,
        val preselectedTime: OffsetDateTime? = null,
        val acceptTitle: String? = null,
        val cancelTitle: String? = null,
        val maxDate: OffsetDateTime? = null,
        val minDate: OffsetDateTime? = null,
        val neutralTitle: String? = null,
        val defaultSelector: PickerType = PickerType.DateOnly,
        val title: String? = null,
    ) : Parcelable

    enum class PickerType {
        DateOnly,
        TimeOnly,
        Full,
    }

    /**
     * Set in onCreateDialog and returned from onCreateView, so onCreateDialog has to run before
     * the view callbacks.
     */
    private lateinit var dialogView: View
    private lateinit var pickerArgs: PickerArgs

    /**
     * Inflated in onViewCreated; confirmSelection reads both, so they must exist before the
     * positive button is handled.
     */
    private lateinit var datePicker: DatePicker
    private lateinit var timePicker: TimePicker

    companion object {
        const val PARCELABLE_PICKER_ARGS = "parcelable_picker_args"

        fun getArguments(args: PickerArgs): Bundle {
            return bundleOf(
                PARCELABLE_PICKER_ARGS to args,
            )
        }

        /**
         * Posts the event without a payload, the same as clearSelection, so a listener cannot tell
         * cancel from clear by the notification alone.
         */
        private fun notifyCancelled(dialogInterface: DialogInterface, _id: Int) {
            NotificationCenter.notify(NotificationCenter.ON_DATE_TIME_PICKED)
            dialogInterface.dismiss()
        }

        @JvmStatic
        fun onNegativeClicked(dialogInterface: DialogInterface, _id: Int) {
            notifyCancelled(dialogInterface, _id)
        }

        /**
         * Takes the fragment itself because the result is read from its pickers and pickerArgs.
         */
        @JvmStatic
        fun onPositiveClicked(
            dialog: DateTimePickerDialog,
            dialogInterface: DialogInterface,
            _id: Int
        ) {
            confirmSelection(dialog, dialogInterface, _id)
        }

        @JvmStatic
        fun onNeutralClicked(dialogInterface: DialogInterface, _id: Int) {
            clearSelection(dialogInterface, _id)
        }

        /**
         * Runs from the show listener because the dialog's buttons exist only once it is shown.
         * Each getButton result is null-checked, so a button that was never added is skipped.
         */
        private fun applyButtonColors(
            dialog: AlertDialog,
            activity: AbstractActivity,
            dialogInterface: DialogInterface
        ) {
            // Cancel button text color
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
                setTextColor(activity.uiParams.black50)
            }
            // OK button text color
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                setTextColor(activity.uiParams.textActionColor)
            }
            // NEUTRAL button text color
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.apply {
                setTextColor(activity.uiParams.textActionColor)
            }
        }

        /**
         * DatePicker months count from 0, so the month index gets +1 here and in the day
         * comparison; index 0 becomes January (1) for LocalDate and LocalDateTime.
         */
        private fun confirmSelection(dialog: DateTimePickerDialog, dialogInterface: DialogInterface, _id: Int) {
            var hour = dialog.timePicker.hour
            var minute = dialog.timePicker.minute

            // Keep the selected time from going below the minimum time on the minimum's own day
            dialog.pickerArgs.minDate?.takeIf {
                // Compares only the local date of minDate with the picked day. The offset is not
                // taken into account, and on any other day the clamp is skipped.
                it.toLocalDate() == LocalDate.of(dialog.datePicker.year, dialog.datePicker.month + 1, dialog.datePicker.dayOfMonth)
            }?.let { minDate ->
                val clampedHour = if (hour >= minDate.hour) hour else minDate.hour
                // With a minimum of 14:30 that day, a pick of 13:45 or 14:10 becomes 14:30, and
                // 15:05 is kept; a later day keeps any time.
                if (hour < minDate.hour || (hour == minDate.hour && minute < minDate.minute)) {
                    minute = minDate.minute
                }
                // Assigned after the minute check, because that check must see the originally
                // picked hour.
                hour = clampedHour
            }

            // Seconds are left at zero, and the result carries no offset. maxDate bounds only the
            // calendar and never changes the time.
            val result = LocalDateTime.of(
                dialog.datePicker.year,
                dialog.datePicker.month + 1,
                dialog.datePicker.dayOfMonth,
                hour,
                minute
            )

            NotificationCenter.notify(
                NotificationCenter.ON_DATE_TIME_PICKED,
                result
            )
            dialogInterface.dismiss()
        }

        private fun clearSelection(dialogInterface: DialogInterface, _id: Int) {
            NotificationCenter.notify(NotificationCenter.ON_DATE_TIME_PICKED)
            dialogInterface.dismiss()
        }

        /**
         * Applies the themed edit text background to every edit field inside the given view.
         */
        @JvmStatic
        private fun themeEditTexts(
            activity: AbstractActivity,
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Replaces the background of every AppCompatEditText under the view on each layout
            // pass. The layout coordinates passed in are not used.
            view.getAllViewsRecursivelyByType(AppCompatEditText::class).forEach {
                it.background = BaseAppCompatEditText.getThemedEditTextBackground(activity)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the default dialog only when no activity is attached.
        val activity = activity as AbstractActivity? ?: return super.onCreateDialog(savedInstanceState)

        // The !! throws when the arguments lack PickerArgs, so callers must set them through
        // getArguments.
        pickerArgs = arguments?.getParcelable(PARCELABLE_PICKER_ARGS)!!

        // Inflated with a null root, since the dialog supplies the parent; hence the InflateParams
        // suppression on the class.
        dialogView = layoutInflater.inflate(R.layout.dialog_date_time_picker, null, false)

        // An explicit acceptTitle or cancelTitle wins. Otherwise the translated text for the
        // resource is used, with the resource's own string as the fallback.
        val builder = AlertDialog.Builder(activity)
            .setView(dialogView)
            .setPositiveButton(
                pickerArgs.acceptTitle
                    ?: DynamicViewUtils.getTranslatedText(
                        activity,
                        R.string.common_messaging_all_ok,
                        activity.getString(R.string.common_messaging_all_ok),
                    )
            ) { dialogInterface, id -> onPositiveClicked(this, dialogInterface, id) }
            .setNegativeButton(
                pickerArgs.cancelTitle
                    ?: DynamicViewUtils.getTranslatedText(
                        activity,
                        cobra.mobile.common.R.string.common_messaging_all_cancel,
                        activity.getString(cobra.mobile.common.R.string.common_messaging_all_cancel)
                    )
            ) { dialogInterface, id -> onNegativeClicked(dialogInterface, id) }
            .apply {
                // The neutral (clear) button is added only when neutralTitle is neither null nor
                // empty.
                if (pickerArgs.neutralTitle.isNotNullOrEmpty()) {
                    setNeutralButton(
                        pickerArgs.neutralTitle
                    ) { dialogInterface, id -> onNeutralClicked(dialogInterface, id) }
                }
                // The dialog has a title only when one is given.
                pickerArgs.title?.let { setTitle(it) }
            }

        val dialog = builder.create()
        // Colors are applied at show time, when the buttons have been created.
        dialog.setOnShowListener {
            applyButtonColors(dialog, activity, it)
        }
        // Apply the negative button color right away as well
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(activity.uiParams.black50)
        return dialog
    }

    private fun showPickerForPosition(frameLayout: FrameLayout, position: Int) {
        // Position 1 maps to the time picker and every other position to the date picker; for
        // example, position 0 or an unexpected 2 shows the date.
        val pickerType = if (position == 1) PickerType.TimeOnly else PickerType.DateOnly
        setPickerView(frameLayout, pickerType)
    }

    private fun setPickerView(frameLayout: FrameLayout, defaultType: PickerType) {
        // Emptying the container first keeps it holding a single picker. It also detaches the
        // current one, since a view can have only one parent.
        frameLayout.removeAllViews()
        when (defaultType) {
            PickerType.TimeOnly -> {
                frameLayout.addView(timePicker)
            }
            else -> {
                frameLayout.addView(datePicker)
            }
        }
    }

    /**
     * Full selects no tab here, which leaves the TabLayout's own selection in place.
     */
    private fun selectInitialTab(tabLayout: TabLayout, defaultType: PickerType) {
        when (defaultType) {
            PickerType.DateOnly -> tabLayout.getTabAt(0)?.select()
            PickerType.TimeOnly -> tabLayout.getTabAt(1)?.select()
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no activity the method returns before the pickers are created, so confirming would
        // then fail.
        val activity = activity as AbstractActivity? ?: return

        val tabLayout: TabLayout = view.findViewById(R.id.tab_selector)
        val frameLayout: FrameLayout = view.findViewById(R.id.date_time_container)

        // Both pickers are inflated every time the view is created, so the values shown come only
        // from pickerArgs.
        timePicker = layoutInflater.inflate(R.layout.picker_time, null, false) as TimePicker
        datePicker = layoutInflater.inflate(R.layout.picker_date, null, false) as DatePicker

        pickerArgs.maxDate?.let { maxDate ->
            datePicker.maxDate = maxDate.toTimestamp()
        }

        pickerArgs.minDate?.let { minDate ->
            datePicker.minDate = minDate.toTimestamp()
        }

        timePicker.setIs24HourView(true)
        frameLayout.removeAllViews()

        when (pickerArgs.pickerType) {
            PickerType.DateOnly -> {
                tabLayout.visibility = View.GONE
                frameLayout.addView(datePicker)
            }
            PickerType.TimeOnly -> {
                tabLayout.visibility = View.GONE
                frameLayout.addView(timePicker)
            }
            // The listener is attached after both tabs are added. selectInitialTab then fires it
            // if the tab changes. The date tab may already be selected, and reselecting it does
            // nothing, so setPickerView sets the container explicitly.
            PickerType.Full -> {
                tabLayout.visibility = View.VISIBLE
                val dateTab = tabLayout.newTab()
                tabLayout.addTab(
                    dateTab.setText(
                        activity,
                        activity.uiParams,
                        activity.getTranslatedString(R.string.common_navigation_date),
                    )
                )
                val timeTab = tabLayout.newTab()
                tabLayout.addTab(
                    timeTab.setText(
                        activity,
                        activity.uiParams,
                        activity.getTranslatedString(R.string.common_navigation_time)
                    )
                )

                tabLayout.applyOutlinedTheme(activity, activity.uiParams.primary100)
                tabLayout.addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // A null tab falls back to position 0, the date picker.
                            showPickerForPosition(frameLayout, tab?.position ?: 0)
                        }
                        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
                        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                    }
                )
                selectInitialTab(tabLayout, pickerArgs.defaultSelector)
                setPickerView(frameLayout, pickerArgs.defaultSelector)
            }
        }

        // java.time months run 1–12 while DatePicker expects 0–11, hence value - 1. No date-change
        // listener is needed.
        pickerArgs.preselectedTime?.let { preselectedTime ->
            datePicker.init(
                preselectedTime.year,
                preselectedTime.month.value - 1,
                preselectedTime.dayOfMonth,
                null
            )

            // Hour and minute are taken from the offset's local fields; the offset itself is
            // dropped.
            timePicker.apply {
                hour = preselectedTime.hour
                minute = preselectedTime.minute
            }
        }

        // Patch themeable components inside the dialog view
        dialogView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            themeEditTexts(activity, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    /**
     * Returns the dialog's view so onViewCreated can find the tab bar and container inside it.
     * This relies on onCreateDialog having run first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return dialogView
    }
}
