/*
 * Shows a dialog where the user picks whether a journey time is a departure or an arrival and
 * chooses its date and time. The mode and start time come from the fragment arguments set by
 * newInstance and are read in onViewCreated. The tabs, both pickers and the Now button all write
 * to the local mode variable and the shared selection field. The OK callback arrives later as a
 * fragment result keyed by simpleTag, and OK passes it the last mode and selection. The calendar
 * and time pickers sit in two layouts, and two buttons switch between them.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.os.ConfigurationCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest.DateTimeRepresents
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest.DateTimeRepresents.ARRIVAL
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest.DateTimeRepresents.DEPARTURE
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseDialogFragment
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyDateTimeDialogFragmentBinding
import java.util.Locale
import org.joda.time.DateTime

class DateTimeDialogFragment : JourneyBaseDialogFragment() {

    private var _binding: NavitiaJourneyDateTimeDialogFragmentBinding? = null
    /**
     * Non-null only from onCreateView until onDestroy; reading it outside that span throws a
     * NullPointerException through the !! operator.
     */
    private val binding get() = _binding!!

    /**
     * Starts as a no-op and is replaced by the fragment result listener; OK calls it with the
     * current mode and selection.
     */
    private var onOkClick: (DateTimeRepresents, DateTime) -> Unit = { _, _ -> }
    /**
     * Assigned from the arguments in onViewCreated before any listener can read it, then changed
     * by the date picker, the time picker and the Now button.
     */
    private lateinit var selection: DateTime

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NavitiaJourneyDateTimeDialogFragmentBinding.inflate(
            inflater, container, false
        )
        // Makes the window behind the inflated layout transparent, so only the layout's own
        // background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A var because the tab click listeners reassign it; the OK listener captures it, so OK
        // sends whichever tab was clicked last.
        var dateTimeRepresents = requireArguments().get(
            ARG_DATE_TIME_REPRESENTS
        ) as DateTimeRepresents
        // Expects the DateTime stored by newInstance; the cast fails if the fragment was built
        // without those arguments.
        selection = requireArguments().get(
            ARG_SELECTION
        ) as DateTime

        // onOkClick is set when a result for simpleTag arrives; until then (or after the dialog is
        // recreated, as a result is delivered once) OK only dismisses.
        parentFragmentManager.setFragmentResultListener(simpleTag, this) { _, bundle ->
            @Suppress("UNCHECKED_CAST")
            onOkClick = bundle.get(ON_OK_CLICK) as (DateTimeRepresents, DateTime) -> Unit
        }

        binding.viewDateTimeDialogHeaderBackground.backgroundTint(colors.secondary.value)
        binding.viewDateTimeDialogDepartureArrivalBackground
            .backgroundTint(colors.secondary.lightBackground)

        binding.textViewDateTimeDialogDeparture.apply {
            setTextColor(colors.secondary.contrast)
            // Highlights the tab for the starting mode without animation; later clicks animate the
            // move.
            if (dateTimeRepresents == DEPARTURE) {
                highlightTab(this, false)
            }
            setOnClickListener {
                highlightTab(this, true)
                dateTimeRepresents = DEPARTURE
            }
        }

        binding.textViewDateTimeDialogArrival.apply {
            setTextColor(colors.secondary.contrast)
            if (dateTimeRepresents == ARRIVAL) {
                highlightTab(this, false)
            }
            setOnClickListener {
                highlightTab(this, true)
                dateTimeRepresents = ARRIVAL
            }
        }

        binding.datePickerDateTimeDialog.apply {
            // DatePicker months are 0-based and Joda's monthOfYear is 1-12, hence -1 here and +1
            // in the listener. For example, March is 3 in Joda, 2 in the picker, and 3 again in
            // withDate. withDate keeps the time of day.
            init(
                selection.year,
                selection.monthOfYear - 1,
                selection.dayOfMonth
            ) { _, year, month, day ->
                selection = selection.withDate(year, month + 1, day)
                // A date change relabels the switch-to-calendar button with the full
                // weekday-and-month pattern.
                binding.materialButtonDateTimeDialogSwitchToCalendar.apply {
                    text = selection.format(
                        pattern = resources.getDatePattern(isAbbreviated = false)
                    )
                }
            }
            // Limits the calendar from the moment the view is created up to one year later.
            DateTime.now().let {
                minDate = it.millis
                maxDate = it.plusYears(1).millis
            }
        }

        binding.materialButtonDateTimeDialogSwitchToTime.apply {
            backgroundTint(colors.secondary.value)
            iconTint = ColorStateList.valueOf(colors.secondary.contrast)
            setTextColor(colors.secondary.contrast)
            // Labels the switch-to-time button with the selected time and shows the time layout
            // when clicked.
            text = selection.format(pattern = DateTimePattern.time(resources))
            setOnClickListener {
                binding.linearLayoutDateTimeDialogCalendar.forceGone()
                binding.linearLayoutDateTimeDialogTime.forceVisible()
            }
        }

        binding.timePickerDateTimeDialog.apply {
            // The clock uses 24-hour mode only when resources.isFrench is true.
            setIs24HourView(resources.isFrench)
            setTime(selection.hourOfDay, selection.minuteOfHour)
            // withTime clears seconds and milliseconds but keeps the date; picking 14:05 gives
            // 14:05:00.000 on the same day.
            setOnTimeChangedListener { _, hourOfDay, minute ->
                selection = selection.withTime(hourOfDay, minute, 0, 0)
                binding.materialButtonDateTimeDialogSwitchToTime.apply {
                    text = selection.format(pattern = DateTimePattern.time(resources))
                }
            }
        }

        binding.materialButtonDateTimeDialogSwitchToCalendar.apply {
            backgroundTint(colors.secondary.value)
            iconTint = ColorStateList.valueOf(colors.secondary.contrast)
            setTextColor(colors.secondary.contrast)
            // Labels the switch-to-calendar button with the selected date; a click brings back the
            // calendar layout.
            text = selection.format(pattern = resources.getDatePattern(isAbbreviated = false))
            setOnClickListener {
                binding.linearLayoutDateTimeDialogTime.forceGone()
                binding.linearLayoutDateTimeDialogCalendar.forceVisible()
            }
        }

        binding.buttonDateTimeDialogNow.apply {
            setTextColor(colors.secondary.value)
            setOnClickListener {
                // setDate takes a 1-12 month, so Joda's monthOfYear is passed unchanged here.
                val now = DateTime.now()
                binding.datePickerDateTimeDialog.setDate(
                    now.year, now.monthOfYear, now.dayOfMonth
                )
                binding.timePickerDateTimeDialog.setTime(now.hourOfDay, now.minuteOfHour)
                // Assigned after both picker updates, so the final value is now with seconds and
                // milliseconds cleared, whatever the picker listeners may have written.
                selection = now
                    .withSecondOfMinute(0)
                    .withMillisOfSecond(0)
            }
        }
        binding.buttonDateTimeDialogCancel.apply {
            setTextColor(colors.secondary.value)
            setOnClickListener {
                // Closes without calling onOkClick, so the caller gets no result.
                dismiss()
            }
        }
        binding.buttonDateTimeDialogOk.apply {
            setTextColor(colors.secondary.value)
            setOnClickListener {
                // The callback runs before dismiss and gets the latest mode and selection.
                onOkClick(dateTimeRepresents, selection)
                dismiss()
            }
        }
    }

    /**
     * Moves the selection indicator over the given tab by tying all four of its edges to that tab.
     * The chosen tab gets full opacity and the inverted contrast color, and the other tab is
     * dimmed to 0.6. Any view whose id is not the departure tab's is treated as the arrival tab.
     */
    private fun highlightTab(textView: TextView, animate: Boolean) {
        binding.apply {
            viewDateTimeDialogSelected.forceVisible()
            if (animate) {
                val transition: TransitionSet = AutoTransition().apply {
                    duration = 200L
                }
                // Must start before the alpha, color and constraint changes so that the transition
                // records them and animates the indicator's move over 200 ms.
                TransitionManager.beginDelayedTransition(root, transition)
            }
            textView.apply {
                alpha = 1F
                setTextColor(colors.primary.invertedContrast)
            }
            if (textView.id == textViewDateTimeDialogDeparture.id) {
                textViewDateTimeDialogArrival.apply {
                    alpha = 0.6F
                    setTextColor(colors.primary.contrast)
                }
            } else {
                textViewDateTimeDialogDeparture.apply {
                    alpha = 0.6F
                    setTextColor(colors.primary.contrast)
                }
            }
            val constraintSet = ConstraintSet().apply {
                // Copies the root's current constraints, so applyTo changes only the indicator's
                // four edges.
                clone(root)
                connect(
                    viewDateTimeDialogSelected.id,
                    ConstraintSet.TOP,
                    textView.id,
                    ConstraintSet.TOP
                )
                connect(
                    viewDateTimeDialogSelected.id,
                    ConstraintSet.END,
                    textView.id,
                    ConstraintSet.END
                )
                connect(
                    viewDateTimeDialogSelected.id,
                    ConstraintSet.BOTTOM,
                    textView.id,
                    ConstraintSet.BOTTOM
                )
                connect(
                    viewDateTimeDialogSelected.id,
                    ConstraintSet.START,
                    textView.id,
                    ConstraintSet.START
                )
            }
            constraintSet.applyTo(root)
        }
    }

    /**
     * Sets the time of a [TimePicker].
     *
     * @param hour the hour to set on [this] (from 0 to 23).
     * @param minute the minute to set on [this].
     */
    private fun TimePicker.setTime(hour: Int, minute: Int) {
        // Uses the hour and minute properties, so hour is 0-23 whatever the 12- or 24-hour
        // display.
        this.hour = hour
        this.minute = minute
    }

    private fun Resources.getDatePattern(isAbbreviated: Boolean): String {
        // Only the first locale in the configuration's list is checked.
        val locale = ConfigurationCompat.getLocales(configuration)[0]
        // Only exact matches with fr, fr_FR or fr_CA count; fr_CH, for example, equals none of
        // them and gets the English pattern.
        val isFrenchLocale = if (locale == Locale.CANADA_FRENCH || locale == Locale.FRANCE || locale == Locale.FRENCH) {
            true
        } else {
            false
        }
        // French patterns put the day before the month with no comma, and English ones use
        // weekday, then month and day.
        return when {
            isFrenchLocale && isAbbreviated -> "EEE d MMM"
            isFrenchLocale -> "EEEE d MMMM"
            isAbbreviated -> "EEE, MMM d"
            else -> "EEEE, MMMM d"
        }
    }

    /**
     * Sets the date of a [DatePicker].
     *
     * @param year the year to set on [this].
     * @param month the month (1-12) to set on [this].
     * @param day the day of month to set on [this].
     */
    private fun DatePicker.setDate(year: Int, month: Int, day: Int) {
        // Converts the 1-12 month to the 0-based month that updateDate expects; passing 12 sets
        // December.
        updateDate(year, month - 1, day)
    }

    companion object {

        const val TAG = "journey:tag:DateTimeDialogFragment"
        /**
         * Key of the fragment result bundle entry that holds the callback; the result listener
         * casts it to the (DateTimeRepresents, DateTime) -> Unit type.
         */
        const val ON_OK_CLICK = "journey:arg:onOkClick"

        private const val ARG_DATE_TIME_REPRESENTS = "journey:arg:dateTimeRepresents"
        private const val ARG_SELECTION = "journey:arg:selection"

        /**
         * Creates a [DateTimeDialogFragment] for the given [dateTimeRepresents] and initial [selection].
         */
        @JvmStatic
        fun newInstance(
            dateTimeRepresents: DateTimeRepresents,
            selection: DateTime
        ): DateTimeDialogFragment = DateTimeDialogFragment().apply {
            // These keys are read back in onViewCreated; the DateTime is stored in the bundle as a
            // Serializable value.
            arguments = bundleOf(
                ARG_DATE_TIME_REPRESENTS to dateTimeRepresents,
                ARG_SELECTION to selection
            )
        }
    }
}
