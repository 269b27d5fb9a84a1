/*
 * Turns path steps into guidance models: it drops empty steps, then sorts each turn angle into a
 * direction band, keeping the input order.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.garlato.navitia.sdk.ui.journey.domain.PathDomain

internal fun List<PathDomain>.toGuidanceModels(): List<GuidanceModel> {
    return ArrayList<PathDomain>()
        .also { list ->
            this.forEach {
                // A step is dropped only when both length and duration are 0, so a step with 0
                // meters but 5 seconds is kept.
                if (!(it.length == 0 && it.duration == 0)) {
                    list.add(it)
                }
            }
        }
        .map {
            // Bands include both ends: -30 gives LEFT, -29 gives SLIGHT_LEFT and 135 gives
            // U_RIGHT; only exactly 0 reaches STRAIGHT.
            GuidanceModel(
                direction = when (it.direction) {
                    in Int.MIN_VALUE..-135 -> GuidanceModel.Direction.U_LEFT
                    in -134..-30 -> GuidanceModel.Direction.LEFT
                    in -29..-1 -> GuidanceModel.Direction.SLIGHT_LEFT
                    in 1..29 -> GuidanceModel.Direction.SLIGHT_RIGHT
                    in 30..134 -> GuidanceModel.Direction.RIGHT
                    in 135..Int.MAX_VALUE -> GuidanceModel.Direction.U_RIGHT
                    else -> GuidanceModel.Direction.STRAIGHT
                },
                name = it.name,
                meters = it.length,
                duration = it.duration,
            )
        }
}
