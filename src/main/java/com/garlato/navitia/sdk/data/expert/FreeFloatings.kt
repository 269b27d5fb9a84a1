/*
 * Serializable page of free-floating entries with optional pagination and warnings; absent keys
 * decode to null or empty lists.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FreeFloatings(val pagination: Pagination? = null,
                         @SerialName("free_floatings")
                         val freeFloatings: List<FreeFloatingsFreeFloatings> = emptyList(),
                         val warnings: List<BetaEndpoints> = emptyList())
