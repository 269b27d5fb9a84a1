/*
 * Serializable message text with an optional channel; absent fields decode to empty text and null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val text: String = "",
    val channel: Channel? = null
)
