/*
 * A parcelable label and optional value pair; BillingData builds one from each annotation map
 * entry.
 */
package group.flowbird.mpp.model.pojo.payment.billing

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BillingAnnotation(
    val label: String,
    val value: String?
) : Parcelable
