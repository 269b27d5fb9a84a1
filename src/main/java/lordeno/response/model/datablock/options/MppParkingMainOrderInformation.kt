/*
 * Price and timing details of a main parking order, which can be built from JSON or from separate
 * field values.
 */
package lordeno.response.model.datablock.options

class MppParkingMainOrderInformation(jsonData: String? = null) : MppParkingOrderInformation(jsonData) {

    /**
     * Packs the values into JSON with toPriceJson and hands it to the primary constructor, so the
     * inherited getters read them back.
     */
    constructor(startTime: String? = null, endTime: String? = null, duration: String? = null,
                formattedPrice: String? = null, price: String? = null, currency: String? = null) :
            this(
                toPriceJson(
                    startTime = startTime, endTime = endTime, duration = duration,
                    formattedPrice = formattedPrice, price = price, currency = currency
                )
            )
}
