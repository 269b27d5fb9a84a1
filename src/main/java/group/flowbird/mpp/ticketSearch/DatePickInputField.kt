/*
 * Lets the user pick a date in a dialog and keeps it as an offset date-time, adjusted by the
 * chosen mode. Opening the dialog registers the field as an observer. The picked time comes back
 * as a notification, and handling it sets the value, calls the change callback and unregisters the
 * field. The current value's zone, or the system zone when there is no value, sets the time the
 * dialog starts on. maxDate and minDate are passed to the dialog as its bounds.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCurrentUTC
import group.flowbird.mpp.utils.getShortDate
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.utils.toEndOfTheDay
import group.flowbird.mpp.utils.toStartOfTheDay
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.utils.utcToZoned
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

class DatePickInputField : PickValueInputField<OffsetDateTime>, NotificationCenter.Observer {

	enum class DatePickMode {
		START_OF_DAY,
		END_OF_DAY,
		CURRENT_TIME
	}

	/**
	 * Read each time a pick arrives, so changing it affects only the next pick.
	 */
	var datePickMode: DatePickMode = DatePickMode.CURRENT_TIME
	/**
	 * In this class it is called only from the pick notification, not when selectedValue is
	 * assigned directly.
	 */
	var onTimeChanged: ((OffsetDateTime) -> Unit)? = null
	var maxDate: OffsetDateTime? = null
	var minDate: OffsetDateTime? = null

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	override fun onNotification(id: Int, extra: Any?) {
		when (id) {
			// posted with the picked time once the picker dialog closes
			NotificationCenter.ON_DATE_TIME_PICKED -> {
				(extra as LocalDateTime?)?.let { pickedTime ->
					when (datePickMode) {
						DatePickMode.START_OF_DAY -> {
							selectedValue = toStartOfDay(pickedTime)
							selectedValue?.let { onTimeChanged?.invoke(it) }
						}
						DatePickMode.END_OF_DAY -> {
							selectedValue = toEndOfDay(pickedTime)
							selectedValue?.let { onTimeChanged?.invoke(it) }
						}
						// The value becomes the picked time, in the zone of the previous value or
						// the system zone.
						DatePickMode.CURRENT_TIME -> {
							selectedValue = pickedTime.atZone(selectedValue?.getZone() ?: ZoneId.systemDefault()).toOffsetDateTime()
							selectedValue?.let { onTimeChanged?.invoke(it) }
						}
					}
				}
				// Runs after any pick notification, even one carrying no time, so the field stops
				// listening until the dialog is opened again.
				NotificationCenter.removeObserver(this)
			}
		}
	}

	override fun showPickDialog() {
		NotificationCenter.addObserver(this)

		// The dialog needs a fragment manager, taken from the context itself or from the base
		// context of a wrapping context. When none is found, the dialog is not shown.
		val supportFM: FragmentManager? = when {
			context is FragmentActivity -> {
				(context as FragmentActivity).supportFragmentManager
			}
			context is ContextWrapper -> {
				((context as ContextWrapper).baseContext as? FragmentActivity)?.supportFragmentManager
			}
			else -> {
				(context as? AppCompatActivity)?.supportFragmentManager
			}
		}

		val newDialog = DateTimePickerDialog()
		newDialog.arguments = DateTimePickerDialog.getArguments(
			DateTimePickerDialog.PickerArgs(DateTimePickerDialog.PickerType.DateOnly, getCurrentTime(selectedValue?.getZone() ?: ZoneId.systemDefault()), null,
					   null, maxDate, minDate)
		)

		supportFM?.let {
			newDialog.show(it, DateTimePickerDialog::class.java.name)
		}
	}

	override fun getValueText(value: OffsetDateTime): String {
		return try {
			value.getShortDate(context = context)
		} catch (e: IllegalArgumentException) {
			e.printStackTrace()
			""
		}
	}

	private fun currentZonedTime(): OffsetDateTime {
		return getCurrentUTC().utcToOffset(selectedValue?.getZone() ?: ZoneId.systemDefault())
	}

	private fun toEndOfDay(localDateTime: LocalDateTime): OffsetDateTime {
		// The picked time is converted through the system zone before being moved to the end of
		// the day, regardless of the current value's zone.
		return localDateTime.utcToZoned(ZoneId.systemDefault()).toOffsetDateTime().toEndOfTheDay()
	}

	private fun toStartOfDay(localDateTime: LocalDateTime): OffsetDateTime {
		return localDateTime.utcToZoned(ZoneId.systemDefault()).toOffsetDateTime().toStartOfTheDay()
	}
}
