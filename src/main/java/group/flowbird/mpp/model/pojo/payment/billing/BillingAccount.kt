/*
 * Holds one billing account record: numeric ids, customer and external ids, export status texts,
 * timestamps as strings and optional BillingData, parcelable through Parcelize.
 */
package group.flowbird.mpp.model.pojo.payment.billing

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BillingAccount(
    val id: Long,
    val productId: Long,
    val customerId: String,
    val externalId: String?,
    val status: String?,
    val exportStatus: String?,
    val exportMessage: String?,
    val createdAt: String?,
    val exportedAt: String?,
    val data: BillingData?
) : Parcelable
