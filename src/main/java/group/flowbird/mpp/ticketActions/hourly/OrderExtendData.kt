/*
 * Carries the details of an order being extended as an immutable value that Android components can
 * pass between each other as a Parcelable.
 */
package group.flowbird.mpp.ticketActions.hourly

import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the constructor properties.
 */
@Parcelize
data class OrderExtendData(
    val orderId: String,
    val pos: String? = null,
    val userType: String,
    val vehiclePlate: String,
    val paidEndTime: OffsetDateTime,
    val startTime: String,
    val duration: String,
    val parkingAmount: String,
    val freeDuration: String?,
    val isBookmarked: Boolean? = false,
) : Parcelable
