/*
 * Opens the editor for one product parameter, chosen by its type: a date-time picker dialog for
 * dates, a card-options notification for cards, and an open-parameter notification for list and
 * text types. Every exchange goes through NotificationCenter. For dates, the delegate registers
 * itself as an observer, shows the dialog, and on ON_DATE_TIME_PICKED formats the chosen time with
 * the pattern for the date type and posts it as TRANSIT_PARAM tagged with canonicalName.
 * openParameter has to run first, because the picked-date handler reads the pair it stores.
 */
package group.flowbird.transit.delegate

import android.annotation.SuppressLint
import android.os.Bundle
import lordeno.response.model.Parameters
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.options.CreditCardOption
import lordeno.response.model.options.DateOption
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.dialogs.DateTimePickerDialog.PickerType
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.transit.fragment.params.ListParam
import group.flowbird.transit.fragment.params.TicketParamText
import group.flowbird.transit.utils.DateUtil
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date
import kotlin.Pair
import kotlin.Triple

class OpenParameterDelegate(
    private val abstractFragment: AbstractFragment,
    private val canonicalName: String? = null
) : NotificationCenter.Observer {

    /**
     * Parameter and current value last passed to openParameter; onNotification reads it back, so
     * it must be set before a picked date arrives.
     */
    private lateinit var pair: Pair<Parameters, String?>

    /**
     * Only LIST and TEXT map to a screen class; any other type yields null, and then
     * sendParameterValue posts nothing.
     */
    private fun getParameterClassName(type: TypeProductParameter) = when (type) {
        TypeProductParameter.LIST -> ListParam::class.java.canonicalName
        TypeProductParameter.TEXT -> TicketParamText::class.java.canonicalName
        else -> null
    }

    private fun openDatePicker(pair: Pair<Parameters, String?>) {
        val activity = this@OpenParameterDelegate.abstractFragment.activity as AbstractActivity
        val opt = pair.first.getOptions { DateOption(it) }
        val id = pair.first.code

        // Registered before the dialog shows so the ON_DATE_TIME_PICKED reply reaches
        // onNotification, which unregisters it again.
        NotificationCenter.addObserver(this)

        // A missing option or an unlisted type falls back to picking both date and time.
        val pickerType = when (opt?.type) {
            DateOption.DateType.DATE -> PickerType.DateOnly
            DateOption.DateType.TIME -> PickerType.TimeOnly
            else -> PickerType.Full
        }

        // falls back to the option's default value when no value was given
        val currentTime: Long = DateUtil.stringToLongDate(
            pair.second ?: opt?.defaultValue,
            DateUtil.getDatePattern(opt?.type)
        )

        // A non-empty min is parsed with the default pattern; otherwise the lower bound is the
        // current time, except for the BirthDate code, which gets none. For example, an empty min
        // on any other code gives minDate = now, so past dates cannot be chosen.
        val minDate = opt?.min?.takeIf(predicate = { it.isNotEmpty() })
            ?.let {
                DateUtil.stringToLongDate(
                    it,
                    DateUtil.getDatePattern()
                )
            } ?: if (isBirthDate(id = id)) null else Date().time
        // No upper bound unless max is present and non-empty.
        val maxDate =
            opt?.max?.takeIf(predicate = { it.isNotEmpty() })
                ?.let {
                    DateUtil.stringToLongDate(
                        it,
                        DateUtil.getDatePattern()
                    )
                }

        showDatePickerDialog(
            activity = activity,
            pickerType = pickerType,
            currentTime = currentTime,
            minDate = minDate,
            maxDate = maxDate
        )

    }

    /**
     * Card parameters open no dialog here; the parsed card options are posted on
     * ON_TRANSIT_PARAM_OPEN_CARD_ACTIVITY, and nothing is sent when they are null.
     */
    private fun openCreditCardPicker(parameter: Parameters) {
        parameter.getOptions { CreditCardOption(it) }
            ?.let {
                NotificationCenter.notify(
                    NotificationCenter.ON_TRANSIT_PARAM_OPEN_CARD_ACTIVITY,
                    it
                )
            }
    }

    /**
     * Posts a Triple of canonicalName, the target screen class name and a Bundle that carries the
     * parameter JSON, the current value and canonicalName again.
     */
    private fun sendParameterValue(pair: Pair<Parameters, String?>) {
        getParameterClassName(pair.first.type)?.let { className ->
            val parameterClass = canonicalName
            val bundle = Bundle().apply {
                putString(
                    "parameter",
                    pair.first.jsonDataAsString
                )
                putString(
                    "value",
                    pair.second
                )
                putString(
                    "canonical_name",
                    canonicalName
                )
            }
            NotificationCenter.notify(
                NotificationCenter.OPEN_TRANSIT_PARAM,
                Triple(
                    parameterClass,
                    className,
                    bundle
                )
            )
        }
    }


    @SuppressLint("InflateParams")
    private fun showDatePickerDialog(
        activity: AbstractActivity,
        pickerType: PickerType,
        currentTime: Long,
        minDate: Long?,
        maxDate: Long?,
    ) {
        val dialog = DateTimePickerDialog()
        // Each bound is converted only when present, so a null min or max leaves the picker open
        // on that side.
        dialog.arguments = DateTimePickerDialog.getArguments(
            DateTimePickerDialog.PickerArgs(
                pickerType = pickerType,
                preselectedTime = currentTime.toZonedDateTime(),
                maxDate = maxDate?.toZonedDateTime(),
                minDate = minDate?.toZonedDateTime()
            )
        )
        dialog.show(activity.supportFragmentManager, DateTimePickerDialog::class.java.name)
    }

    /**
     * Reads the epoch millis as a local date-time in the device zone, then passes it through
     * utcToZoned with the same zone before taking the offset form.
     */
    private fun Long.toZonedDateTime(): OffsetDateTime {

        return LocalDateTime.ofInstant(
            Instant.ofEpochMilli(this), ZoneId.systemDefault()
        ).utcToZoned(ZoneId.systemDefault()).toOffsetDateTime()
    }

    override fun onNotification(id: Int, value: Any?) {

        when (id) {
            // A null value sends no reply but still unregisters below; a non-null value of any
            // other type fails the cast.
            NotificationCenter.ON_DATE_TIME_PICKED -> {
                (value as LocalDateTime?)?.let {
                    // Back to epoch millis in the device zone so DateFormat can format it through
                    // a Date, with the same per-type pattern choice used to parse the current
                    // value.
                    val date = it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

                    val paramId = pair.first.code
                    val opt = pair.first.getOptions { opt -> DateOption(opt) }
                    val type = opt?.type

                    val valueText = when (type) {
                        DateOption.DateType.DATE -> {
                            android.text.format.DateFormat
                                .format(DateUtil.getDatePattern(DateOption.DateType.DATE), Date(date))
                                .toString()
                        }
                        DateOption.DateType.TIME -> {
                            android.text.format.DateFormat
                                .format(DateUtil.getDatePattern(DateOption.DateType.TIME), Date(date))
                                .toString()
                        }
                        else -> {
                            android.text.format.DateFormat
                                .format(DateUtil.getDatePattern(), Date(date))
                                .toString()
                        }
                    }
                    // Receivers tell the sending screen apart by canonicalName and the parameter
                    // by its code.
                    NotificationCenter.notify(NotificationCenter.TRANSIT_PARAM, Triple(canonicalName, paramId, valueText))
                }
                NotificationCenter.removeObserver(this)
            }
        }

    }

    /**
     * Stores the pair first, because the date path answers later through onNotification, which
     * reads it.
     */
    fun openParameter(pair: Pair<Parameters, String?>) {
        this.pair = pair
        when (pair.first.type) {
            TypeProductParameter.DATE -> openDatePicker(pair)
            TypeProductParameter.CARD -> openCreditCardPicker(pair.first)
            else -> sendParameterValue(pair)
        }

    }

    private fun isBirthDate(id: String?) = id == "BirthDate"
}
