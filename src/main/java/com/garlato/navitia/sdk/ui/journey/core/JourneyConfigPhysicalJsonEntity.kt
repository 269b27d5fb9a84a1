/*
 * Holds a physical mode's id and nameRes; nameRes is read from the name_res key and may be absent
 * from the JSON.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigPhysicalJsonEntity(val id: String, @SerialName("name_res")val nameRes: String = "")
