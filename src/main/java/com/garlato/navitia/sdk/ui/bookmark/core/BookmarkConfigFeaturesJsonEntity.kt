/*
 * Serializable holder for one optional nested features object.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BookmarkConfigFeaturesJsonEntity(
    @SerialName("bookmark")
    val specificFeatures: BookmarkFeaturesConfigSpecificFeaturesJsonEntity? = null
)
