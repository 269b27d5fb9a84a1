/*
 * Serializable geometry with a type string and coordinates nested three lists deep, empty by
 * default.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class MultiLineStringSchema(
    val type: String = "",
    val coordinates: List<List<List<Float>>> = emptyList()
)
