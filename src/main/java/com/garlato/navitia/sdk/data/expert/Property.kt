/*
 * Holds a serializable name and value pair of strings.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when either key is absent.
 */
@Serializable
data class Property(
    val name: String = "",
    val value: String = ""
)
