/*
 * Holds a pick-up address in which every field, including the country code, may be null.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExPickUpAddress(
    val name: String?,
    val streetAddress: String?,
    val coAddress: String?,
    val city: String?,
    val zipCode: String?,
    val countryCode: String?
): Serializable
