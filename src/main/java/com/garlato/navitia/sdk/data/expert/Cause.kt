/*
 * Serializable holder of one label string; a missing field decodes to the default.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Suppress("ConstructorParameterNaming")
@Serializable
data class Cause (
    val label: String = ""
)
