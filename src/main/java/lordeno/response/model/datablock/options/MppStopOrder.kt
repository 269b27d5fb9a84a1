/*
 * Turns a stop order's response into stop information, taking the timestamp from "timestamp" and
 * always setting confirmed to true.
 */
package lordeno.response.model.datablock.options

class MppStopOrder(jsonData: String? = null) : MppOrder(jsonData) {
    internal val stopInformation: MppParkingOrderStopInformation
        get() = response.run {
            MppParkingOrderStopInformation(
                stopTimeStamp = getString("timestamp"),
                confirmed = true
            )
        }
}
