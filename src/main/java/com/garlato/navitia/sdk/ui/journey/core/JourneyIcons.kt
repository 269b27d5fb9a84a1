/*
 * Holds departure and arrival drawable resource ids, both defaulting to 0.
 */
package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.DrawableRes

data class JourneyIcons(
    @DrawableRes val departureRes: Int = 0,
    @DrawableRes val arrivalRes: Int = 0
)
