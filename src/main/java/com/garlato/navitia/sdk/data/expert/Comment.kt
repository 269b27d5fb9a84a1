/*
 * Holds a serializable comment as a type and value pair, with empty-string defaults for missing
 * fields.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Comment(
    val type: String = "",
    val value: String = ""
)
