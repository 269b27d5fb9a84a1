/*
 * Carries a vehicle's label, plate, country, category and region as Gson-mapped, Serializable
 * fields.
 */
package group.flowbird.mpp.model.pojo.vehicle

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Country plate uses the key "country"; plate and country default to empty strings, the rest to
 * null.
 */
data class OrderVehicle(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("plate")
    val plate: String = "",
    @SerializedName("country")
    val countryPlate: String? = "",
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("region-plate")
    val regionPlate: String? = null,
) : Serializable
