/*
 * Reads a vehicle's label, plate, country, category and regional plate from the span items of the
 * parser's node and returns them as an OrderVehicle.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import org.w3c.dom.Node

internal class VehicleParser(rootNode: Node): AParser<OrderVehicle>("./div[@itemtype='http://parkeon.com/Vehicle']", rootNode) {

    override fun parse(): OrderVehicle {
        val label = node.getStringContentFromSpanItemOrNull("label")
        // Plate and country fall back to an empty string when the lookup returns null, while
        // label, category and region plate stay null.
        val plate = node.getStringContentFromSpanItemOrNull("plate") ?: ""
        val vehicleCountry = node.getStringContentFromSpanItemOrNull("country") ?: ""
        val vehicleCategory = node.getStringContentFromSpanItemOrNull("category")
        val regionPlate = node.getStringContentFromSpanItemOrNull("region-plate")

        return OrderVehicle(
            label = label,
            plate = plate,
            countryPlate = vehicleCountry,
            category = vehicleCategory,
            regionPlate = regionPlate,
        )
    }

}
