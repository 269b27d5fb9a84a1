package group.flowbird.mpp.model.pojo.vehicle

import com.google.gson.annotations.SerializedName

/**
 * Data class representing a vehicle that has not been identified.
 *
 * This class extends the [Vehicle] class and provides implementations for its abstract properties.
 */
data class NotIdentifiedVehicle(

    @SerializedName("label")
    override var label: String?,

    @SerializedName("plate")
    override var plate: String,

    @SerializedName("country-plate")
    override var countryPlate: String,

    @SerializedName("region-plate")
    override var regionPlate: String?,

    @SerializedName("category")
    override var category: String?,

    @SerializedName("default")
    override var default: Boolean,

    @SerializedName("isExternalTicketNotification")
    override var isExternalTicketNotification: Boolean = false
) : Vehicle()
