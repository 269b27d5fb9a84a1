package group.flowbird.mpp.model.pojo.vehicle

/**
 * The local record's id stays null; the vehicle's own id goes to vehicleId.
 */
fun IdentifiedVehicle.toLocalVehicle(): LocalVehicle = LocalVehicle(
    order = null,
    id = id,
    label = label,
    plate = plate,
    countryPlate = countryPlate,
    regionPlate = regionPlate,
    category = category,
    isDefault = default,
    isExternalTicketNotification = isExternalTicketNotification
)

/**
 * The stored vehicle as the server's vehicle; its local order is not part of it.
 */
fun LocalVehicle.toIdentifiedVehicle(): IdentifiedVehicle = IdentifiedVehicle(
    id = id,
    label = label,
    plate = plate,
    countryPlate = countryPlate,
    regionPlate = regionPlate,
    category = category,
    default = isDefault,
    isExternalTicketNotification = isExternalTicketNotification
)
