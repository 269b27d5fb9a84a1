/*
 * Ticket record decoded with kotlinx.serialization; every field except cost has an empty or false
 * default.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without cost, since it has no default; the "source_id" key fills sourceId.
 */
@Serializable
data class Ticket(
    val name: String = "",
    val cost: Cost,
    @SerialName("source_id")
    val sourceId: String = "",
    val id: String = "",
    val comment: String = "",
    val links: List<LinkSchema> = listOf(),
    val found: Boolean = false,
)
