/*
 * Reads a main parking order: timing and price come from the response half and the vehicle from
 * the request half.
 */
package lordeno.response.model.datablock.options

class MppParkingMainOrder(jsonData: String? = null) : MppOrder(jsonData) {

    internal val mppParkingMainOrderInformation
        get() =
            response.run {
                // Unlike the extension order, startTime is copied from the response; totalAmount
                // is stored as price and formattedPrice stays null.
                MppParkingMainOrderInformation(
                    startTime = getString("startTime"),
                    endTime = getString("endTime"),
                    duration = getString("duration"),
                    formattedPrice = null,
                    price = getString("totalAmount"),
                    currency = getString("currency")
                )
            }

    /**
     * The vehicle is nested inside the request object, not at the top level of the order.
     */
    internal val vehicle
        get() = request.getDataObject("vehicle") { Vehicle(it) }
}
