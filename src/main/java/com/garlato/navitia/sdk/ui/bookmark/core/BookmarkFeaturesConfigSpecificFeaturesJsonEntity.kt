/*
 * Maps the go_from_go_to JSON flag, left null when the key is absent.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BookmarkFeaturesConfigSpecificFeaturesJsonEntity(
    @SerialName("go_from_go_to") val goFromGoTo: Boolean? = null,
)
