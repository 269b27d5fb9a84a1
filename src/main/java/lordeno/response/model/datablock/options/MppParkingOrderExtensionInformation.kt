/*
 * Price and timing details of an order extension. Unlike the main-order variant, its start time
 * can be filled in after construction.
 */
package lordeno.response.model.datablock.options

class MppParkingOrderExtensionInformation(jsonData: String? = null) :
        MppParkingOrderInformation(jsonData) {

    constructor(startTime: String? = null, endTime: String? = null, duration: String? = null,
                formattedPrice: String? = null, price: String? = null, currency: String? = null) :
            this(
                toPriceJson(
                    startTime = startTime, endTime = endTime,
                    duration = duration, formattedPrice = formattedPrice,
                    price = price, currency = currency
                )
            )

    /**
     * A null argument leaves the JSON unchanged and returns null; otherwise the stored startTime
     * is overwritten in place.
     */
    internal fun setStartTime(startTime: String?) =
        startTime?.run {
            setString("startTime", this)
        }
}
