/*
 * Carries a bookmarked order's data in a record that the Parcelize plugin turns into a Parcelable,
 * so it can travel between Android components.
 */
package group.flowbird.mpp.model.pojo.bookmarks

import android.annotation.SuppressLint
import android.os.Parcelable
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.customer.PaymentMethod
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the CREATOR, so the lint warning about a missing one is silenced; only the
 * two DateHolder fields are var and can be reassigned after construction.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class BookmarkOrderData(
    val id: String,
    val statusLabel: String?,
    val paymentMethods: List<PaymentMethod>,
    val productType: ProductType,
    val area: Area?,
    val posAlternateName: String?,
    val hidePos: Boolean?,
    val space: String?,
    var paidAndFreeDateHolder: DateHolder?,
    var durationDateHolder: DateHolder?,
    val car: Car?
) : Parcelable, BusinessObject
