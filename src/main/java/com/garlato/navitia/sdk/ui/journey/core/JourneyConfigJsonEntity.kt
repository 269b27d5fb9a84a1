/*
 * Holds a journey configuration decoded with kotlinx.serialization, grouping coverage,
 * environment, colors, transport categories and optional resource, title and feature sections into
 * one immutable value.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs coverage, env, colors and transport_categories in the JSON; every other key may
 * be absent, and then it decodes as null.
 */
@Serializable
data class JourneyConfigJsonEntity(
    val coverage: String,
    val env: String,
    val colors: JourneyConfigColorsJsonEntity,
    @SerialName("lines_resources")
    val linesResources: List<JourneyConfigLineModeJsonEntity>? = null,
    @SerialName("modes_resources")
    val modesResources: List<JourneyConfigLineModeJsonEntity>? = null,
    @SerialName("transport_categories")
    val transportCategories: List<JourneyConfigTransportCategoryJsonEntity>,
    @SerialName("providers_resources")
    val providersResources: List<JourneyConfigProviderJsonEntity>? = null,
    @SerialName("icons_resources")
    val iconsResources: JourneyConfigIconsWrapperJsonEntity? = null,
    @SerialName("titles_resources")
    val titlesResources: JourneyConfigTitlesWrapperJsonEntity? = null,
    @SerialName("features_configuration")
    val featuresConfiguration: JourneyConfigFeaturesJsonEntity? = null,
)
