/*
 * Serializable error holding a code and a value; absent fields decode as empty strings.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class CoverageError(val code : String = "", val value : String = "")
