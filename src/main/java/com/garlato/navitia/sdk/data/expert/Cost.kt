/*
 * Serializable value and currency strings, each optional when decoding thanks to defaults.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
public data class Cost(
        val value: String = "",
        val currency: String = ""
)
