/*
 * Holds display values for one ongoing off-street parking order as a Kotlin data class, with no
 * logic of its own. Amounts, times and durations are kept as preformatted strings, so nothing here
 * parses or checks them. Only isAutoRenewal and isBookmarked are var, so those two can change on
 * an existing instance.
 */
package group.flowbird.mpp.model.offstreet.models

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle

import java.util.ArrayList

/**
 * Equality, hashCode and copy cover every constructor property, including both var flags, so
 * changing one alters the hash of an instance already stored in a hash set. platform, pos,
 * posAddress, posPostalCode and operatorName have no default and must be passed, even if null. The
 * nullable Boolean flags default to false, but callers may still pass null.
 */
data class OngoingParkingViewData(
    val platform: String?,
    val orderId: String,
    val type: ProductType,
    val pndNumber: String,
    val pndLabel: String,
    val parkFacility: String? = null,
    val consumedTime: DateHolder?=null,
    val remainingTime: DateHolder?=null,
    val currencyCode: String? = null,
    val parkingAmount: String,
    val totalAmount: String? = null,
    val startTime: String,
    val endTime: String? = null,
    val timezone: String? = null,
    val freeDuration: String? = null,
    val duration: String,
    val pos: String?,
    val userType: String,
    val posAlternateName: String? = null,
    val channel: String? = null,
    val isExtendable: Boolean? = false,
    val isStoppable: Boolean? = false,
    val isRenewable: Boolean? = false,
    var isAutoRenewal: Boolean? = false,
    var isBookmarked: Boolean? = false,
    val note: String? = null,
    val interParkingTheme: String? = null,
    val vehicle: OrderVehicle,
    val isVehicleEditable: Boolean? = false,
    val pedestrianNavigationActive: Boolean,
    val targetLatitude: Double? = null,
    val targetLongitude: Double? = null,
    val space: String? = null,
    val noteCategory: NoteCategory,
    val isPedestrianDoorAvailable: Boolean = false,
    val doors: ArrayList<Doors>? = null,
    val posAddress:String?,
    val posPostalCode:String?,
    val operatorName:String?
)
