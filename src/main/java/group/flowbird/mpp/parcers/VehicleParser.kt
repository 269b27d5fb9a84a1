package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import org.w3c.dom.Node

internal class VehicleParser(rootNode: Node): AParser<OrderVehicle>("./div[@itemtype='http://parkeon.com/Vehicle']", rootNode) {

    override fun parse(): OrderVehicle {
        val label = getStringContentFromSpanItemOrNull(node, "label")
        // Plate and country fall back to "" so OrderVehicle always gets a string. Label, category
        // and regionPlate stay null when their spans are absent.
        val plate = getStringContentFromSpanItemOrNull(node, "plate") ?: ""
        val vehicleCountry = getStringContentFromSpanItemOrNull(node, "country") ?: ""
        val vehicleCategory = getStringContentFromSpanItemOrNull(node, "category")
        val regionPlate = getStringContentFromSpanItemOrNull(node, "region-plate")

        return OrderVehicle(
            label = label,
            plate = plate,
            country = vehicleCountry,
            category = vehicleCategory,
            regionPlate = regionPlate,
        )
    }

}
