/*
 * Serializable record of an exception's id, date and type; fields absent from the input decode to
 * their defaults.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Exception(
    val id: String = "",
    val date: String = "",
    val type: String = ""
)
