/*
 * A text field for choosing a date that cannot be typed into. A tap opens a DatePickerDialog that
 * starts at the date parsed from the current text, or at today. The latest date the dialog allows
 * is today minus DEFAULT_VALID_AGE_FOR_DRIVING years. Confirming a date stores it as midnight in
 * currentSelectedDate, writes it to the text in long format, passes that text to
 * onSelectionListener and clears the error. The added negative button calls the cancel listener
 * instead.
 */
package group.flowbird.mpp.views.textInput

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import com.google.android.material.textfield.TextInputEditText
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.utils.formatDate
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.views.viewFields.BasePickInputEditText
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.FormatStyle

open class DatePickerInputField : TextInputEditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Receives the formatted display text, not the LocalDateTime, because onDateSet reads text
     * after it has been written.
     */
    var onSelectionListener: BasePickInputEditText.OnBaseSelectionListener<String>? = null
    private var cancelListener: OnCancelSelectListener? = null
    /**
     * Stays null until a date is confirmed in the dialog; text that is already in the field is
     * parsed only to seed the dialog and never sets this.
     */
    var currentSelectedDate: LocalDateTime? = null
        private set

    /**
     * Focus and the touch listener are applied again on every layout pass, so a touch listener set
     * from outside is replaced at the next layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        disableKeyboardFocus()
        installTouchListener()
    }

    private fun disableKeyboardFocus() {
        isFocusable = false
        isFocusableInTouchMode = false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun installTouchListener() {
        setOnTouchListener { view, event -> handleTouch(this, view, event) }
    }


    private fun showDatePicker() {
        val currentDate = getCurrentTime(ZoneId.systemDefault())
        // Null or empty text falls back to today; otherwise the year, month and day of
        // getDateFromString's result seed the dialog.
        val initialDate = text?.toString()?.takeIf { it.isNotEmpty() }?.let(::getDateFromString)
            ?: currentDate.toLocalDateTime()
        // java.time months run from 1 to 12 but DatePickerDialog months are 0-based, so March (3)
        // is passed as 2.
        val datePickerDialog = DatePickerDialog(
            context,
            { datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                onDateSet(datePicker, year, monthOfYear, dayOfMonth)
            },
            initialDate.year,
            initialDate.monthValue - 1,
            initialDate.dayOfMonth
        )
        // The latest selectable date is the one that gives the minimum driving age
        val maxDate = currentDate.minusYears(DEFAULT_VALID_AGE_FOR_DRIVING)
        // The limit is in epoch milliseconds. If today is the 10th of a month, the last selectable
        // day is the 10th of that month 16 years earlier.
        datePickerDialog.datePicker.maxDate = maxDate.toInstant().toEpochMilli()
        addCancelButton(datePickerDialog)
        datePickerDialog.show()
    }

    private fun addCancelButton(datePickerDialog: DatePickerDialog) {
        // Inside an AbstractActivity the label comes from its translation lookup; any other
        // context uses the plain string resource.
        val cancelText: String = if (context is AbstractActivity) {
            (context as AbstractActivity).getTranslatedString(R.string.general_cancel)
        } else {
            context.getString(R.string.general_cancel)
        }
        // handleCancel notifies the cancel listener only for BUTTON_NEGATIVE, which is the button
        // registered here.
        datePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            cancelText
        ) { dialog, which -> handleCancel(this, dialog, which) }
    }

    fun setOnCancelSelectListener(onCancelSelectListener: OnCancelSelectListener) {
        cancelListener = onCancelSelectListener
    }

    private fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        updateTextFromDate(year, monthOfYear, dayOfMonth)
        // The text is written first, so the listener gets the newly formatted date; the error is
        // cleared only after the listener has run.
        onSelectionListener?.onSelect(text?.toString())
        error = null
    }

    private fun updateTextFromDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The dialog's month is 0-based, so (y, 0, 5) becomes January 5 of y at 00:00.
        val newDate = LocalDateTime.of(year, monthOfYear + 1, dayOfMonth, 0, 0)
        currentSelectedDate = newDate
        setText(
            currentSelectedDate?.atZone(ZoneId.systemDefault())
                ?.toOffsetDateTime()?.formatDate(style = FormatStyle.LONG, context = context)
        )
    }

    interface OnCancelSelectListener {
        fun onCancelSelect()
    }

    companion object {

        const val DEFAULT_VALID_AGE_FOR_DRIVING = 16L

        @JvmStatic
        fun handleTouch(field: DatePickerInputField, view: View, event: MotionEvent): Boolean {
            // Only the finger lift opens the picker, so one tap opens one dialog. Returning true
            // for every event keeps the default EditText touch handling (cursor, selection) from
            // running.
            if (event.action == MotionEvent.ACTION_UP) {
                field.showDatePicker()
            }
            return true
        }

        @JvmStatic
        fun handleCancel(field: DatePickerInputField, dialog: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                field.cancelListener?.onCancelSelect()
            }
        }
    }
}
