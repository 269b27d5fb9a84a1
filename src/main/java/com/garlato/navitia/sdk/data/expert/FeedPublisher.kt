/*
 * Serializable feed publisher record; each string field defaults to empty, so decoding tolerates
 * missing keys.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class FeedPublisher(val id: String = "",
                         val url: String = "",
                         val license: String = "",
                         val name: String = "")
