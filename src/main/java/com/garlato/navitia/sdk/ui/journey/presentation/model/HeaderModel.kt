/*
 * List header item naming a string resource; its viewType differs from FavoriteJourneyModel's.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import androidx.annotation.StringRes

internal data class HeaderModel(
    @StringRes
    val nameRes: Int,
) : JourneyListItemModel() {

    override val viewType: Int = 4
}
