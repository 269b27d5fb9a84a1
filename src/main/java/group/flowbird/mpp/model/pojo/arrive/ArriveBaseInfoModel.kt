/*
 * Carries one parking pass's display data (venue, event, times, vehicle, payment and allowed
 * actions) as a single value that Android can pass between components through Parcelable.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from these constructor parameters. Because noteToTransaction is
 * a var and extensionList is a mutable ArrayList, this data class's equals and hashCode can change
 * after the object is created.
 */
@Parcelize
data class ArriveBaseInfoModel(
    val posDetails: PosDetails,
    val passNo: String,
    val parkingName: String,
    val parkingAddress: String,
    val eventName: String?,
    val eventLocation: String?,
    val eventLocationName: String?,
    val eventStartTime: OffsetDateTime?,
    val startTime: OffsetDateTime?,
    val endTime: OffsetDateTime?,
    val vehiclePlate: String? = null,
    val vehicleLabel: String? = null,
    val addons: String? = null,
    val currency: String?,
    val purchaseDate: OffsetDateTime?,
    val totalPriceData: String,
    val cardTypeResId: Int,
    val cardMaskedPanNumber: String? = null,
    val transactionNote: String? = null,
    val isCancellable: Boolean? = null,
    val isExtendable: Boolean,
    val isStoppable: Boolean,
    val posLocation: LatLng? = null,
    val pedestrianNavigationActive: Boolean,
    var noteToTransaction: String? = null,
    val platform: String,
    val extensionList: ArrayList<ArriveExtension>,
    val mainEndTimeBeforeExtension: OffsetDateTime?,
) : Parcelable
