/*
 * Decodes JSON holding a code, an icon name and commercial settings; any key left out becomes
 * null, and the "icon_res" key fills iconRes.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BookmarkConfigLineModeJsonEntity(

    val code: String? = null,
    @SerialName("icon_res")
    val iconRes: String? = null,

    val commercial: BookmarkConfigCommercialJsonEntity? = null
)
