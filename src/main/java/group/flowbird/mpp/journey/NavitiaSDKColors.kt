/*
 * Converts the UI parameter colours to six-digit hex strings for the journey SDK, using success100
 * for the origin icon and accent100 for the destination icon.
 */
package group.flowbird.mpp.journey

import com.garlato.navitia.sdk.ui.journey.core.JourneyColors

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Masking drops the alpha byte, so 0xFF336699 becomes "#336699".
 */
private fun Int.toHexColorString(): String = String.format("#%06X", 0xFFFFFF and this)

fun UiParams.toJourneyColors(): JourneyColors =
    JourneyColors(primary100.toHexColorString(), accent100.toHexColorString()).apply {
        originIcon(success100.toHexColorString())
        destinationIcon(accent100.toHexColorString())
    }
