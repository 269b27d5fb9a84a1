/*
 * Serializable holder for regions, a message and an optional context and address; fields missing
 * from decoded input take the empty or null defaults.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class DictAddresses(
    val regions: List<String> = emptyList(),
    val message: String = "",
    val context: Context? = null,
    val address: Address? = null,
)
