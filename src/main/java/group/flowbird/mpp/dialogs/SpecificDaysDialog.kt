package group.flowbird.mpp.dialogs

import android.content.Context
import android.content.DialogInterface
import android.text.format.DateUtils
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.formatWheelDate
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.OffsetDateTime

/**
 * Non-cancellable notice. Its title and message are picked by building string resource names from
 * messageWordingPostfix.
 */
class SpecificDaysDialog(
    context: Context,
    messageWordingPostfix: String,
    endDate: OffsetDateTime,
    okButtonClickListener: DialogInterface.OnClickListener,
    uiParams: UiParams
) : Popup(context, uiParams) {

    private val sharedPreferencesManager: SharedPreferencesManager = SharedPreferencesManager.getInstance()

    init {
        // Set the Specific Days dialog title
        setTitle(buildTitle(messageWordingPostfix))

        // Block cancellation by clicking on the exterior of the dialog popup
        setCancelable(false)

        // Set the Specific Days dialog message
        setMessage(buildMessage(messageWordingPostfix, endDate))

        // Set the button of the Specific Days dialog
        setPositiveButton(R.string.js_pos_warning_OK, okButtonClickListener)
    }

    /**
     * Returns null when no string resource with that name exists or its translation is null.
     */
    private fun buildTitle(messageWordingPostfix: String): String? {
        // Get the specific days dialog title matching the expected date and the used pos
        val concatTitle = "paris.specific_period.pop_up.title.".plus(messageWordingPostfix)

        val idTitle = getStringResourceId(concatTitle)
        // getIdentifier returns 0 when the name is unknown, so only positive ids are real
        // resources.
        return if (idTitle > 0)
            sharedPreferencesManager.getTranslateString(idTitle)?.toString()
        else null
    }

    /**
     * The message text is used as a format string for the date text. The result is an empty string
     * when no translation exists.
     */
    private fun buildMessage(messageWordingPostfix: String, date: OffsetDateTime): String {
        // Get the specific days dialog message matching the expected date and the used pos
        var concatMessage = "paris.specific_period.pop_up.message.".plus(messageWordingPostfix)

        // Look up the resource id of the message
        var idMessage = getStringResourceId(concatMessage)
        // An unknown postfix falls back to the generic message instead of failing.
        if (idMessage <= 0) {
            // The given message name is not set in the resources,
            // take the default message
            idMessage = R.string.specific_periods_description
        }

        // Build the user friendly date text
        val textDate = buildDateText(date)

        // Get message and dates data then return it
        return sharedPreferencesManager.getTranslateString(idMessage)?.toString()?.format(
            textDate
        )
            ?: ""
    }

    /**
     * Looks the resource up by name at runtime, only within this app's package.
     */
    private fun getStringResourceId(stringName: String): Int {
        return context.resources.getIdentifier(stringName, "string", context.packageName)
    }

    /**
     * Produces the DateUtils text, then a space, then the formatWheelDate text for the same date.
     */
    private fun buildDateText(date: OffsetDateTime): String {
        // Return the user friendly date text
        return formatDateTimeString(context, date) +
                ' ' + formatLocalDate(date)
    }

    /**
     * The epoch millis are formatted in the device's default time zone, not in the
     * OffsetDateTime's own offset.
     */
    private fun formatDateTimeString(context: Context, date: OffsetDateTime): String {
        // Return the user friendly date text
        val dateTimeString = DateUtils.formatDateTime(
            context, date.toInstant().toEpochMilli(),
            DateUtils.FORMAT_SHOW_WEEKDAY or
                    DateUtils.FORMAT_SHOW_YEAR or
                    DateUtils.FORMAT_SHOW_DATE or
                    DateUtils.FORMAT_ABBREV_ALL
        )
        // and removes the comma character sometimes present in the format
        return dateTimeString.replace(",".toRegex(), "")
    }

    private fun formatLocalDate(date: OffsetDateTime): String {
        // Returns the user friendly date text
        return date.formatWheelDate(context)
    }

    companion object

}
