/*
 * Wraps one serializable label, defaulted so decoding succeeds when the key is absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Effect(
    val label: String = "",
)
