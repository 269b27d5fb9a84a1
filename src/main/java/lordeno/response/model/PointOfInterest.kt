/*
 * Reads a point of interest from response data as read-only properties, each fetched by key
 * through the inherited getString on every access. Most fields come back as raw strings. The
 * boolean flags become false when the key is absent. The two coordinates are parsed to Double and
 * become null when they are missing or unparsable. Nothing is cached, so each read goes back to
 * the stored data.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class PointOfInterest(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    val action: String?
        get() = getString("action")

    val actionLabel: String?
        get() = getString("actionLabel")

    val category: String?
        get() = getString("category")

    val color: String?
        get() = getString("color")

    val country: String?
        get() = getString("country")

    val details: String?
        get() = getString("details")

    /**
     * The key uses an underscore, unlike the camelCase keys around it, and must match the payload
     * exactly.
     */
    val externalId: String?
        get() = getString("external_id")

    val id: String?
        get() = getString("id")

    /**
     * A missing key gives false; otherwise only "true" in any letter case gives true, e.g. "True"
     * -> true and "1" -> false. The four flags that follow use the same rule.
     */
    val isEnabled: Boolean
        get() {
            val str = getString("enabled")

            return if (str != null) {
                str.toBoolean()
            } else {
                false
            }
        }

    val isImperialUnits: Boolean
        get() {
            val str = getString("imperialUnits")

            return if (str != null) {
                str.toBoolean()
            } else {
                false
            }
        }

    val isPayBySpace: Boolean
        get() {
            val str = getString("payBySpace")

            return if (str != null) {
                str.toBoolean()
            } else {
                false
            }
        }

    val isPinTextActive: Boolean
        get() {
            val str = getString("pinTextActive")

            return if (str != null) {
                str.toBoolean()
            } else {
                false
            }
        }

    val isStartStop: Boolean
        get() {
            val str = getString("startStop")

            return if (str != null) {
                str.toBoolean()
            } else {
                false
            }
        }

    val itemType: String?
        get() = getString("itemType")

    val label: String?
        get() = getString("label")

    /**
     * Taken from the first coordinate key; a missing value or text that is not a number gives
     * null, e.g. "48.85" -> 48.85 and "n/a" -> null.
     */
    val latitude: Double?
        get() {

            val str = getString("location_0_coordinate")

            if(str != null) {
                val value = str.toDoubleOrNull()

                if(value != null) {
                    return value
                }
            }

            return null
        }

    val location: String?
        get() = getString("location")

    /**
     * Same parsing as latitude but from the second coordinate key, so the two are read
     * independently and either may be null.
     */
    val longitude: Double?
        get() {
            val str = getString("location_1_coordinate")

            if(str != null) {
                val value = str.toDoubleOrNull()

                if(value != null) {
                    return value
                }
            }

            return null
        }

    val operatorId: String?
        get() = getString("operatorId")

    val parkCode: String?
        get() = getString("parkCode")

    val pinText: String?
        get() = getString("pinText")

    val platform: String?
        get() = getString("platform")

    val posNumber: String?
        get() = getString("posNumber")

    val source: String?
        get() = getString("source")

    val tariff: String?
        get() = getString("tariff")

    val tariffDetails: String?
        get() = getString("tariffDetails")

    val timezone: String?
        get() = getString("timezone")

    val trademark: String?
        get() = getString("trademark")

    /**
     * Kept as raw text; no date parsing is done here.
     */
    val updated: String?
        get() = getString("updated")

    val version: String?
        get() = getString("version")

    /**
     * Held as a string, so leading zeros survive, e.g. "007" stays "007".
     */
    val zoneNumber: String?
        get() = getString("zoneNumber")

}
