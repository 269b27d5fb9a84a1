/*
 * Pairs a line code with its commercial mode and an optional drawable id.
 */
package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.DrawableRes

data class JourneyLine(
    val code: String,
    @DrawableRes val iconRes: Int = 0,
    val commercialModeId: String,
    val commercialModeName: String
)
