/*
 * Maps a provider id to an optional drawable id, 0 when unset.
 */
package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.DrawableRes

data class JourneyProvider(
    val providerId: String,
    @DrawableRes val iconRes: Int = 0
)
