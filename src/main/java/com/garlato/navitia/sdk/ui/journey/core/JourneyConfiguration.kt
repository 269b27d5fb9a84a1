/*
 * Turns a journey screen's settings into display resources. Line, mode and provider icons search
 * their lists for the first matching entry and pass its drawable resource to getDrawableOrNull.
 * Arrival and departure icons fall back to bundled drawables when that lookup yields null. Titles
 * fall back to bundled strings when the configured text is blank. Every lookup takes a Context, so
 * resources are resolved at each call.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context
import android.graphics.drawable.Drawable

import com.garlato.navitia.sdk.engine.design.extension.getDrawableOrNull
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.Title

data class JourneyConfiguration(
    internal val coverage: String,
    internal val env: JourneyEnvironment,
    internal val colors: JourneyColors,
    internal val transportModes: List<TransportMode> = emptyList(),
    internal val linesResources: List<JourneyLine> = emptyList(),
    internal val modesResources: List<JourneyMode> = emptyList(),
    internal val iconsResources: JourneyIcons = JourneyIcons(),
    internal val titlesResources: JourneyTitles = JourneyTitles(),
    internal val providersResources: List<JourneyProvider> = emptyList(),
    internal val features: JourneyFeatures = JourneyFeatures()
) {

    /**
     * Both code and commercial mode name must match. find keeps only the first match, so later
     * duplicates are ignored, and when nothing matches, 0 is passed in place of a resource.
     */
    internal fun lineIcon(context: Context, code: String, commercialModeName: String): Drawable? =
        context.getDrawableOrNull(
            linesResources.find {
                it.code == code && it.commercialModeName == commercialModeName
            }?.iconRes ?: 0
        )

    internal fun modeIcon(context: Context, commercialModeName: String): Drawable? = context.getDrawableOrNull(
        modesResources.find { it.commercialModeName == commercialModeName }?.iconRes ?: 0
    )

    internal fun providerIcon(context: Context, providerId: String): Drawable? = context.getDrawableOrNull(
        providersResources.find { it.providerId == providerId }?.iconRes ?: 0
    )

    /**
     * The configured resource is tried first, and the bundled default is loaded only when
     * getDrawableOrNull returns null; departureIcon follows the same order.
     */
    internal fun arrivalIcon(context: Context): Drawable? = context.getDrawableOrNull(iconsResources.arrivalRes)
        ?: context.getDrawableCompat(R.drawable.navitia_journey_ic_default_arrival)

    internal fun departureIcon(context: Context): Drawable? = context.getDrawableOrNull(iconsResources.departureRes)
        ?: context.getDrawableCompat(R.drawable.navitia_journey_ic_default_departure)

    internal fun title(context: Context, title: Title): String {
        // ifBlank treats empty and whitespace-only titles as unset, so a roadmapTitle of " " shows
        // the default string.
        return when (title) {
            Title.ROADMAP -> titlesResources.roadmapTitle.ifBlank {
                context.getString(R.string.journey_default_title)
            }
            Title.JOURNEYS -> titlesResources.journeysTitle.ifBlank {
                context.getString(R.string.journeys)
            }
            Title.RIDESHARING -> titlesResources.ridesharingTitle.ifBlank {
                context.getString(R.string.ridesharing_noun)
            }
        }
    }
}
