/*
 * Describes one link entry decoded with kotlinx.serialization; every property has a default, so an
 * absent JSON key becomes an empty string or false instead of failing decoding.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkSchema(
    val category: String = "",
    @SerialName("comment_type")
    val commentType: String = "",
    val title: String = "",
    val internal: Boolean = false,
    val value: String = "",
    val href: String = "",
    @SerialName("rel")
    val rel: String = "",
    val templated: Boolean = false,
    val type: String = "",
    @SerialName("id")
    val id: String = ""
)
