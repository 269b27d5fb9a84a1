/*
 * Holds optional card holder contact details and a shipping address, and implements Serializable
 * so instances can go through Java serialization.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExCardHolder(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val msisdn: String?,
    val homePhoneNumber: String?,
    val workPhoneNumber: String?,
    val shippingAddress: PayExShippingAddress?
) : Serializable
