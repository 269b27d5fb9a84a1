/*
 * Pairs a commercial mode id and name with an optional drawable id.
 */
package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.DrawableRes

data class JourneyMode(
    @DrawableRes val iconRes: Int = 0,
    val commercialModeId: String,
    val commercialModeName: String
)
