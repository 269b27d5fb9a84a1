/*
 * Mutable holder for vehicle data and the EULA and DPP consents gathered at registration; both
 * consents start false.
 */
package group.flowbird.mpp.model.customer

data class VehicleOnRegistrationModel(
    var licensePlate: String? = null,
    var stateOfRegistration: String? = null,
    var vehicleName: String? = null,
    var category: String? = null,
    var isoRegionCode: String? = null,
    var isEULAAccepted: Boolean = false,
    var isDPPAccepted: Boolean = false
)
