/*
 * Declares the plate, label, category and flag properties that concrete vehicle types override, as
 * Serializable business objects.
 */
package group.flowbird.mpp.model.pojo.vehicle

import group.flowbird.mpp.reimpl.webservices.BusinessObject
import java.io.Serializable

abstract class Vehicle : Serializable, BusinessObject {
    abstract var label: String?
    abstract var plate: String
    /**
     * Non-null, unlike the region plate.
     */
    abstract var countryPlate: String
    abstract var regionPlate: String?
    abstract var category: String?

    // Whether this vehicle is the default one.
    abstract var default: Boolean

    abstract var isExternalTicketNotification: Boolean
}
