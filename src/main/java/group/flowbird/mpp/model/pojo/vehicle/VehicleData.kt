package group.flowbird.mpp.model.pojo.vehicle

/**
 * The local record's id stays null; the vehicle's own id goes to vehicleId.
 */
fun IdentifiedVehicle.toLocalVehicle(): LocalVehicle = LocalVehicle(
    id = null,
    vehicleId = id,
    label = label,
    plate = plate,
    countryPlate = countryPlate,
    regionPlate = regionPlate,
    category = category,
    default = default,
    isExternalTicketNotification = isExternalTicketNotification
)
