/*
 * Describes a network decoded from JSON by kotlinx.serialization, with each property read from its
 * SerialName key.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to empty strings or lists instead of failing.
 */
@Serializable
data class Network(
    @SerialName("id") val id: String = "",
    @SerialName("links") val links: List<LinkSchema> = listOf(),
    @SerialName("name") val name: String = "",
    @SerialName("codes") val codes: List<Code> = listOf()
)
