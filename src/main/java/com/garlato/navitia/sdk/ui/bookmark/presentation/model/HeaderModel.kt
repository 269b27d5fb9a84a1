/*
 * A section header row of type 0, titled by a string resource id.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

import androidx.annotation.StringRes

data class HeaderModel(@StringRes val nameRes: Int) : FavoriteModel(0)
