/*
 * Holds an account's billing profile (contact names, email, currency, exemption and invoicing
 * flags, parking credit and annotations) and exposes the annotation map as BillingAnnotation
 * objects. Every field is nullable.
 */
package group.flowbird.mpp.model.pojo.payment.billing

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BillingData(
    val email: String?,
    val currency: String?,
    val givenName: String?,
    val familyName: String?,
    val favouriteCountry: String?,
    val billingAccountNumber: String?,
    val blacklistExemptActive: Boolean?,
    val parkingCredit: ParkingCredit?,
    val annotations: Map<String, String>?,
    val afterInvoiceActive: Boolean?,
    val directDebitValidationExemptActive: Boolean?
) : Parcelable {

    // Annotations as a list; null when there are none
    val annotationList: ArrayList<BillingAnnotation>? get() = annotations?.takeIf { it.isNotEmpty() }?.run {
        // Each entry becomes a BillingAnnotation in the map's iteration order, with the key as
        // label, so {"ref": "A1"} yields [BillingAnnotation("ref", "A1")]. A new ArrayList is
        // built on every read.
        map { BillingAnnotation(it.key, it.value) }.toCollection(ArrayList())
    }
}
