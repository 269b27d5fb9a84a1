/*
 * Payee and order references that can go through Java serialization; only payeeId and
 * payeeReference are required.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExPayeeInfo(
    val payeeId: String,
    val payeeReference: String,
    val payeeName: String?,
    val productCategory: String?,
    val orderReference: String?,
    val subsite: String?
) : Serializable
