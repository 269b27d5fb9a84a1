/*
 * Builds the error for a rejected first_section_modes value: a fixed list of seven mode names,
 * then the illegal value.
 */
package com.garlato.navitia.sdk.ui.journey.core

class IllegalFirstSectionModeException(illegal: String) :
    RuntimeException(
        "Make sure you have one of those value as first_section_modes: " +
                "bike, bss, car, car_no_park, ridesharing, taxi, walking" +
                ". Illegal value: $illegal"
    )
