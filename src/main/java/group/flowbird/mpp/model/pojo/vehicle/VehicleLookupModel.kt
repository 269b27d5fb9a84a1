/*
 * Holds one Gson-mapped flag read from the JSON key "isElectrical".
 */
package group.flowbird.mpp.model.pojo.vehicle

import com.google.gson.annotations.SerializedName

data class VehicleLookupModel(
    @SerializedName("isElectrical")
    val isElectrical: Boolean
) {
}
