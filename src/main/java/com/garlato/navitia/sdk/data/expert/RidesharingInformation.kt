package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * RidesharingInformation holds the operator, network, driver and seats of a ridesharing.
 */
@Serializable
data class RidesharingInformation(
        val operator: String = "",
        val network: String = "",
        val driver: IndividualInformation? = null,
        val seats: SeatsDescription? = null
)
