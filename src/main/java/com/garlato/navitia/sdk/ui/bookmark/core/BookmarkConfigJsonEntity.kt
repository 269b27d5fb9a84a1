/*
 * Holds a decoded bookmark configuration, mapping each snake_case JSON key to a camelCase
 * property, with nested entity types for colors, POI categories, resources and features.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if coverage, env or colors is absent, while the other five fields become null
 * whether their key is missing or set to null.
 */
@Serializable
internal data class BookmarkConfigJsonEntity(
    @SerialName("coverage")
    val coverage: String,
    @SerialName("env")
    val env: String,
    @SerialName("colors")
    val colors: BookmarkConfigColorsJsonEntity,
    @SerialName("poi_categories")
    val poiCategories: List<BookmarkConfigPoiCategoryJsonEntity>? = null,
    @SerialName("lines_resources")
    val linesResources: List<BookmarkConfigLineModeJsonEntity>? = null,
    @SerialName("modes_resources")
    val modesResources: List<BookmarkConfigLineModeJsonEntity>? = null,
    @SerialName("providers_resources")
    val providersResources: List<BookmarkConfigProviderJsonEntity>? = null,
    @SerialName("features_configuration")
    val featuresConfiguration: BookmarkConfigFeaturesJsonEntity? = null,
)
