/*
 * Holds one autocompletion suggestion shown in the journey list. Every field has a default, so
 * callers set only what a given suggestion provides.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType

/**
 * houseNumber, iconRes, nameRes and viewType hold -1 when no value is set. isLoading is the only
 * var, so it can change after the item is built.
 */
data class AutoCompletionItemModel(
    val address: String = "",
    val coords: LatLng? = null,
    val city: String = "",
    val distance: String? = null,
    val favoriteType: FavoriteType? = null,
    val houseNumber: Int = -1,
    @DrawableRes val iconRes: Int = -1,
    val id: String = "",
    var isLoading: Boolean = false,
    val modeLines: List<ModeLinesModel> = emptyList(),
    val name: String = "",
    @StringRes val nameRes: Int = -1,
    val postalCode: String = "",
    val roadName: String = "",
    val showMenu: Boolean = false,
    val type: AutoCompletionType? = null,
    override val viewType: Int = -1
) : JourneyListItemModel()
