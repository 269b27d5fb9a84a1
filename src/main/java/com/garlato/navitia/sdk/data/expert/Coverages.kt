/*
 * Serializable container of coverage regions, links and context; missing keys decode to empty
 * lists or null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Coverages(val regions: List<Coverage> = emptyList(),
                     val links: List<LinkSchema> = emptyList(),
                     val context: Context? = null)
