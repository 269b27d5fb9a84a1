/*
 * Base for parking date and time fields. It finds a container layout in the parent view, colors
 * its label, value and right icon from UiParams, and opens a DateTimePickerDialog when the layout
 * is tapped. Showing the dialog registers the picker with NotificationCenter. An
 * ON_DATE_TIME_PICKED notification converts the picked LocalDateTime into the zone of minDateTime
 * and keeps it only if isValidDate accepts it; otherwise the dialog opens again. Subclasses supply
 * the picker type, initUI and updateUI.
 */
package group.flowbird.mpp.views

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.utils.isSameDay
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Wraps a tappable layout found inside the parent view given as context. A tap opens a
 * DateTimePickerDialog, and the result comes back through NotificationCenter. If that view or the
 * layout is missing, every view call does nothing.
 */
abstract class BaseParkingDateTimePicker (
    context: View?,
    containerResId: Int,
    fragmentManger: FragmentManager,
    uiParams: UiParams,
    minDateTime: OffsetDateTime,
    val listener: ParkingDateTimePickerListener?
) : NotificationCenter.Observer {

    protected val layout: View? = context?.findViewById(containerResId)
    protected val labelView: TextView? = layout?.findViewById(R.id.label)
    protected val dateTimeView: TextView? = layout?.findViewById(R.id.date_time)

    private val fragmentManager = fragmentManger
    val uiParams: UiParams = uiParams
    /**
     * Open so subclasses can override it. The "today" label check and the default isValidDate both
     * compare against this value.
     */
    open var minDateTime: OffsetDateTime = minDateTime

    init {
        layout?.findViewById<AppCompatImageView>(R.id.right_icon)?.let {
            it.applyTintColorOnImageView(uiParams.primary100)
        }
        labelView?.applyTextColor(uiParams.black50)
        dateTimeView?.applyTextColor(uiParams.black100)

        // The click is routed through the companion onLayoutClick, which only opens the dialog.
        layout?.setOnClickListener { onLayoutClick(this, it) }

        // Runs inside the base constructor before any subclass property initializers, so an
        // override sees those properties unset.
        initUI()
    }

    fun interface ParkingDateTimePickerListener {
        fun onDateTimePicked(newDate: OffsetDateTime?)
    }

    /**
     * Every assignment redraws the text, including the null set by reset or by a rejected date.
     */
    var selectedOffsetDateTime: OffsetDateTime? = null
        set(value) {
            field = value
            updateDateTimeText()
        }

    private fun updateDateTimeText() {
        // Cleared first, so a null selection leaves the field empty.
        dateTimeView?.text = null
        selectedOffsetDateTime?.let { selected ->
            if (selected.isSameDay(minDateTime)) {
                val pattern = "HH:mm"
                val timeFormatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
                dateTimeView?.text =  String.format(Locale.getDefault(), "%s %s", DynamicViewUtils.getTranslatedText(layout?.context, R.string.WH_LABEL_TODAY, "")?.toString(), selected.format(timeFormatter))
            } else {
                val pattern = "MMM dd E HH:mm"
                val timeFormatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
                dateTimeView?.text =  selected.format(timeFormatter)
            }
        }
    }

    protected abstract fun getPickerType(): DateTimePickerDialog.PickerType

    /**
     * By default only the picker type and minDateTime are filled and the other four arguments are
     * null. Subclasses override this to pass more.
     */
    open fun getDateTimePickerArgs(): DateTimePickerDialog.PickerArgs = DateTimePickerDialog.PickerArgs(
        getPickerType(),
        minDateTime,
        null,
        null,
        null,
        null
    )

    protected abstract fun initUI()

    fun displayDateTimePickerDialog() {
        // Registered before the dialog is shown so the picked value reaches onNotification, which
        // removes the observer after handling it.
        NotificationCenter.addObserver(this)
        val args = getDateTimePickerArgs()
        DateTimePickerDialog().apply {
            arguments = DateTimePickerDialog.getArguments(args)
        }.also {
            it.show(fragmentManager, DateTimePickerDialog::class.java.name)
        }
    }

    override fun onNotification(id: Int, arg: Any?) {
        when (id) {
            // A date was chosen in the picker dialog
            NotificationCenter.ON_DATE_TIME_PICKED -> {
                (arg as LocalDateTime?)?.let { newDate ->
                    newDate.utcToZoned(minDateTime.getZone()).toOffsetDateTime().let {
                        selectedOffsetDateTime = if (isValidDate(it)) it else null
                    }
                    if (selectedOffsetDateTime != null) {
                        updateDateTimeText()
                        listener?.onDateTimePicked(selectedOffsetDateTime)
                    } else {
                        // A rejected date does not reach the listener; the picker dialog is shown
                        // again instead.
                        displayDateTimePickerDialog()
                    }
                } ?: listener?.onDateTimePicked(null)
                NotificationCenter.removeObserver(this)
            }
            else -> {}
        }
    }

    /**
     * Valid when on or after minDateTime, so an equal value passes. OffsetDateTime compares the
     * instant first.
     */
    protected open fun isValidDate(offsetDateTime: OffsetDateTime): Boolean = offsetDateTime >= minDateTime

    protected open fun showError(@StringRes errorId: Int) {
        // Shows nothing when there is no layout to take a context from; the toast text is the
        // translated string for errorId.
        layout?.context?.let {
            Toast.makeText(it, DynamicViewUtils.getTranslatedText(it, errorId), Toast.LENGTH_LONG).show()
        }
    }

    fun reset() {
        // Clears the selection and the shown text without calling the listener.
        selectedOffsetDateTime = null;
    }

    protected abstract fun updateUI()

    companion object {
        /**
         * A tap on the wrapped layout opens the picker.
         */
        @JvmStatic
        fun onLayoutClick(picker: BaseParkingDateTimePicker, view: View) {
            picker.displayDateTimePickerDialog()
        }
    }
}
