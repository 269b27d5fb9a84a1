/*
 * Serializable color pair; decoding requires primary, while secondary may be absent.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.Serializable

@Serializable
data class BookmarkConfigSpecificColorsJsonEntity(
    val primary: String,
    val secondary: String = ""
)
