/*
 * Holds a trip's name and id; absent keys decode as empty strings.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Trip(
    val name: String = "",
    val id: String = ""
)
