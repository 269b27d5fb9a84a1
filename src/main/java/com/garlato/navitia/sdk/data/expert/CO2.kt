/*
 * Holds an optional CO2 emission amount, read from the JSON field co2_emission and left null when
 * that field is absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CO2(@SerialName("co2_emission") val co2Emission: Amount? = null)
