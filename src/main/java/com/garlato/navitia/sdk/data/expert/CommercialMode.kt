/*
 * Holds a serializable commercial mode by id and name, with empty-string defaults for missing
 * fields.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class CommercialMode(
    val id: String = "",
    val name: String = ""
)
