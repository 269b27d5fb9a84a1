/*
 * Kinds of free-floating vehicle or station, each paired with a lowercase string value.
 */
package com.garlato.navitia.sdk.engine.design.util

/**
 * Type of free floating
 */
enum class FreeFloatingType(val value: String) {
    BIKE("bike"),
    SCOOTER("scooter"),
    MOTORSCOOTER("motorscooter"),
    STATION("station"),
    CAR("car"),
    OTHER("other")
}
