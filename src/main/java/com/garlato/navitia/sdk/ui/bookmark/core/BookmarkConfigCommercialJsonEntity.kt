/*
 * Serializable name-and-id record; absent JSON fields decode as empty strings.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.Serializable

@Serializable
internal data class BookmarkConfigCommercialJsonEntity(
    val name: String = "",
    val id: String = ""
)
