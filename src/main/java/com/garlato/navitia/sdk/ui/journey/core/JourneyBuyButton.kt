/*
 * Carries the string resource used as the buy button title, 0 by default.
 */
package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.StringRes

data class JourneyBuyButton(
    @StringRes val titleRes: Int = 0,
)
