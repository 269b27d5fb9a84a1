/*
 * Holds a nullable PayEx shipping contact and postal address, kept Serializable so it can be
 * passed around whole.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExShippingAddress(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val msisdn: String?,
    val streetAddress: String?,
    val coAddress: String?,
    val city: String?,
    val zipCode: String?,
    val countryCode: String?
) : Serializable
