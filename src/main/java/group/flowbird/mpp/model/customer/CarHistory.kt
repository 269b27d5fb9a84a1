/*
 * Pairs a car with an assigned date string and a timezone, as a serializable business object.
 */
package group.flowbird.mpp.model.customer

import group.flowbird.mpp.reimpl.webservices.BusinessObject
import java.io.Serializable

class CarHistory : BusinessObject, Serializable {

    var car: Car? = null

    var mAssignedDate: String? = null

    var timezone: String? = null

}
