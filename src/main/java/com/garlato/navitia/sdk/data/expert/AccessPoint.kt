package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an access point missing any key still decodes; coord is then null.
 */
@Serializable
data class AccessPoint(
    val name: String = "",
    val id: String = "",
    @SerialName("is_exit")
    val isExit: Boolean = false,
    @SerialName("is_entrance")
    val isEntrance: Boolean = false,
    @SerialName("access_point_code")
    val accessPointCode: String = "",
    val coord: Coord? = null,
    @SerialName("stop_code")
    val stopCode: String = "",
    @SerialName("parent_station")
    val parentStation: StopArea? = null
)
