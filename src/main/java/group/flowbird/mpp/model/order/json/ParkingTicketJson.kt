package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The parking ticket an order confirmation is about: where (point of sale, its place and address,
 * zone, country), for which vehicle category, in which time zone, its amounts (EV charging included, with the new
 * amounts of an extension) and the note the customer put on it.
 */
@Parcelize
data class ParkingTicketJson(
    @SerializedName("class")
    val class_: String? = null,
    @SerializedName("pos")
    val pos: String? = null,
    @SerializedName("posNumber")
    val posNumber: String? = null,
    @SerializedName("posLabel")
    val posLabel: String? = null,
    @SerializedName("zoneNumber")
    val zoneNumber: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("posLocation")
    val posLocation: String? = null,
    @SerializedName("posAddress")
    val posAddress: String? = null,
    @SerializedName("vehicleCategory")
    val vehicleCategory: String? = null,
    @SerializedName("timezone")
    val timezone: String? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("purpose")
    val purpose: String? = null,
    @SerializedName("noteList")
    val noteList: NoteList? = null,
    @SerializedName("parkingAmount")
    val parkingAmount: String? = null,
    @SerializedName("totalAmount")
    val totalAmount: String? = null,
    @SerializedName("evAmount")
    val evAmount: String? = null,
    @SerializedName("evChargeAmount")
    val evChargeAmount: String? = null,
    @SerializedName("evFeeAmount")
    val evFeeAmount: String? = null,
    @SerializedName("evTaxAmount")
    val evTaxAmount: String? = null,
    @SerializedName("newEvAmount")
    val newEvAmount: String? = null,
    @SerializedName("newEvChargeAmount")
    val newEvChargeAmount: String? = null,
    @SerializedName("newEvFeeAmount")
    val newEvFeeAmount: String? = null,
    @SerializedName("newEvTaxAmount")
    val newEvTaxAmount: String? = null,
    @SerializedName("chargeConsumption")
    val chargeConsumption: String? = null,
    @SerializedName("isPRDBFailure")
    val isPRDBFailure: Boolean? = null,
) : Parcelable
