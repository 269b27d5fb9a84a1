/*
 * Serializable contributor record: id, name, website and license.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Missing JSON keys become empty strings.
 */
@Serializable
data class Contributor(
    public val id: String = "",
    public val name: String = "",
    public val website: String = "",
    public val license: String = "",
)
