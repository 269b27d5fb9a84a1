/*
 * Formats journey data into text and styled text, and draws journey elements into views. The text
 * helpers turn raw numbers (seconds, grams, prices in units or centimes, dates) into localized
 * strings by comparing them with thresholds. Several of them return SpannableStringBuilder values
 * whose spans set bold style and size. ridesharingOfferContentDescription reuses departureTime and
 * ridesharingPrice. buildSectionFrieze filters the sections and inflates one section view for each
 * kept section, calling drawLineIcon for those with a line code. Both view builders read the
 * global JourneyUI configuration for custom icons and fall back to default icons or text;
 * buildSectionFrieze may also change the mode of the SectionModel instances it receives.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.ui.unit.Dp
import androidx.ui.unit.dp
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.maps.GoogleMap
import com.garlato.navitia.sdk.engine.design.UI
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.disruptionIcon
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyViewSectionBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.PriceModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.SectionModel
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.PeriodFormatterBuilder

/**
 * True when the current day-of-year number equals this date's day-of-year number; hour and minute
 * are not compared here.
 */
internal fun DateTime.isToday() = DateTime.now().dayOfYear == dayOfYear

/**
 * Builds on isToday and also needs the current hour and minute to match this date's, so any second
 * within the same minute counts as now.
 */
internal fun DateTime.isNow() = DateTime.now().let {
    isToday() && it.hourOfDay == hourOfDay && it.minuteOfHour == minuteOfHour
}

/**
 * Resolves value at runtime as the name of a string resource in this package; an unknown name
 * yields id 0, and getString then throws Resources.NotFoundException.
 */
internal fun Context.gender(value: String) =
    getString(resources.getIdentifier(value, "string", packageName))

/**
 * Joda parses with the given pattern and throws IllegalArgumentException when the text does not
 * match it.
 */
internal fun String.parseDateTime(pattern: String): DateTime =
    DateTimeFormat.forPattern(pattern).parseDateTime(this)

/**
 * A null receiver gives false; otherwise the section's type and mode names are resolved through
 * SectionQualifier.find and compared by equality with the wanted qualifier.
 */
internal fun SectionModel?.correspondTo(qualifier: SectionQualifier): Boolean =
    this != null && SectionQualifier.find(type.typeName, mode.modeName) == qualifier

/**
 * The carbon value is given in grams.
 * From 1000g on it is shown in kilograms.
 */
internal fun Context.carbon(value: Float): SpannableStringBuilder {
    // Values of 1000 or more are divided by 1000 and labelled with the kilogram unit, e.g. 1530
    // becomes 1.53 and prints "1.5"; 999 stays in grams.
    var carbonValue = value
    val units =
        if (value >= 1000) {
            carbonValue = value / 1000
            getString(R.string.units_kg)
        } else {
            getString(R.string.units_g)
        }

    val carbon = getString(R.string.carbon)
    return SpannableStringBuilder().apply {
        // The "#.#" pattern keeps at most one decimal and drops a zero fraction, so 1000 g prints
        // as "1" followed by the kilogram unit.
        append(DecimalFormat("#.#").format(carbonValue))
        append(" $units")
        SpannableString(carbon).also {
            // Only the final character of the carbon label is drawn at half the surrounding size;
            // the label is appended right after the unit with no separator.
            it.setSpan(RelativeSizeSpan(0.5f), carbon.length - 1, carbon.length, 0)
            append(it)
        }
    }
}

/**
 * Each occupancy level maps to its own drawable, from level 1 to level 5; NONE passes -1 rather
 * than a drawable id.
 */
internal fun Context.occupancyIcon(occupancy: PublicTransportOccupancy) =
    getDrawableCompat(
        when (occupancy) {
            PublicTransportOccupancy.NONE -> -1
            PublicTransportOccupancy.MANY_SEATS_AVAILABLE -> R.drawable.navitia_journey_ic_level_1
            PublicTransportOccupancy.FEW_SEATS_AVAILABLE -> R.drawable.navitia_journey_ic_level_2
            PublicTransportOccupancy.STANDING_ROOM_ONLY -> R.drawable.navitia_journey_ic_level_3
            PublicTransportOccupancy.CRUSHED_STANDING_ROOM_ONLY -> R.drawable.navitia_journey_ic_level_4
            PublicTransportOccupancy.FULL -> R.drawable.navitia_journey_ic_level_5
        }
    )

/**
 * Formats a duration given in seconds, in full words when [useFullFormat] is set,
 * else in a short form.
 *
 * @param withoutPlural if set, an English locale gets the singular minute unit
 */
internal fun Context.duration(
    seconds: Int,
    withoutPlural: Boolean = false,
    useFullFormat: Boolean = false
) =
    if (seconds < 60) {
        // Under a minute, the full form uses the less-than phrase with the singular minute unit.
        // The short form prints the raw seconds, e.g. 45 gives "45" plus the short seconds unit.
        if (useFullFormat) {
            getString(R.string.less_than_a) + " " + getString(R.string.units_minute)
        } else {
            "$seconds ${getString(R.string.units_seconds_short)}"
        }
    } else if (seconds < 3600) {
        // Integer division drops the leftover seconds, so 150 seconds gives 2 minutes.
        val minutes = seconds / 60
        val minutesString =
            if (useFullFormat) {
                // The singular unit is used for exactly one minute, or for any count when
                // withoutPlural is set and the default locale's language is English.
                if (
                    minutes == 1 ||
                    (withoutPlural && Locale.ENGLISH.language == Locale.getDefault().language)
                ) {
                    getString(R.string.units_minute)
                } else {
                    getString(R.string.units_minutes)
                }
            } else {
                getString(R.string.units_minutes_short)
            }
        "$minutes $minutesString"
    } else {
        // Hours and remaining minutes come from integer division, e.g. 3725 seconds gives hours 1
        // and minutes 62 - 60 = 2; the leftover seconds are dropped.
        val hours = seconds / 3600
        val minutes = (seconds / 60) - (hours * 60)
        // The full form picks one of four resource formats by whether hours and minutes exceed 1,
        // so 0 or 1 minute uses a singular-minute variant. The short form joins the hours, the
        // short hour unit and the minutes padded to two digits, so 3725 seconds gives "1", the
        // unit, then "02".
        if (useFullFormat) {
            when {
                hours > 1 -> {
                    if (minutes > 1) {
                        getString(R.string.units_hours_and_minutes, hours, minutes)
                    } else {
                        getString(R.string.units_hours_and_minute, hours, minutes)
                    }
                }
                minutes > 1 -> {
                    getString(R.string.units_hour_and_minutes, hours, minutes)
                }
                else -> {
                    getString(R.string.units_hour_and_minute, hours, minutes)
                }
            }
        } else {
            "%d%s%s".format(
                hours,
                getString(R.string.units_h),
                if (minutes < 10) {
                    "0%d".format(minutes)
                } else {
                    minutes.toString()
                }
            )
        }
    }

/**
 * Negative input returns an empty builder.
 */
internal fun Context.travelDuration(seconds: Int, isRidesharing: Boolean = false): SpannableStringBuilder {
    val spannable = SpannableStringBuilder()
    if (seconds < 0) {
        return spannable
    }
    if (isRidesharing) {
        // Ridesharing gets a bold prefix of the about string plus a space. Its size is 12dp
        // converted to pixels, because AbsoluteSizeSpan without the dip flag takes pixels.
        val about = getString(R.string.about) + " "
        SpannableString(about).also {
            it.setSpan(StyleSpan(Typeface.BOLD), 0, about.length, 0)
            it.setSpan(AbsoluteSizeSpan(12.dp.toPx), 0, about.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.append(it)
        }
    }

    if (seconds < 3600) {
        val formatter =
            PeriodFormatterBuilder()
                .minimumPrintedDigits(1)
                .appendMinutes()
                .toFormatter()
        // Below an hour only minutes are printed: normalizedStandard splits the seconds into
        // minutes and seconds, and the formatter omits the seconds, so 125 gives "2". Under 60
        // seconds the value is the literal "0".
        val value =
            if (seconds >= 60) {
                Period.seconds(seconds).normalizedStandard().toString(formatter)
            } else {
                "0"
            }

        // The number is bold and the short minutes unit after it uses normal style.
        SpannableString(value).also {
            it.setSpan(StyleSpan(Typeface.BOLD), 0, value.length, 0)
            spannable.append(it)
        }

        val units = " " + getString(R.string.units_minutes_short)

        SpannableString(units).also {
            it.setSpan(StyleSpan(Typeface.NORMAL), 0, units.length, 0)
            spannable.append(it)
        }
    } else {
        // From an hour on, the text is the hours, the short hour unit as separator, then the
        // minutes padded to two digits and printed even when zero. For example, 7200 gives "2",
        // the unit, then "00", and 3725 gives "1", the unit, then "02". The whole value is bold
        // and no minutes unit follows.
        val formatter =
            PeriodFormatterBuilder()
                .printZeroAlways()
                .appendHours()
                .appendSeparator(getString(R.string.units_h))
                .printZeroAlways()
                .minimumPrintedDigits(2)
                .appendMinutes()
                .toFormatter()

        val value = Period.seconds(seconds).normalizedStandard().toString(formatter)

        SpannableString(value).also {
            it.setSpan(StyleSpan(Typeface.BOLD), 0, value.length, 0)
            spannable.append(it)
        }
    }
    return spannable
}

/**
 * Without withFrom, the price resource is formatted with value alone. With it, the from string
 * comes first, then a newline when withLineBreak is set, then a space and the price, so the
 * line-break form starts its second line with a space.
 */
internal fun Context.travelPrice(
    value: Float,
    withFrom: Boolean = false,
    withLineBreak: Boolean = false
) =
    if (withFrom) {
        "${if (withLineBreak) {
            "${getString(R.string.from)}\n"
        } else {
            getString(R.string.from)
        }} ${getString(
            R.string.price,
            value
        )}"
    } else {
        getString(R.string.price, value)
    }

/**
 * The departure label is sized 14dip and followed by the time at 18dip in bold; the pattern
 * HH'h'mm gives 24-hour text with a literal h, e.g. 9:05 becomes "09h05".
 */
internal fun Context.departureTime(departure: LocalDateTime): SpannableStringBuilder {
    val stringBuilder = SpannableStringBuilder()

    val departureString = getString(R.string.departure)
    SpannableString(departureString).apply {
        setSpan(AbsoluteSizeSpan(14, true), 0, departureString.length, 0)
        stringBuilder.append(this)
    }

    val departureTime = " " + departure.toString(DateTimeFormat.forPattern("HH'h'mm"))
    SpannableString(departureTime).apply {
        setSpan(AbsoluteSizeSpan(18, true), 0, departureTime.length, 0)
        setSpan(StyleSpan(Typeface.BOLD), 0, departureTime.length, 0)
        stringBuilder.append(this)
    }
    return stringBuilder
}

/**
 * The "centime" currency divides the value by 100 and adds the euro sign; any other currency
 * prints the value with no symbol. Numbers use two decimals with the default locale's separator.
 * When resources.isFrench is true the symbol follows the number, otherwise it comes first, e.g.
 * 250 centimes gives 2.50 with the sign after or before it.
 */
internal fun Context.price(priceModel: PriceModel): String {
    val pricePart1Format = "%.2f"
    val pricePart1: String
    val pricePart2: String
    when (priceModel.currency) {
        "centime" -> {
            pricePart1 = pricePart1Format.format(priceModel.value / 100)
            pricePart2 = "€"
        }
        else -> {
            pricePart1 = pricePart1Format.format(priceModel.value)
            pricePart2 = ""
        }
    }

    val isFrench = resources.isFrench
    return if (isFrench) "$pricePart1$pricePart2" else "$pricePart2$pricePart1"
}

internal fun Context.journeyContentDescription(
    duration: String,
    sections: List<SectionModel>,
    isRidesharing: Boolean
): String {
    // Each section contributes at most one phrase, and blank phrases are skipped.
    val modesList = mutableListOf<String>()
    sections.forEach { section ->
        val mode =
            if (section.commercialMode.isNotBlank()) {
                // Sections with a commercial mode are described by that mode plus the line code
                // when there is one, then the disrupted word when disruptionLevel is above
                // UI.DISRUPTION_LEVEL_NONE.
                val line =
                    if (section.code.isEmpty()) {
                        section.commercialMode
                    } else {
                        "${section.commercialMode} ${section.code}"
                    }
                val withDisruption =
                    if (section.disruptionLevel > UI.DISRUPTION_LEVEL_NONE) {
                        line + " " + getString(R.string.disrupted)
                    } else {
                        line
                    }
                // On-demand sections put that text into the dial_a_ride format string.
                if (section.type === SectionType.ON_DEMAND_TRANSPORT) {
                    val dialARide = getString(R.string.dial_a_ride)
                    dialARide.format(withDisruption)
                } else {
                    withDisruption
                }
            } else {
                // Sections without a commercial mode are named from a string resource. Walking is
                // named only when it is the journey's only section; other modes look up
                // "<modeName>_noun" by name, and a missing resource gives id 0 and so an empty
                // phrase.
                val resId =
                    when (section.mode) {
                        SectionMode.WALKING -> {
                            if (sections.size == 1) {
                                R.string.walking_noun
                            } else {
                                -1
                            }
                        }
                        else -> {
                            "${section.mode.modeName}_noun".let {
                                resources.getIdentifier(it, "string", packageName)
                            }
                        }
                    }

                if (resId > 0) getString(resId) else ""
            }
        if (mode.isNotBlank()) {
            modesList.add(mode)
        }
    }

    // The duration, prefixed by the about string for ridesharing, is followed by each phrase after
    // a comma. The last of several phrases is joined with the and string instead, e.g. "25 min,
    // Bus 12 and Metro A".
    return StringBuilder()
        .apply {
            append(if (isRidesharing) "${getString(R.string.about)} $duration" else duration)
            if (modesList.isNotEmpty()) {
                modesList.forEachIndexed { index, mode ->
                    val concatString =
                        if (index == modesList.lastIndex && modesList.size > 1) {
                            // last element in the list with more than 1 element
                            " ${getString(R.string.and)} $mode"
                        } else {
                            // all the other cases
                            ", $mode"
                        }
                    append(concatString)
                }
            }
        }
        .toString()
}

/**
 * Several modes share a label (train kinds, bus kinds, taxis, cars); modes not listed map to -1
 * and give an empty string.
 */
internal fun Context.sectionModeString(sectionMode: SectionMode) =
    when (sectionMode) {
        SectionMode.WALKING -> R.string.walking_noun
        SectionMode.BSS -> R.string.bss_noun
        SectionMode.BIKE -> R.string.bike_noun
        SectionMode.TAXI -> R.string.taxi
        SectionMode.TAXI_TAD -> R.string.taxi
        SectionMode.SHUTTLE -> R.string.shuttle
        SectionMode.CAR -> R.string.car_noun
        SectionMode.CAR_TAD -> R.string.car_noun
        SectionMode.TRAMWAY -> R.string.tramway
        SectionMode.RAPID_TRANSIT -> R.string.train
        SectionMode.RIDESHARING -> R.string.ridesharing_noun
        SectionMode.BUS_RAPID_TRANSIT -> R.string.bus
        SectionMode.BUS -> R.string.bus
        SectionMode.BUS_TAD -> R.string.bus
        SectionMode.COACH -> R.string.coach
        SectionMode.TRAIN -> R.string.train
        SectionMode.LOCAL_TRAIN -> R.string.train
        SectionMode.METRO -> R.string.metro
        SectionMode.LOCAL_DISTANCE_TRAIN -> R.string.train
        SectionMode.FERRY -> R.string.ferry
        SectionMode.FUNICULAR -> R.string.funicular
        else -> -1
    }.let { res ->
        if (res != -1) {
            getString(res)
        } else {
            ""
        }
    }

internal fun Context.ridesharingOfferContentDescription(
    departure: LocalDateTime,
    driverAlias: String,
    availableSeats: Int,
    price: Float,
    currency: String,
    rating: Float
) =
    StringBuilder()
        .apply {
            // String.format renders the SpannableStringBuilder from departureTime through
            // toString, so its spans are lost and only its text enters the description.
            append(String.format(getString(R.string.ridesharing_departure_at), departureTime(departure), driverAlias))
            append(" ")
            append(String.format(getString(R.string.ridesharing_available_places), availableSeats))
            append(" ")
            // The price part comes from ridesharingPrice, so -1 and 0 produce the not-available
            // and free texts.
            append(ridesharingPrice(price, currency))
            append(". ")
            // A rating of 0 or below is read as no rating.
            append(
                if (rating > 0f) {
                    getString(R.string.rating_out_of_five).format(rating)
                } else {
                    getString(R.string.no_rating)
                }
            )
            append(" ")
            append("${getString(R.string.double_tap_to)} ${getString(R.string.view_on_the_map)}")
        }
        .toString()

/**
 * Only exact float matches of -1 and 0 select the fixed texts. Every other value is printed with
 * two decimals and a euro sign, after dividing by 100 when currency equals "centime" ignoring
 * case, e.g. 350 centimes gives 3.50 €.
 */
internal fun Context.ridesharingPrice(value: Float, currency: String) =
    when (value) {
        -1.0f -> { // -1 means the price isn't available
            getString(R.string.price_not_available)
        }
        0.0f -> { // 0 means the ridesharing is free
            getString(R.string.free)
        }
        else -> {
            "%.2f €".format(
                if (currency.equals("centime", true)) {
                    value / 100
                } else {
                    value
                }
            )
        }
    }

/**
 * Zero or negative seat counts use the no-seats text.
 */
internal fun Context.availableSeats(value: Int) =
    if (value > 0) {
        getString(R.string.available_seats, value)
    } else {
        getString(R.string.no_available_seats)
    }

/**
 * When selected, the icon gets full opacity and a tint of the configured primary colour's inverted
 * contrast. When unselected, it drops to 40% opacity and loses the tint, unless isColoredAnyway
 * keeps that same colour.
 */
internal fun ImageView.toggleQuickSetting(isSelected: Boolean, isColoredAnyway: Boolean = false) {
    val colors = JourneyUI.instance.config.colors
    if (isSelected) {
        alpha = 1f
        tint(colors.primary.invertedContrast)
    } else {
        alpha = 0.4f
        imageTintList =
            if (isColoredAnyway) {
                ColorStateList.valueOf(colors.primary.invertedContrast)
            } else {
                null
            }
    }
}

internal fun FrameLayout.drawLineIcon(
    code: String,
    commercialMode: String,
    @ColorInt
    color: Int,
    @ColorInt
    textColor: Int,
    height: Dp,
    textSize: Float
) {
    val configuration = JourneyUI.instance.config
    // Expects the frame's first child to be a TextView and its second an ImageView; any other
    // layout makes these casts fail.
    val tvLineCode = getChildAt(0) as TextView
    val ivLineCode = getChildAt(1) as ImageView

    val loadedIconLineCode = configuration.lineIcon(context, code, commercialMode)

    // A configured icon is used only when line resources exist and lineIcon returns a drawable for
    // this code and commercial mode; otherwise the code is shown as text.
    if (configuration.linesResources.isNotEmpty() && loadedIconLineCode != null) {
        ivLineCode.setImageDrawable(loadedIconLineCode)

        // Width follows the icon's aspect ratio for the requested height
        val ivIcon = ivLineCode.layoutParams
        // For example, a height of 66 px with a 120 x 60 icon gives a width of 132 px; the integer
        // arithmetic truncates.
        ivIcon.width =
            ((height.toPx * loadedIconLineCode.intrinsicWidth) / loadedIconLineCode.intrinsicHeight)
        ivIcon.height = height.toPx
        ivLineCode.layoutParams = ivIcon
        ivLineCode.forceVisible()
        tvLineCode.forceGone()
    } else {
        ivLineCode.forceGone()

        tvLineCode.text = code
        tvLineCode.textSize = textSize

        // A white line colour would hide the badge, so the text and a 2dp outline take the text
        // colour instead, or black when the text colour is white too.
        if (color == UIColor.white().value) {
            val lineColor =
                if (textColor == UIColor.white().value) {
                    UIColor.black().value
                } else {
                    textColor
                }
            tvLineCode.setTextColor(lineColor)
            // mutate() gives this view its own drawable state, so the stroke does not change other
            // views that share the same background; the cast requires the background to be a
            // GradientDrawable.
            val drawableStroke = (tvLineCode.background.mutate() as GradientDrawable)
            drawableStroke.setStroke(2.dp.toPx, lineColor)
        } else {
            // Non-white lines keep their text colour and tint the badge background with the line
            // colour.
            tvLineCode.setTextColor(textColor)
            tvLineCode.backgroundTint(color)
        }

        // The text badge gets the requested height, and its width stays as the layout set it.
        val layoutParams = tvLineCode.layoutParams
        layoutParams.height = height.toPx
        tvLineCode.layoutParams = layoutParams
        tvLineCode.forceVisible()
    }
}

/**
 * Computes the result from the camera zoom alone. The constant is halved once per zoom level above
 * 1, halved again and scaled by 0.05, then multiplied by the cosine over the sine of a fixed
 * angle, divided by 10000 and multiplied by 180. Each zoom step in therefore halves the result,
 * and map position and bearing have no effect.
 */
fun GoogleMap.circleRadius(): Double {
    val cameraZoom = cameraPosition.zoom
    val newPixelSize =
        (591_657_550.5 / 2.0.pow((cameraZoom - 1).toDouble()) / 2 * 0.05).toFloat()
    val toRadians = 42.681
    val pixelSize =
        cos(Math.toRadians(toRadians)).toFloat() / sin(Math.toRadians(toRadians)).toFloat() * newPixelSize
    return pixelSize / 10000.0 * 180
}

fun FlexboxLayout.buildSectionFrieze(sections: List<SectionModel>) {
    // Type and mode pairs listed here are left out of the frieze, apart from the walking
    // exceptions below.
    val forbiddenSections =
        listOf(
            SectionType.BSS_PUT_BACK to SectionMode.BSS,
            SectionType.BSS_RENT to SectionMode.BSS,
            SectionType.CROW_FLY to SectionMode.CAR,
            SectionType.CROW_FLY to SectionMode.CROW_FLY,
            SectionType.CROW_FLY to SectionMode.BIKE,
            SectionType.CROW_FLY to SectionMode.BSS,
            SectionType.CROW_FLY to SectionMode.TAXI,
            SectionType.CROW_FLY to SectionMode.WALKING,
            SectionType.LEAVE_PARKING to SectionMode.NONE,
            SectionType.PARK to SectionMode.CAR,
            SectionType.STREET_NETWORK to SectionMode.WALKING,
            SectionType.TRANSFER to SectionMode.NONE,
            SectionType.TRANSFER to SectionMode.WALKING,
            SectionType.WAITING to SectionMode.NONE
        )

    val authorizedSectionsForFrieze = arrayListOf<SectionModel>()
    sections.forEach { section ->
        val isAuthorizedSection = !forbiddenSections.contains(section.type to section.mode)

        /**
         * An exception is made for WALKING sections that last at least 3 minutes.
         * Exception made for short WALKING sections that are the only available section.
         */
        val isGoodForSomeReasonsAvoidedSection =
            (section.type to section.mode) == (SectionType.STREET_NETWORK to SectionMode.WALKING)
        // A section is kept if its pair is not forbidden, if it is a street-network walk of at
        // least 180 seconds, or if it is a shorter street-network walk that is the journey's only
        // section. For example, a 120-second walk between two buses is dropped.
        if (isAuthorizedSection ||
            isGoodForSomeReasonsAvoidedSection && section.duration >= 3 * 60 ||
            sections.size == 1 &&
            (section.type to section.mode) ==
            (SectionType.STREET_NETWORK to SectionMode.WALKING) &&
            section.duration < 3 * 60
        ) {
            authorizedSectionsForFrieze.add(section)
        }
    }

    /**
     * Test sections that are placed right after a BSS RENT. If their mode is BIKE, we change them into
     * BSS.
     */
    sections.forEachIndexed { index, section ->
        if (index > 0) {
            // Compares against the previous entry of the original list, not of the filtered list.
            // The change writes into the same SectionModel instances the caller passed in, so the
            // new BSS mode persists after this call.
            if (section.mode == SectionMode.BIKE &&
                sections[index - 1].type == SectionType.BSS_RENT
            ) {
                // Because the filtered list holds the same instances, this rewrite, done before
                // inflation, makes kept sections draw with the BSS icon. The filter above already
                // ran with the original BIKE mode.
                section.mode = SectionMode.BSS
            }
        }
    }

    // One section view is inflated per kept section without being attached, then added at the end;
    // children already in the layout are not removed.
    authorizedSectionsForFrieze.forEach { section ->
        val binding =
            NavitiaJourneyViewSectionBinding.inflate(LayoutInflater.from(context), this, false)

        val configuration = JourneyUI.instance.config
        val modeResourceIdDefault = context.sectionModeIcon(section.mode)
        val modeResourceIdLoaded = configuration.modeIcon(context, section.commercialMode)

        // A configured icon for the commercial mode wins when mode resources exist and one is
        // found; otherwise the default icon for the section mode is used.
        val modeResId =
            if (configuration.modesResources.isNotEmpty() && modeResourceIdLoaded != null) {
                modeResourceIdLoaded
            } else {
                modeResourceIdDefault
            }

        binding.imageViewViewSectionMode.setImageDrawable(modeResId)
        binding.imageViewViewSectionMode.forceVisible()

        if (section.mode === SectionMode.WALKING) {
            // Walking sections show whole minutes, truncated, e.g. 150 seconds shows "2"; abs
            // turns negative durations positive.
            val walkingDuration = abs(section.duration / 60)
            binding.textViewViewSectionMinutes.text = walkingDuration.toString()
            binding.textViewViewSectionMinutes.forceVisible()
        }

        // Only sections with a non-blank line code get a line badge, drawn 22dp high with a text
        // size of 14; the others hide the badge frame.
        if (section.code.isNotBlank()) {
            binding.frameLayoutViewSectionLine.drawLineIcon(
                section.code,
                section.commercialMode,
                section.color,
                section.textColor,
                22.dp,
                14f
            )

            // Disrupted lines get an 8dp end margin on the badge and the disruption icon for their
            // level.
            if (section.disruptionLevel > UI.DISRUPTION_LEVEL_NONE) {
                binding.frameLayoutViewSectionLine.layoutParams =
                    (binding.frameLayoutViewSectionLine.layoutParams as MarginLayoutParams).also {
                        it.marginEnd = 8.dp.toPx
                    }

                with(binding.imageViewViewSectionDisruption) {
                    setImageDrawable(context.disruptionIcon(section.disruptionLevel))
                    forceVisible()
                }
            }
        } else {
            binding.frameLayoutViewSectionLine.forceGone()
        }

        addView(binding.root)
    }
}
