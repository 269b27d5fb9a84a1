/*
 * Pairs an integer altitude with an integer distance from the start.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class ElevationModel(
    val altitude: Int,
    val distanceFromStart: Int,
)
