/*
 * Pairs optional commercial settings with required physical ones from JSON; decoding fails if
 * "physical" is missing.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.Serializable

@Serializable
internal data class BookmarkConfigModeJsonEntity(

    val commercial: BookmarkConfigCommercialJsonEntity? = null,
    val physical: BookmarkConfigPhysicalJsonEntity
)
