package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.JsonObject

/**
 * Class representing information about stations.
 */
class Station(
    jsonData: String? = null,
) : TicketingResponseData(jsonData) {
    /**
     * Gets station altitude.
     *
     * @return Station altitude as a Double or null.
     */
    val altitude: Double?
        get() = getString("altitude")?.toDoubleOrNull()

    /**
     * Gets station ID.
     *
     * @return Station ID as a String or null.
     */
    val id: String?
        get() = getString("id")

    /**
     * Gets station latitude.
     *
     * @return Station latitude as a Double or null.
     */
    val latitude: Double?
        get() = getString("lat")?.toDoubleOrNull()

    /**
     * Gets station longitude.
     *
     * @return Station longitude as a Double or null.
     */
    val longitude: Double?
        get() = getString("lon")?.toDoubleOrNull()

    /**
     * Gets station name.
     *
     * @return Station name as a String or null.
     */
    val name: String?
        get() = getString("name")

    /**
     * Gets operator ID.
     *
     * @return Operator ID as a String or null.
     */
    val operatorId: String?
        get() = getString("operatorId")

    /**
     * Gets third-party adapter ID.
     *
     * @return Third-party adapter ID as a String or null.
     */
    val thirdPartyAdapterId: String?
        get() = getString("thirdPartyAdapterId")

    /**
     * Gets station data as a JsonObject.
     *
     * @return Station data as a JsonObject or null.
     */
    val stationDataAsJsonObject: JsonObject?
        get() = getDataJsonObject("data")


    /**
     * Gets station data according to its type (subclass of [StationData]).
     *
     * @return Station data object or an instance of [NotDefinedStationData] if the data type is unknown or absent.
     */
    val stationDataAccordingAdapterId: StationData?
        get() {
            // Re-reads "data" on every access, so each call builds a new StationData object.
            val jsonObject = getDataJsonObject("data")
            return if (jsonObject != null) {
                // Only the exact, case-sensitive id "ext-pbsc" maps to PBSCStationData. A null or
                // other adapter id falls to NotDefinedStationData with the raw data kept.
                when (thirdPartyAdapterId) {
                    "ext-pbsc" ->
                        PBSCStationData(
                            jsonObject.toString()
                        )

                    else ->
                        NotDefinedStationData(
                            jsonObject.toString()
                        )
                }
            } else {
                // With no "data" object this returns an empty NotDefinedStationData, so despite
                // the nullable type this getter never returns null.
                NotDefinedStationData()
            }
        }

    /**
     * Retrieves station data as an object of type T using the provided initialization function.
     *
     * @param stationDataInitFunc Function that takes a String and returns an object of type T.
     * @return Station data as an object of type T or null.
     */
    fun <T : StationData> getStationData(stationDataInitFunc: (String) -> T): T? =
        getDataObject("data") { json -> stationDataInitFunc(json) }
}
