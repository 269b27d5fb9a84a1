/*
 * Describes one disruption for kotlinx.serialization, with @SerialName mapping snake_case keys to
 * camelCase properties. Every property has a default, so a key missing from the input yields an
 * empty string, an empty list or null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Disruption(
    val cause: String = "",
    val id: String = "",
    val contributor: String = "",
    val status: Status? = null,
    val category: String = "",
    val severity: Severity? = null,
    val tags: List<String> = emptyList(),
    val messages: List<Message> = emptyList(),
    @SerialName("application_periods") val applicationPeriods: List<Period> = emptyList(),
    @SerialName("impact_id") val impactId: String = "",
    @SerialName("disruption_id") val disruptionId: String = "",
    @SerialName("updated_at") val updatedAt: String = "",
    val uri: String = "",
    @SerialName("impacted_objects") val impactedObjects: List<Impacted> = emptyList(),
    @SerialName("disruption_uri") val disruptionUri: String = "",
    @SerialName("application_patterns") val applicationPatterns: List<ApplicationPattern> = emptyList(),
    val properties: List<DisruptionProperty> = emptyList()
) {

    @Serializable
    enum class Status(val value: String) {
        @SerialName("past")
        PAST("past"),

        @SerialName("active")
        ACTIVE("active"),

        @SerialName("future")
        FUTURE("future")
    }
}
