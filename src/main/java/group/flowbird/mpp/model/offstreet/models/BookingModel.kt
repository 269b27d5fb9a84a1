/*
 * Immutable record of one booking: order, parking site, date range, links, payment card, vehicle,
 * amount and currency, plus optional event details, a LatLng position and a pedestrian navigation
 * flag.
 */
package group.flowbird.mpp.model.offstreet.models

import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import java.time.OffsetDateTime

/**
 * Only orderId and passNo have no defaults, so every caller must pass them; all other fields
 * default to null, or false for pedestrianNavigationActive.
 */
data class BookingModel(
    val orderId: String,
    val parkingName: String? = null,
    val parkingAddress: String? = null,
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val photoLink: String? = null,
    val qrCodeLink: String? = null,
    val purchaseDate: String? = null,
    val cardType: String? = null,
    val cardMaskedPan: String? = null,
    val vehiclePlate: String? = null,
    val vehicleLabel: String? = null,
    val vehicleCategory: VehicleCategory? = null,
    val totalAmount: String? = null,
    val currency: String? = null,

    // for Event
    val eventName: String? = null,
    val eventLocation: String? = null,
    val eventLocationName: String? = null,
    val eventStartTime: OffsetDateTime? = null,

    val passNo: String,

    val posLocation: LatLng? = null,
    val pedestrianNavigationActive: Boolean = false,
)
