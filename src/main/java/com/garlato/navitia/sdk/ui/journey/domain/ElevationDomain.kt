package com.garlato.navitia.sdk.ui.journey.domain

//elevation contenant l'altitude et la distance depuis la départ
data class ElevationDomain (
    val altitude: Int,
    val distanceFromStart: Int
)
