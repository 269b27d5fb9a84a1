/*
 * Gson model of the request body for ordering an fps fine. The primary constructor sets every JSON
 * field directly, and the vehicle is written as a nested object.
 */
package group.flowbird.mpp.model.fps

import com.google.gson.annotations.SerializedName

data class FinesOrderRequestData(
    @SerializedName("class")
    var className: String,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("fineLegalId")
    var fineLegalId: String,
    @SerializedName("country")
    var country: String,
    @SerializedName("channel")
    var channel: String,
    @SerializedName("vehicle")
    var vehicle: Vehicle,
    @SerializedName("parkFacility")
    var parkFacility: String,
) {
    /**
     * Fixes class to "fps", platform to "europe" and channel to "android", so callers pass only
     * the fine, country, vehicle and facility identifiers.
     */
    constructor(
        fineLegalId: String,
        countryCode: String,
        vehiclePlate: String,
        vehicleCountryCode: String,
        parkFacilityId: String,
    ): this(
        className = "fps",
        platform = "europe",
        fineLegalId = fineLegalId,
        country = countryCode,
        channel = "android",
        vehicle = Vehicle(
            plate = vehiclePlate,
            country = vehicleCountryCode,
        ),
        parkFacility = parkFacilityId
    )
}
