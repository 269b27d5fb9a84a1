/*
 * Holds a serializable type and value pair, each defaulting to an empty string when absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Code(
    val type: String = "",
    val value: String = ""
)
