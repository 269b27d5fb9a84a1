/*
 * Maps transit data (disruption levels, physical-mode ids, section modes, free-floating type names
 * and resource names given as text) to the app's drawables, colors and strings, all as extensions
 * on an Android Context. Lookups by fixed value use when blocks with a fallback branch, while
 * lookups by name go through resources.getIdentifier and fall back when the id is 0. The verify
 * and OrThrow helpers try a resource lookup only to turn any failure into an exception with a
 * readable message. generateUIColor chains into verifyColorRes, so a configured color that cannot
 * be resolved fails at that point rather than drawing with a bad color.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.UI
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.util.FreeFloatingType
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.util.MissingStringResException

// Disruption levels: 101 = information, 102 = non blocking, 103 = blocking
internal fun Context.disruptionIcon(disruptionLevel: Int): Drawable? =
    when (disruptionLevel) {
        // Each known level picks its own drawable; any other level reaches the else branch and its
        // -1 is still passed to getDrawableCompat.
        UI.DISRUPTION_LEVEL_INFORMATION -> R.drawable.navitia_ic_disruption_information
        UI.DISRUPTION_LEVEL_NON_BLOCKING -> R.drawable.navitia_ic_disruption_non_blocking
        UI.DISRUPTION_LEVEL_BLOCKING -> R.drawable.navitia_ic_disruption_blocking
        else -> -1
    }.let { getDrawableCompat(it) }

/**
 * Returns a resolved color int, not a resource id; an unknown level gives 0 without touching
 * resources.
 */
@ColorInt
internal fun Context.disruptionColor(disruptionLevel: Int): Int =
    when (disruptionLevel) {
        UI.DISRUPTION_LEVEL_INFORMATION -> getColorCompat(R.color.navitia_disruption_information)
        UI.DISRUPTION_LEVEL_NON_BLOCKING -> getColorCompat(R.color.navitia_disruption_non_blocking)
        UI.DISRUPTION_LEVEL_BLOCKING -> getColorCompat(R.color.navitia_disruption_blocking)
        else -> 0
    }

/**
 * Unknown levels give an empty string, so callers get a value for every level.
 */
internal fun Context.disruptionString(disruptionLevel: Int): String =
    when (disruptionLevel) {
        UI.DISRUPTION_LEVEL_INFORMATION -> getString(R.string.disruption_information)
        UI.DISRUPTION_LEVEL_NON_BLOCKING -> getString(R.string.disruption_non_blocking)
        UI.DISRUPTION_LEVEL_BLOCKING -> getString(R.string.disruption_blocking)
        else -> ""
    }

/**
 * A colorRes of -1 means no resource was set. With colorRes -1 and an empty colorString the result
 * is UIColor.from(0). With colorRes -1 and a non-empty colorString the string is parsed. Any other
 * colorRes is checked and then resolved.
 */
internal fun Context.generateUIColor(
    @ColorRes colorRes: Int,
    colorString: String,
    label: String,
    className: String
): UIColor = when {
    (colorRes == -1 && colorString.isEmpty()) -> UIColor.from(0)
    (colorRes == -1) -> UIColor.from(colorString)
    else -> {
        // The label gets " color" appended, so label "primary" with a non-empty className fails
        // with "You forgot to set 'primary color' from <className> class".
        verifyColorRes(colorRes, "$label color", className)
        UIColor.from(getColorCompat(colorRes))
    }
}

/**
 * Ids must match exactly and case-sensitively. Several ids share one drawable (LocalTrain,
 * RapidTransit and RailShuttle all use the train icon), and any unlisted id gets the unknown-mode
 * icon.
 */
internal fun Context.physicalModeIcon(id: String): Drawable {
    val drawableRes = when (id) {
        "physical_mode:Car" -> R.drawable.navitia_ic_physical_mode_car
        "physical_mode:Air" -> R.drawable.navitia_ic_physical_mode_air
        "physical_mode:Bike" -> R.drawable.navitia_ic_physical_mode_bike
        "physical_mode:BikeSharingService" -> R.drawable.navitia_ic_physical_mode_bike_sharing_service
        "physical_mode:Bus" -> R.drawable.navitia_ic_physical_mode_bus
        "physical_mode:Coach" -> R.drawable.navitia_ic_physical_mode_coach
        "physical_mode:Ferry" -> R.drawable.navitia_ic_physical_mode_ferry
        "physical_mode:Funicular" -> R.drawable.navitia_ic_physical_mode_funicular
        "physical_mode:Train" -> R.drawable.navitia_ic_physical_mode_train
        "physical_mode:Tramway" -> R.drawable.navitia_ic_physical_mode_tramway
        "physical_mode:Metro" -> R.drawable.navitia_ic_physical_mode_metro
        "physical_mode:Shuttle" -> R.drawable.navitia_ic_physical_mode_shuttle
        "physical_mode:LongDistanceTrain" -> R.drawable.navitia_ic_physical_mode_train
        "physical_mode:LocalTrain" -> R.drawable.navitia_ic_physical_mode_train
        "physical_mode:RapidTransit" -> R.drawable.navitia_ic_physical_mode_train
        "physical_mode:BusRapidTransit" -> R.drawable.navitia_ic_physical_mode_bus
        "physical_mode:RailShuttle" -> R.drawable.navitia_ic_physical_mode_train
        "physical_mode:SuspendedCableCar" -> R.drawable.navitia_ic_physical_mode_funicular
        "physical_mode:CheckIn" -> R.drawable.navitia_ic_physical_mode_air
        "physical_mode:CheckOut" -> R.drawable.navitia_ic_physical_mode_air
        "physical_mode:Taxi" -> R.drawable.navitia_ic_physical_mode_taxi
        "physical_mode:Boat" -> R.drawable.navitia_ic_physical_mode_ferry
        else -> R.drawable.navitia_ic_physical_mode_unknown
    }
    // mutate gives this drawable its own state, so tinting it does not change other drawables
    // loaded from the same resource. The !! throws if the lookup returns null.
    return getDrawableCompat(drawableRes)?.mutate()!!
}

/**
 * Unlike physicalModeIcon, the result here may be null, because no !! is applied.
 */
internal fun Context.sectionModeIcon(sectionMode: SectionMode): Drawable? {
    // This when is used as a value over an enum, so it must cover every SectionMode; adding a
    // constant to the enum fails compilation until a branch is added here.
    val drawableRes = when (sectionMode) {
        SectionMode.AIR -> R.drawable.navitia_ic_physical_mode_air
        SectionMode.BIKE -> R.drawable.navitia_ic_physical_mode_bike
        SectionMode.BSS -> R.drawable.navitia_ic_physical_mode_bike_sharing_service
        SectionMode.BUS -> R.drawable.navitia_ic_physical_mode_bus
        SectionMode.BUS_RAPID_TRANSIT -> R.drawable.navitia_ic_physical_mode_bus
        SectionMode.RAPID_TRANSIT -> R.drawable.navitia_ic_physical_mode_train
        SectionMode.LOCAL_TRAIN -> R.drawable.navitia_ic_physical_mode_train
        SectionMode.LOCAL_DISTANCE_TRAIN -> R.drawable.navitia_ic_physical_mode_train
        SectionMode.TRAIN -> R.drawable.navitia_ic_physical_mode_train
        SectionMode.CAR -> R.drawable.navitia_ic_physical_mode_car
        SectionMode.CAR_NO_PARK -> R.drawable.navitia_ic_physical_mode_car
        SectionMode.COACH -> R.drawable.navitia_ic_physical_mode_coach
        SectionMode.FERRY -> R.drawable.navitia_ic_physical_mode_ferry
        SectionMode.FUNICULAR -> R.drawable.navitia_ic_physical_mode_funicular
        SectionMode.METRO -> R.drawable.navitia_ic_physical_mode_metro
        SectionMode.RAIL_SHUTTLE -> R.drawable.navitia_ic_physical_mode_train
        SectionMode.TAXI -> R.drawable.navitia_ic_physical_mode_taxi
        SectionMode.TAXI_TAD -> R.drawable.navitia_ic_mode_taxi_tad
        SectionMode.BUS_TAD -> R.drawable.navitia_ic_mode_bus_tad
        SectionMode.CAR_TAD -> R.drawable.navitia_ic_mode_car_tad
        SectionMode.RIDESHARING -> R.drawable.navitia_ic_mode_ridesharing
        SectionMode.TRAMWAY -> R.drawable.navitia_ic_physical_mode_tramway
        SectionMode.SHUTTLE -> R.drawable.navitia_ic_physical_mode_shuttle
        SectionMode.WALKING -> R.drawable.navitia_ic_mode_walking
        SectionMode.CROW_FLY -> R.drawable.navitia_ic_crow_fly
        SectionMode.NONE -> R.drawable.navitia_ic_physical_mode_unknown
    }
    return getDrawableCompat(drawableRes)?.mutate()
}

/**
 * Resolves a string resource by its name in this app's package. A null or blank name, or a name
 * with no match, gives null.
 */
internal fun Context.computeTitle(res: String?): String? {
    if (!res.isNullOrBlank()) {
        // getIdentifier returns 0 when no resource of that name and type exists, which the next
        // check relies on.
        val stringId = resources.getIdentifier(res, "string", packageName)
        if (stringId != 0) {
            return getString(stringId)
        }
    }

    return null
}

/**
 * Works like computeTitle, but returns a drawable id and uses default instead of null when the
 * name is missing or unresolved.
 */
internal fun Context.computeIconRes(res: String?, @DrawableRes default: Int): Int {
    if (!res.isNullOrBlank()) {
        val resourceId = resources.getIdentifier(res, "drawable", packageName)

        if (resourceId != 0) {
            return resourceId
        }
    }

    return default
}

/**
 * Accepts the same id set as physicalModeIcon. Unknown ids give an empty string instead of a
 * fallback label.
 */
internal fun Context.physicalModeName(id: String): String =
    when (id) {
        "physical_mode:Air" -> getString(R.string.physical_mode_air)
        "physical_mode:Bike" -> getString(R.string.physical_mode_bike)
        "physical_mode:BikeSharingService" -> getString(R.string.physical_mode_bike_sharing_service)
        "physical_mode:Bus" -> getString(R.string.physical_mode_bus)
        "physical_mode:Car" -> getString(R.string.physical_mode_bus_car)
        "physical_mode:Coach" -> getString(R.string.physical_mode_coach)
        "physical_mode:Ferry" -> getString(R.string.physical_mode_ferry)
        "physical_mode:Funicular" -> getString(R.string.physical_mode_funicular)
        "physical_mode:Train" -> getString(R.string.physical_mode_train)
        "physical_mode:Tramway" -> getString(R.string.physical_mode_tramway)
        "physical_mode:Metro" -> getString(R.string.physical_mode_metro)
        "physical_mode:Shuttle" -> getString(R.string.physical_mode_shuttle)
        "physical_mode:LongDistanceTrain" -> getString(R.string.physical_mode_long_distance_train)
        "physical_mode:LocalTrain" -> getString(R.string.physical_mode_local_train)
        "physical_mode:RapidTransit" -> getString(R.string.physical_mode_rapid_transit)
        "physical_mode:BusRapidTransit" -> getString(R.string.physical_mode_bus_rapid_transit)
        "physical_mode:RailShuttle" -> getString(R.string.physical_mode_rail_shuttle)
        "physical_mode:SuspendedCableCar" -> getString(R.string.physical_mode_suspended_cable_car)
        "physical_mode:CheckIn" -> getString(R.string.physical_mode_check_in)
        "physical_mode:CheckOut" -> getString(R.string.physical_mode_check_out)
        "physical_mode:Taxi" -> getString(R.string.physical_mode_taxi)
        "physical_mode:Boat" -> getString(R.string.physical_mode_boat)
        else -> ""
    }

/**
 * typeId is compared with enum constant names, so only the exact upper-case names such as "BIKE"
 * match; anything else gets the unknown-mode icon.
 */
internal fun Context.freeFloatingSubcategoryIcon(typeId: String): Drawable {
    val drawableRes = when (typeId) {
        FreeFloatingType.BIKE.name -> R.drawable.navitia_ic_free_floating_bike
        FreeFloatingType.CAR.name -> R.drawable.navitia_ic_free_floating_car
        FreeFloatingType.MOTORSCOOTER.name -> R.drawable.navitia_ic_free_floating_motorscooter
        FreeFloatingType.SCOOTER.name -> R.drawable.navitia_ic_free_floating_scooter
        else -> R.drawable.navitia_ic_physical_mode_unknown
    }
    // Throws a NullPointerException if the lookup returns null.
    return getDrawableCompat(drawableRes)!!
}

/**
 * An empty string and any exception from getString both end as a MissingStringResException
 * carrying reason. The original exception is not attached.
 */
internal fun Context.getStringOrThrow(@StringRes stringRes: Int, reason: String): String = try {
    // The bare Exception thrown here is caught by the catch below, which is how an empty string
    // joins the missing-resource path.
    getString(stringRes).takeIf { it.isNotEmpty() } ?: throw Exception()
} catch (e: Exception) {
    throw MissingStringResException(reason)
}

/**
 * Both null and 0 mean no drawable; any other id must resolve, or the !! throws.
 */
internal fun Context.getDrawableOrNull(resId: Int?): Drawable? =
    if (resId == null || resId == 0) null else getDrawableCompat(resId)!!

/**
 * The color is looked up only to provoke a failure, and the result is discarded. Nothing is
 * returned when the resource exists.
 */
internal fun Context.verifyColorRes(
    @ColorRes colorRes: Int,
    missingItem: String = "",
    className: String = ""
) {
    try {
        getColorCompat(colorRes)
    } catch (exception: Exception) {
        // The message naming what to set is used only when both missingItem and className are
        // non-empty; otherwise the generic message prints the id in decimal.
        if (missingItem.isNotEmpty() && className.isNotEmpty()) {
            throw RuntimeException("You forgot to set '$missingItem' from $className class")
        }
        throw RuntimeException(
            "Color $colorRes does not exist. Verify your color resources."
        )
    }
}

/**
 * Checks a drawable id and throws a RuntimeException naming it when it cannot be loaded.
 */
internal fun Context.verifyDrawableRes(
    @DrawableRes drawableRes: Int,
    drawableResId: String = ""
) {
    try {
        // A null result is turned into an exception, so a missing drawable and a failed lookup
        // both reach the same catch.
        getDrawableCompat(drawableRes) ?: throw Exception()
    } catch (e: Exception) {
        // Without a given name the id is shown in hex, for example 2131230720 becomes
        // "0x7f080000".
        val drawableId = drawableResId.ifEmpty { "0x${Integer.toHexString(drawableRes)}" }
        throw RuntimeException(
            "Drawable $drawableId does not exist. Verify your drawable resources."
        )
    }
}
