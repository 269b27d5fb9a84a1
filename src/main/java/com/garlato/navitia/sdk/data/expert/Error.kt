/*
 * Serializable error record with an id and message; fields absent from the input decode to their
 * defaults.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val id: String = "",
    val message: String = ""
)
