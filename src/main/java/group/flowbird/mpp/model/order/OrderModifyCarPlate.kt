/*
 * Writes a vehicle's label, plate, country, region and category into the text of DOM elements held
 * on this object. The caller must set the element fields before calling updateCar. A null element
 * is skipped by the safe calls, so that value is simply not written.
 */
package group.flowbird.mpp.model.order

import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.reimpl.webservices.BusinessObject

import java.util.Locale

import org.w3c.dom.Document
import org.w3c.dom.Element

class OrderModifyCarPlate : BusinessObject {
    var documentRef: Document? = null
    var carLabelElement: Element? = null
    var carPlateElement: Element? = null
    var countryPlateElement: Element? = null
    var regionPlateElement: Element? = null
    var categoryElement: Element? = null

    /*
	 * Modify the car data.
	 */
    fun updateCar(vehicle: Vehicle) {
        // Both branches make the same writes; they are split by type because each smart cast
        // exposes that class's properties, and a vehicle of any other type changes nothing.
        if (vehicle is IdentifiedVehicle) {
            carLabelElement?.textContent = vehicle.label

            carPlateElement?.textContent = vehicle.plate
            // Uses the root locale, so casing does not depend on the device locale.
            countryPlateElement?.textContent =
                vehicle.countryPlate.uppercase(Locale.ROOT)
            // A null category is written as the text car.
            categoryElement?.textContent = vehicle.category ?: "car"
            // A null region leaves the element's earlier text in place rather than clearing it.
            if (null != vehicle.regionPlate) {
                regionPlateElement?.textContent = vehicle.regionPlate
            }
        } else if (vehicle is NotIdentifiedVehicle) {
            carLabelElement?.textContent = vehicle.label
            carPlateElement?.textContent = vehicle.plate
            countryPlateElement?.textContent =
                vehicle.countryPlate.uppercase(Locale.ROOT)
            categoryElement?.textContent = vehicle.category ?: "car"
            if (null != vehicle.regionPlate) {
                regionPlateElement?.textContent = vehicle.regionPlate
            }
        }
    }
}
