package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration for a provider.
 *
 * @param iconRes icon resource.
 * @param providerId provider identifier.
 * @param typeId type identifier.
 */
@Serializable
internal data class BookmarkConfigProviderJsonEntity(
    @SerialName("icon_res") val iconRes: String,
    @SerialName("provider_id") val providerId: String,
    @SerialName("type_id") val typeId: String
)
