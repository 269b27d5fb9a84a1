/*
 * Holds one parking-ticket result as an immutable value that can travel between Android
 * components. Amounts, times, durations, the timezone and the currency are kept as unparsed
 * strings. The object can be passed inside an Intent or Bundle. Nothing is computed here.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.pojo.map.pos.Doors
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading code from the primary-constructor properties
 * alone. Only `type` and `externalId` lack defaults, so every caller must supply them.
 * `isPedestrianDoorAvailable` is the only non-null flag, defaulting to false. The other Boolean
 * flags may be null, and `pedestrianNavigationActive` and `isPRDBFailure` default to null.
 */
@Parcelize
data class ParkingTicketResponse(

    val type: ProductType,

    val proposalId: String? = null,

    val startTime: String? = null,

    val endTime: String? = null,

    val duration: String? = null,

    val paidDuration: String? = null,

    val paidAndFreeDuration: String? = null,

    val freeDuration: String? = null,

    val timezone: String? = null,

    val currency: String? = null,

    val parkingAmount: String? = null,

    val totalAmount: String? = null,

    val isExtendable: Boolean? = false,

    val isStoppable: Boolean? = false,

    val isCancellable: Boolean? = false,

    val timestamp: String? = null,

    val confirmationAmount: String? = null,

    val remindersAmount: String? = null,

    val reminderAmount: String? = null,

    val serviceFeeAmount: String? = null,

    val taxAmount: String? = null,

    val suggestTokenization: Boolean? = false,

    val externalId: String?,

    val externalAuthCode: String? = null,

    val scanCodeLink: String? = null,

    val pedestrianNavigationActive: Boolean? = null,

    val isPRDBFailure: Boolean? = null,

    val isPedestrianDoorAvailable: Boolean = false,

    val doors: ArrayList<Doors>? = null,

    val newEvTaxAmount: String? = null,

    val newEvFeeAmount: String? = null,

    val newEvChargeAmount: String? = null,

    val newEvAmount: String? = null,

    val evTaxRefund: String? = null,

    val evFeeRefund: String? = null,

    val evChargeRefund: String? = null,

    val evRefund: String? = null,

    val totalRefund: String? = null


): Parcelable
