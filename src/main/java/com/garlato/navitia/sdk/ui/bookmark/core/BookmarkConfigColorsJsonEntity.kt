/*
 * Serializable JSON root; the optional "bookmark" key maps to specificColors and is null when
 * absent.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkConfigColorsJsonEntity(
    @SerialName("bookmark")
    val specificColors: BookmarkConfigSpecificColorsJsonEntity? = null
)
