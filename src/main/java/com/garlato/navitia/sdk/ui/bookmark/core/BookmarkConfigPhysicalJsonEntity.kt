/*
 * A bookmark config entry decoded from JSON, where the key name_res fills nameRes.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkConfigPhysicalJsonEntity(
    val id: String,
    @SerialName("name_res") val nameRes: String
)
