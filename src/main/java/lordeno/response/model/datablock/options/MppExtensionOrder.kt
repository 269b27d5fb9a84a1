/*
 * Turns the response part of an extension order into a MppParkingOrderExtensionInformation,
 * reusing the nested request/response parsing from MppOrder.
 */
package lordeno.response.model.datablock.options

class MppExtensionOrder(jsonData: String? = null) : MppOrder(jsonData) {

    internal val extensionInformation
        get() =
            response.run {
                // A new object is built on each read; startTime and formattedPrice are left null,
                // and the response's totalAmount becomes price.
                MppParkingOrderExtensionInformation(
                    startTime = null, endTime = getString("endTime"),
                    duration = getString("duration"), formattedPrice = null,
                    price = getString("totalAmount"), currency = getString("currency")
                )
            }
}
