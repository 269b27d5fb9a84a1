package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A class representing a map data for a parking object **/
@Parcelize
data class ParkingData(
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("startTime")
    var startTime: String? = null,
    @SerializedName("endTime")
    var endTime: String? = null,
    @SerializedName("distance")
    val distance: Float? = null,
    @SerializedName("entranceInfo")
    val entranceInfo: String? = null,
    @SerializedName("disclaimers")
    val disclaimers: ArrayList<String>? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("rating")
    val rating: String? = null,
    @SerializedName("proposalId")
    val proposalId: String? = null,
    @SerializedName("isCancellable")
    val isCancellable: Boolean? = null,
    @SerializedName("cancellableMessage")
    val cancellableMessage: String? = null,
    @SerializedName("isExtendable")
    val isExtendable: Boolean? = null,
    @SerializedName("garageId")
    val garageId: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("postalCode")
    val postalCode: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("hours")
    val hours: String? = null,
    @SerializedName("operatorName")
    val operatorName: String? = null,
    @SerializedName("chargingPoints")
    val chargingPoints: ArrayList<ChargingPoint>? = null,
    @SerializedName("validation")
    val validation: DataValidation? = null,
    @SerializedName("additions")
    val additions: ArrayList<DataAddition>? = null,
    @SerializedName("doors")
    val doors: List<Doors>? = null,
    @SerializedName("images")
    val images: List<Images>? = null,
    @SerializedName("serviceOptions")
    val serviceOptions: List<ServiceOptions>? = null,
    @SerializedName("tariffInformation")
    val tariffInformation: TariffInformation? = null,
    @SerializedName("spaceAvailability")
    val spaceAvailability: SpaceAvailability? = null,
) : Parcelable
