/*
 * Decodes one pathway record with kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties through @SerialName. Every property has a default, so a record with keys
 * absent still decodes.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent key yields an empty string, false, null for accessPoint, or -1 for each Int field.
 */
@Serializable
data class PathWay(
    val name: String = "",
    val id: String = "",
    @SerialName("is_exit")
    val isExit: Boolean = false,
    @SerialName("stair_count")
    val stairCount: Int = -1,
    @SerialName("access_point")
    val accessPoint: AccessPoint? = null,
    @SerialName("max_slope")
    val maxSlope: Int = -1,
    @SerialName("signposted_as")
    val signpostedAs: String = "",
    @SerialName("pathway_mode")
    val pathwayMode: Int = -1,
    val length: Int = -1,
    @SerialName("reversed_signposted_as")
    val reversedSignpostedAs: String = "",
    @SerialName("min_width")
    val minWidth: Int = -1,
    @SerialName("is_entrance")
    val isEntrance: Boolean = false,
    @SerialName("traversal_time")
    val traversalTime: Int = -1
)
