/*
 * Serializable type, key and value strings; fields missing from decoded input become empty
 * strings.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class DisruptionProperty(
    val type: String = "",
    val key: String = "",
    val value: String = "",
)
