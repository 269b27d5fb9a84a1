/*
 * Serializable id and name pair; the empty-string defaults let kotlinx.serialization decode input
 * that lacks either field.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class PoiType(val id: String = "", val name: String = "")
