/*
 * Parcelable guidance step holding a turn direction, a name, a length in meters and a duration, as
 * built by toGuidanceModels.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuidanceModel(
    val direction: Direction,
    val name: String,
    val meters: Int,
    val duration: Int
) : Parcelable {

    enum class Direction {
        STRAIGHT, LEFT, RIGHT, SLIGHT_LEFT, SLIGHT_RIGHT, U_LEFT, U_RIGHT;
    }
}
