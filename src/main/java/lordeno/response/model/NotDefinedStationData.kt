/*
 * A StationData subtype that adds nothing, built from optional JSON text.
 */
package lordeno.response.model

class NotDefinedStationData (jsonData: String? = null) : StationData(jsonData) {
}
