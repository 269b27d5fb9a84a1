/*
 * Turns a tapped point of sale and a vehicle into a parking-flow result for the UI, picking the
 * flow from the point of sale's category in initParking. Most flows start by parsing an XML order
 * template from app assets in loadOrderFromAsset, filling it with position, area, vehicle and
 * customer reminder settings, and storing it as the account repository's default parking order.
 * The later steps work on that same stored instance: handleParkingOptions, checkParkingOptions,
 * updateUserType and initDuplicateTicketParking all read it back by cast, so one of the loading
 * paths must have run first. Server results arrive as HttpResult, and error wordings are mapped to
 * dedicated ParkingOrderResult cases, with a generic ShowError as fallback. Parking options live
 * in the parking repository as two flows, the full options and a selected copy filtered to one
 * user type.
 */
package group.flowbird.mpp.parking.domain

import android.location.Location
import android.util.Log
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fragments.AddOnsObject
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.initializers.OrderInitializer
import group.flowbird.mpp.initializers.OrderLongTermTicketInitializer
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.OrderLongTermTicket
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.arrive.Vehicle
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.ParkingRepository
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.Product
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.providers.ResourceProvider
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ParkFacilityProvider
import group.flowbird.mpp.utils.StartStopOrderUtils
import group.flowbird.mpp.utils.StreamUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.iso860DurationStringFromSeconds
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

/**
 * Each dependency is injected; the account repository is not one of them and is looked up from
 * flowbirdRepository on every use through accountRepository().
 */
class ParkingInteractorImpl @Inject constructor(
    private val parkingRepository: ParkingRepository,
    private val flowbirdRepository: FlowbirdRepository,
    private val resourceProvider: ResourceProvider,
    private val uiParamsManager: DynamicUiParamsManager,
    private val parkFacilityProvider: ParkFacilityProvider,
) : ParkingInteractor {


    /**
     * Returns ShowError only when the Varioflex template cannot be read or parsed. The loaded
     * order is already kept as the default parking order by loadOrderFromAsset, so only success or
     * failure is decided here.
     */
    internal suspend fun initVarioflexParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?
    ): ParkingOrderResult {
        val orderVarioflex =
            loadOrderFromAsset(ASSET_VARIOFLEX_ORDER, pos, vehicle, currentLocation)
                ?: return ParkingOrderResult.ShowError(ParkeonApiError())

        return ParkingOrderResult.GoToVarioflexParking
    }

    /**
     * Loads the Minipark template and sends it for confirmation straight away, with no
     * parking-options request and no user-type selection in between.
     */
    internal suspend fun initMiniparkParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean
    ): ParkingOrderResult {
        val order = loadOrderFromAsset(ASSET_MINIPARK_ORDER, pos, vehicle, currentLocation)
            ?: return ParkingOrderResult.ShowError(ParkeonApiError())
        return confirmOrder(order, isForce, pos, vehicle, currentLocation)
    }

    /**
     * Public confirmation entry used for orders already built by earlier steps. Unlike
     * toParkingOrderError, it maps only the duplicate-ticket and ongoing-limit wordings, so a
     * reservation-expired error comes back as a plain ShowError here.
     */
    override suspend fun initParkingOrderConfirmation(
        order: Order,
        isForce: Boolean,
        noParkingRightsCheck: Boolean
    ): ParkingOrderResult {
        return when (val result =
            parkingRepository.initParkingOrderConfirmation(order, isForce, noParkingRightsCheck)) {
            is HttpResult.Success -> {
                // The server's confirmation is kept in the account repository so the next screens
                // can read it after OrderConfirmationStarted.
                accountRepository().setOrderConfirmation(result.data)
                ParkingOrderResult.OrderConfirmationStarted
            }

            is HttpResult.Error -> {
                when (val wording = result.parkeonApiError.errorWording) {
                    ErrorWording.DUPLICATE_TICKET_FOUND -> {
                        // The order itself goes into the result, so the duplicate-ticket dialog
                        // can confirm this same order again.
                        ParkingOrderResult.ShowDuplicateTicketForParkingOrderConfirmationInit(
                            order,
                            true,
                        )
                    }

                    ErrorWording.ONGOING_LIMIT_EXCEEDED -> {
                        ParkingOrderResult.ParkingEligibility(wording)
                    }

                    else -> {
                        ParkingOrderResult.ShowError(result.parkeonApiError)
                    }
                }
            }
        }
    }

    /**
     * Variant of initParkingOrderConfirmation that passes no noParkingRightsCheck. It carries pos,
     * vehicle and location so that toParkingOrderError can put them into a
     * ShowDuplicateTicketFound result.
     */
    private suspend fun confirmOrder(
        order: Order,
        isForce: Boolean,
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?
    ): ParkingOrderResult {
        return when (val result =
            parkingRepository.initParkingOrderConfirmation(order, isForce)) {
            is HttpResult.Error -> {
                toParkingOrderError(result, pos, vehicle, currentLocation)
            }

            is HttpResult.Success -> {
                accountRepository().setOrderConfirmation(result.data)
                ParkingOrderResult.OrderConfirmationStarted
            }
        }
    }

    /**
     * ParkBee skips the asset template: the repository builds the order from pos and vehicle. On
     * success the UI is sent to the ParkBee screen with the same pos.
     */
    internal suspend fun initParkBeeParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        isForce: Boolean
    ): ParkingOrderResult {
        return when (val result =
            parkingRepository.initParkBeeOrder(pos, vehicle, isForce)
        ) {
            is HttpResult.Success -> {
                accountRepository().setOrderConfirmation(result.data)
                ParkingOrderResult.GoToParkbeeParking(pos)
            }

            is HttpResult.Error -> {
                // The ParkBee flow has no location, so a duplicate-ticket result built here
                // carries null for it.
                toParkingOrderError(result, pos, vehicle, null)
            }
        }
    }

    /**
     * Shared error mapping for the pos-based flows. For example, an error whose wording is
     * RESERVATION_CREATION_TIME_EXPIRED becomes ShowCreationExpiredError, and any wording not
     * listed here falls through to ShowError with the original API error.
     */
    private fun toParkingOrderError(
        result: HttpResult.Error,
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?
    ): ParkingOrderResult =
        when (val wording = result.parkeonApiError.errorWording) {
            ErrorWording.DUPLICATE_TICKET_FOUND -> {
                ParkingOrderResult.ShowDuplicateTicketFound(pos, vehicle, currentLocation, true)
            }

            ErrorWording.ONGOING_LIMIT_EXCEEDED -> {
                ParkingOrderResult.ParkingEligibility(wording)
            }

            ErrorWording.RESERVATION_CREATION_TIME_EXPIRED -> {
                ParkingOrderResult.ShowCreationExpiredError(wording)
            }

            else -> ParkingOrderResult.ShowError(result.parkeonApiError)
        }

    private suspend fun initArriveParkingOrder(
        order: Order,
        pos: Pos,
        isForce: Boolean,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?
    ): ParkingOrderResult {
        val trademark = pos.trademark
        // A non-null HARDCODED_PARK_FACILITY build value overrides the point of sale's park code
        // for every Arrive request. toLong throws if that value is not numeric.
        val parkCode = BuildConfig.HARDCODED_PARK_FACILITY?.toLong() ?: pos.parkCode
        val platform = pos.platform
        return when (val result = parkingRepository.initArriveOrderConfirmationRequest(
            order,
            trademark,
            parkCode,
            platform,
            isForce
        )) {
            is HttpResult.Success -> {
                accountRepository().setOrderConfirmation(result.data)
                ParkingOrderResult.GoToArriveParking(pos)
            }

            is HttpResult.Error -> {
                toParkingOrderError(result, pos, vehicle, currentLocation)
            }
        }
    }

    /**
     * The raw HttpResult goes back to the caller unchanged; on success the confirmation is also
     * stored in the account repository, as in the other confirmation paths.
     */
    override suspend fun initEvOrderConfirmation(
        order: Order,
        isForce: Boolean,
        evOrderDataRequest: EvOrderDataRequest,
        pos: Pos, vehicle: IdentifiedVehicle, currentLocation: Location?
    ): HttpResult<OrderConfirmationJson>? {
        return parkingRepository.initEvOrderConfirmation(order, isForce, evOrderDataRequest)
            .also { httpResult ->
                when (httpResult) {
                    is HttpResult.Success -> {
                        accountRepository().setOrderConfirmation(httpResult.data)
                        ParkingOrderResult.EvOrderConfirmation
                    }

                    is HttpResult.Error -> {
                        toParkingOrderError(httpResult, pos, vehicle, currentLocation)
                    }
                }
            }
    }

    override suspend fun initEvCharging(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        currentDuration: String?,
        isForce: Boolean,
        evChargingPoint: ChargingPoint,
        className: String
    ): HttpResult<OrderConfirmationJson>? {
        // Returns null rather than an error result when the template cannot be loaded, so callers
        // must treat null as a failed start.
        val order = loadOrderFromAsset(ASSET_STANDARD_ORDER, pos, vehicle, currentLocation)
            ?: return null
        val posId = pos.id
        val vehicleName =
            Vehicle(
                vehicle.plate,
                vehicle.countryPlate,
                vehicle.label
            )
        val chargingPointId = evChargingPoint.id

        // Only the first outlet of the charging point is used
        val outletId = evChargingPoint.outlets!!.first().id

        val interactionType = "1"
        return initEvOrderConfirmation(
            order,
            isForce,
            EvOrderDataRequest(
                className,
                currentDuration,
                posId,
                null,
                interactionType,
                vehicleName,
                chargingPointId,
                outletId
            ),
            pos,
            vehicle,
            currentLocation
        )
    }


    /**
     * Arrive orders need pre-booked parking data on the point of sale; a missing template, missing
     * parking data or an unparsable start or end time all end as a generic ShowError.
     */
    override suspend fun initArriveParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean
    ): ParkingOrderResult {
        val order = prepareArriveOrder(pos, vehicle, currentLocation)
            ?: return ParkingOrderResult.ShowError(ParkeonApiError())
        return initArriveParkingOrder(order, pos, isForce, vehicle, currentLocation)

    }

    /**
     * Builds on the template from loadOrderFromAsset. Because applyOrderDetails returns the same
     * instance it stores, every update below also changes the stored default parking order, which
     * initDuplicateTicketParking later reuses for Arrive.
     */
    private suspend fun prepareArriveOrder(
        currentPos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?
    ): Order? {
        val parkingData = currentPos.parkingData ?: return null
        val order = loadOrderFromAsset(
            ASSET_ARRIVE_ORDER,
            currentPos,
            vehicle,
            currentLocation
        ) ?: return null

        // A missing customer leaves the author as null and does not stop the flow.
        val customer = accountRepository().getCurrentCustomer()

        order.updateAuthor(customer?.email)
        order.updateVehicle(vehicle)
        order.updatePos(currentPos.id)
        order.updatePosLabel(currentPos.label)
        order.updatePosHours(parkingData.hours)

        // Additions are the chosen vehicle size followed by the other add-ons, sent as one
        // comma-joined id string. For example, size S with add-ons A and B gives "S,A,B", and no
        // selection gives an empty string.
        val additions = mutableListOf<String?>()

        AddOnsObject.vehicleSize?.id?.let { additions.add(it) }
        AddOnsObject.otherAddons.forEach {
            additions.add(it.id)
        }
        order.updateAdditionsId(additions.joinToString(","))
        // Only the first image of the parking data is used, and none is set when the list is null
        // or empty.
        parkingData.images
            ?.firstOrNull()
            ?.let { order.updatePosImage(it.url) }
        order.updatePosAddress(parkingData.address)
        // The start and end times must both parse; if either fails, the whole order is dropped and
        // the caller shows an error.
        val startTime = getDateFromString(parkingData.startTime)
            ?: return null
        val endTime = getDateFromString(parkingData.endTime) ?: return null
        order.updateStartTime(startTime.formatToServerPattern())
        order.updateEndTime(endTime.formatToServerPattern())
        // The duration is derived from the two parsed times through the imported minus operator,
        // so it always matches the start and end sent with the order.
        order.updateDuration(iso860DurationStringFromSeconds(endTime - startTime))
        order.updateProposalId(parkingData.proposalId)
        return order

    }

    /**
     * Retries a parking start after a duplicate-ticket prompt. Arrive and the default branch reuse
     * the order already stored by the earlier attempt; ParkBee rebuilds its request from pos and
     * vehicle.
     */
    override suspend fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean
    ): ParkingOrderResult {
        return when (pos.category) {
            PosCategory.ARRIVE -> {
                initArriveParkingOrder(
                    accountRepository().getDefaultParkingOrder() as Order,
                    pos,
                    isForce,
                    vehicle,
                    currentLocation
                )
            }

            PosCategory.PARK_BEE -> {
                initParkBeeParking(pos, vehicle, isForce)
            }

            else -> {
                confirmOrder(
                    accountRepository().getDefaultParkingOrder() as Order,
                    isForce,
                    pos,
                    vehicle,
                    currentLocation
                )
            }
        }
    }

    /**
     * Default flow for ordinary on-street points of sale. It requests parking options, rejects
     * cases the server or the option set rules out, and then hands over to handleParkingOptions.
     * It throws if the area's pnd URL yields no park facility id.
     */
    internal suspend fun initNewOrderParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean
    ): ParkingOrderResult {
        val order = loadOrderFromAsset(ASSET_NEW_ORDER, pos, vehicle, currentLocation)
            ?: return ParkingOrderResult.ShowError(ParkeonApiError())

        val area = order.area
        val car = order.car
        val parkFacilityId =
            requireNotNull(ParkFacilityIdGrabber(area.pndUrl).grabParkFacilityIdNumber())
        val posId = area.id
        val lang = resourceProvider.getLanguage()
        val plate = car?.plate
        val category = car?.category
        val initPreferredCategory = uiParamsManager.retrieveUiParams().isParkingPreferencesEnabled
        // RESIDENT is sent as the preferred category only when parking preferences are enabled and
        // the customer has no default category, or there is no customer. Otherwise the server gets
        // no preference.
        val preferredCategory =
            if (initPreferredCategory && accountRepository().getCurrentCustomer()?.defaultUserTypeCategory
                    .isNullOrEmpty()
            )
                UserTypeCategory.RESIDENT.category
            else null

        val parkingOptions = when (val result =
            parkingRepository.initParkingOptions(
                parkFacilityId,
                posId,
                lang,
                plate,
                category,
                preferredCategory,
                noParkingRightsCheck = false
            )) {
            is HttpResult.Success -> {
                result.data
            }

            is HttpResult.Error -> {
                return ParkingOrderResult.ShowError(result.parkeonApiError)
            }
        }
        // The comparison with true keeps a null options object, or a null flag, from counting as
        // forced rotation.
        if (parkingOptions?.forcedRotation() == true) return ParkingOrderResult.ParkingRefusedDueToForceRotation
        val userTypes = parkingOptions?.userTypes
        val firstUserType = userTypes?.firstOrNull()
        val parkingPreferencesEnabled = uiParamsManager.retrieveUiParams().isParkingPreferencesEnabled
        // The customer's stored default category, resolved only when preferences are enabled, is
        // later compared against RESIDENT.
        val initPreferredUserType =
            if (parkingPreferencesEnabled) UserTypeCategory.getByKey(
                accountRepository().getCurrentCustomer()?.defaultUserTypeCategory
            ) else null
        val isMotorcycle = category == VehicleCategory.MOTORCYCLE.identifier
        val isPmr = category == VehicleCategory.PMR.identifier
        val popUpKey = firstUserType?.wordingKeyPrefix

        // A non-empty pop-up key on the first user type decides the outcome before any other
        // check, except for PMR vehicles, which skip this block. Any key other than the two
        // handled here refuses parking with that key, whatever the vehicle type.
        if (!popUpKey.isNullOrEmpty() && !isPmr) {
            return when (popUpKey) {
                "stockholm.existing_permit.pop_up" -> {
                    // The double-bang operator holds because a non-empty popUpKey implies that
                    // firstUserType, and so userTypes, exist. The existing-permit prompt is shown
                    // only for a single user type when the start is not forced.
                    if (userTypes!!.size == 1 && !isForce) {
                        ParkingOrderResult.ShowExistingPermitFound(
                            userTypes.first().isPermitExisting,
                            false
                        )
                    } else {
                        // handleParkingOptions is called with its interface defaults here, and it
                        // reads the selected options from the repository flow, not the local
                        // parkingOptions value.
                        handleParkingOptions()
                    }
                }

                "lyon_resident.specific_period.pop_up.pollution" -> {
                    handleParkingOptions()
                }

                else -> {
                    ParkingOrderResult.ParkingMotorcycleRefused(
                        popUpKey!!
                    )
                }
            }
        }
        // No options or no user types means parking is refused outright.
        if ((parkingOptions == null || userTypes.isNullOrEmpty())) return ParkingOrderResult.ParkingRefused
        // A single user type with no tariff steps and no products has nothing to buy. It is
        // refused unless the vehicle is a motorcycle or PMR, or the area allows start-stop
        // parking.
        if (userTypes.size == 1 &&
            firstUserType?.tariffGeneralInfo?.tariffSteps.isNullOrEmpty() &&
            firstUserType?.products.isNullOrEmpty() &&
            !isMotorcycle &&
            !isPmr &&
            !area.isStartStopAvailable()
        )
            return ParkingOrderResult.ParkingRefused
        // With preferences enabled, an offer without any RESIDENT user type is rejected with
        // ShowResidentRequired, unless the customer's own default is already RESIDENT.
        val hasResidentUserType =
            userTypes.any { UserTypeCategory.getByKey(it.category) == UserTypeCategory.RESIDENT }
        return if (parkingPreferencesEnabled && !hasResidentUserType &&
            initPreferredUserType != UserTypeCategory.RESIDENT
        ) {
            ParkingOrderResult.ShowResidentRequired
        } else {
            handleParkingOptions(pos = pos)
        }
    }

    /**
     * Reapplies the user type recorded in an existing order's status to the selected parking
     * options and to the stored orders.
     */
    override suspend fun filterUserTypeByOrder(order: Order) {
        order.status.let {
            updateUserType(it.id, it.name)
        }
    }

    /**
     * The whole flow runs on the IO dispatcher because template parsing reads assets. A null
     * vehicle ends at once with a generic error, before any category is checked.
     */
    override suspend fun initParking(
        pos: Pos,
        vehicle: IdentifiedVehicle?,
        currentLocation: Location?,
        isForce: Boolean
    ): ParkingOrderResult =
        withContext(Dispatchers.IO) {
            if (vehicle == null) return@withContext ParkingOrderResult.ShowError(ParkeonApiError())
            when (pos.category) {
                PosCategory.EV_POS -> {
                    // EV points of sale only navigate here; the order is built later through
                    // initEvCharging.
                    return@withContext ParkingOrderResult.GoToEVParkingPredefine
                }

                PosCategory.PARK_BEE -> {
                    return@withContext initParkBeeParking(pos, vehicle, isForce)
                }

                PosCategory.MINIPARK -> {
                    return@withContext initMiniparkParking(pos, vehicle, currentLocation, isForce)
                }

                PosCategory.ARRIVE -> {
                    // Add-on choices left over from an earlier Arrive booking are cleared before
                    // prepareArriveOrder reads them.
                    AddOnsObject.reset()
                    return@withContext initArriveParking(pos, vehicle, currentLocation, isForce)
                }

                PosCategory.VARIOFLEX -> {
                    return@withContext initVarioflexParking(pos, vehicle, currentLocation)
                }

                else -> {
                    return@withContext initNewOrderParking(pos, vehicle, currentLocation, isForce)
                }
            }

        }


    /**
     * Takes the first non-null selected parking options; the result is null, and so a ShowError,
     * only if the flow completes without emitting one. The stored default parking order must
     * already exist, or the cast below throws.
     */
    override suspend fun handleParkingOptions(
        isForce: Boolean,
        noParkingRightsCheck: Boolean,
        pos: Pos?
    ): ParkingOrderResult {

        val parkingOptions = subscribeSelectedParkingOptions().firstOrNull()
            ?: return ParkingOrderResult.ShowError(ParkeonApiError())


        val order = accountRepository().getDefaultParkingOrder() as Order

        // A valid fine takes precedence over every other outcome, and the UI gets the fine's end
        // time along with the FPS error.
        if (parkingOptions.isValidFine() == true) {
            return ParkingOrderResult.ShowValidFpsError(
                ParkeonApiError(
                    ErrorWording.FPS_DETECTED.message,
                    ErrorWording.FPS_DETECTED.code,
                    ErrorWording.FPS_DETECTED.messageId
                ),
                parkingOptions.getFineEndTime()
            )

        }
        // first() throws on an empty user-type list; updateUserType can leave the selected list
        // empty when no id matches.
        val userType = parkingOptions.userTypes.first()
        // The order's start time always follows the options' start time, whichever branch is taken
        // next.
        order.updateStartTime(parkingOptions.startTime.formatToServerPattern())
        return when {
            !order.area.isStartStopAvailable() -> {

                when {
                    // Several user types send the UI to a status list; PMR vehicles and the
                    // existing-permit prompt are checked only when exactly one remains, and only
                    // for non-forced starts.
                    parkingOptions.userTypes.size > 1 -> ParkingOrderResult.GoToParkingStatusList(
                        noParkingRightsCheck
                    )

                    isPmrCategory(order.car?.category) && !isForce -> {
                        ParkingOrderResult.ShowCMIDialog(
                            isRequestDetails = userType.isRequestDetails,
                            selectedUserType = userType,
                            currency = parkingOptions.currency,
                            noParkingRightsCheck = noParkingRightsCheck
                        )
                    }

                    userType.wordingKeyPrefix == "stockholm.existing_permit.pop_up" && !isForce -> {
                        ParkingOrderResult.ShowExistingPermitFound(
                            userType.isPermitExisting,
                            noParkingRightsCheck
                        )
                    }

                    else -> checkParkingOptions(
                        parkingOptions,
                        order,
                        noParkingRightsCheck,
                        pos
                    )
                }
            }

            else -> initStartStopOrder(parkingOptions, order, isForce)
        }
    }


    /**
     * Without force, a start-stop order is confirmed directly only for a single user type and a
     * non-PMR vehicle, and that user type is first selected. With force, selection is skipped, and
     * the order keeps whatever status it already has.
     */
    private suspend fun initStartStopOrder(
        options: ParkingOptions,
        order: Order,
        isForce: Boolean
    ): ParkingOrderResult {
        val userTypes = options.userTypes
        if (!isForce) {
            if (userTypes.size != 1) {
                return ParkingOrderResult.GoToParkingStatusList()
            }
            if (isPmrCategory(order.car?.category)) {
                return ParkingOrderResult.GoToParkingStatusList()
            }

            selectUserType(userTypes.first())
        }
        StartStopOrderUtils.prepareStartStopOrder(order)
        return initParkingOrderConfirmation(order)
    }

    /**
     * Commits the first user type to the order and chooses the next screen from its tariff steps
     * and products. For example, with no tariff steps, pay-by-advance off and exactly one product,
     * the long-term-ticket order is confirmed at once; with zero or several products, the product
     * screen is shown.
     */
    private suspend fun checkParkingOptions(
        parkingOptions: ParkingOptions,
        order: Order,
        noParkingRightsCheck: Boolean,
        pos: Pos?
    ): ParkingOrderResult {
        val userType = parkingOptions.userTypes.firstOrNull()
            ?: return ParkingOrderResult.ShowError(ParkeonApiError())

        order.updateStatus(
            userType.id,
            userType.label
        )
        val products = userType.products
        if (products.isNotEmpty()) {
            // A customer is required once products exist; requireNotNull throws otherwise.
            // initOrderLongTermTicket stores the long-term-ticket order that the single-product
            // branch below reads back.
            val currentCustomer =
                requireNotNull(accountRepository().getCurrentCustomer())
            initOrderLongTermTicket(order, currentCustomer)

        }
        // The theme comes from the park facility matching the order's area and is null when none
        // matches.
        val theme = order.area?.let {
            parkFacilityProvider.getParkFacilityByArea(it)?.theme
        }

        if (userType.tariffGeneralInfo.tariffSteps.isNotEmpty()) {
            if (products.isEmpty()) {
                return ParkingOrderResult.GoToSelectParkingTimeCircular(
                    theme,
                    noParkingRightsCheck
                )
            } else {
                return ParkingOrderResult.GoToSelectParkingProducts(theme)
            }
        }
        // getLttParkingOrder is null when the LTT template failed to parse, and that case becomes
        // a generic ShowError.
        if (!userType.isPayByAdvanceActive && products.size == 1) {
            val orderLongTermTicket =
                accountRepository().getLttParkingOrder()
                    ?: return ParkingOrderResult.ShowError(
                        ParkeonApiError()
                    )
            orderLongTermTicket.updateProduct(products.first() as Product)
            return initParkingOrderConfirmation(orderLongTermTicket)
        }
        return ParkingOrderResult.GoToSelectParkingProducts(theme)
    }


    /**
     * Category strings are resolved through VehicleCategory, so null or unknown identifiers simply
     * do not count as PMR.
     */
    private fun isPmrCategory(category: String?) =
        VehicleCategory.getByIdentifier(category) == VehicleCategory.PMR


    /**
     * Both option streams drop null emissions, so collectors only ever see loaded options.
     */
    override fun subscribeParkingOptions(): Flow<ParkingOptions> {
        return parkingRepository.subscribeParkingOptions().filterNotNull()
    }

    override fun subscribeSelectedParkingOptions(): Flow<ParkingOptions> {
        return parkingRepository.subscribeSelectedParkingOptions().filterNotNull()
    }

    override suspend fun selectUserType(userType: UserType) {
        updateUserType(userType.id, userType.label)
    }

    override suspend fun filterUserType(id: String, name: String) {
        updateUserType(id, name)
    }

    override suspend fun getExtendedTariffs(
        parkFacilityId: String,
        posNumber: String,
        extendData: OrderExtendData
    ): HttpResult<TariffGeneralInfo> {
        return parkingRepository.getExtendedTariffs(parkFacilityId, posNumber, extendData)
    }

    override suspend fun getTariffs(

        facilityId: String,
        posId: String,
        userType: String,
        plate: String?,
        startTime: String?
    ): HttpResult<TariffGeneralInfo> {
        return parkingRepository.getTariffs(facilityId, posId, userType, plate, startTime)
    }


    /**
     * Narrows the full options to the chosen id and stores that copy as the selected options. For
     * example, user types [A, B, C] with id B gives a selected list of [B], and an unknown id
     * gives an empty one. The status is written to both stored orders whether or not options were
     * loaded.
     */
    private suspend fun updateUserType(userTypeId: String, userTypeLabel: String) {
        val parkingOptions = subscribeParkingOptions().firstOrNull()
        if (parkingOptions != null) {
            val filteredUserType = parkingOptions.userTypes.filter { it.id == userTypeId }
            parkingRepository.updateSelectedParkingOptions(
                parkingOptions.copy(userTypes = filteredUserType)
            )
        }
        (accountRepository().getDefaultParkingOrder() as? Order)?.updateStatus(
            userTypeId,
            userTypeLabel
        )
        accountRepository().getLttParkingOrder()?.updateStatus(
            userTypeId,
            userTypeLabel
        )
    }

    /**
     * Same request parameters as initNewOrderParking, plus an explicit start time and space, with
     * the raw result returned for the caller to handle.
     */
    override suspend fun initParkingOptions(
        order: Order,
        startTime: String?,
        space: String?,
        noParkingRightsCheck: Boolean
    ): HttpResult<ParkingOptions>? {
        val area = order.area
        val car = order.car
        val parkFacilityId =
            requireNotNull(ParkFacilityIdGrabber(area.pndUrl).grabParkFacilityIdNumber())
        val posId = area.id
        val lang = resourceProvider.getLanguage()
        val plate = car?.plate
        val category = car?.category
        val initPreferredCategory = uiParamsManager.retrieveUiParams().isParkingPreferencesEnabled
        val preferredCategory =
            if (initPreferredCategory && accountRepository().getCurrentCustomer()?.defaultUserTypeCategory
                    .isNullOrEmpty()
            )
                UserTypeCategory.RESIDENT.category
            else null

        return parkingRepository.initParkingOptions(
            parkFacilityId,
            posId,
            lang,
            plate,
            category,
            preferredCategory,
            startTime,
            space,
            noParkingRightsCheck
        )
    }

    /**
     * Mutates and returns the same order instance. With no location, the area distance is 0.
     */
    private fun applyOrderDetails(
        order: Order,
        pos: Pos,
        vehicle: IdentifiedVehicle,
        location: Location?
    ): Order {
        order.updateLatitude(location?.latitude)
        order.updateLongitude(location?.longitude)
        order.updateArea(
            Area(
                pos,
                if (location != null) location.distanceTo(
                    pos.toLocation()
                ) else 0f
            )
        )

        // When vehicle visibility is off, the car is removed and the status is reset to the
        // default user type, so no vehicle data is sent.
        if (!uiParamsManager.retrieveUiParams().isVehicleVisibilityEnabled) {
            order.updateCar(null)
            val emptyUserType = group.flowbird.mpp.model.UserType.getDefault()
            order.updateStatus(emptyUserType.id, emptyUserType.name)
        } else {
            order.updateVehicle(vehicle)
        }

        // Reminder settings are left as in the template when there is no current customer.
        val customer = accountRepository().getCurrentCustomer()
        if (customer != null) {
            if (customer.isSMSReminder) {
                order.updatePhoneNumber(customer.phoneReminder)
            } else {
                order.removeReminder()
            }

            // The phone number survives when either SMS option is on and is cleared only when both
            // are off. For example, reminder off and acknowledge on removes the reminder but keeps
            // the phone; both off removes both and sets the phone to null.
            if (customer.isAcknowledgeSMS) {
                order.updatePhoneNumber(customer.phoneReminder)
            } else {
                order.removeConfirmation()
                if (!customer.isSMSReminder) {
                    order.updatePhoneNumber(null)
                }
            }
            // A push token is attached only when push reminders are on and the token is non-empty.
            if (customer.isReminderPush && !customer.pushToken.isNullOrEmpty()) {
                order.updateToken(customer.pushToken)
            } else {
                order.updateToken(null)
            }
            if (customer.isEmailReminder) {
                order.updateEmailReminder(customer.email)
            } else {
                order.updateEmailReminder(null)
            }
        }
        return order
    }

    private fun accountRepository() = flowbirdRepository.getAccountRepository()

    /**
     * Builds the long-term-ticket order from its own asset template, copying car, status, area,
     * language, space, redeem code, product and start time from the given order. The result, even
     * null, replaces the stored LTT order, so a parse failure clears any earlier one.
     */
    private suspend fun initOrderLongTermTicket(
        order: Order,
        currentCustomer: CustomerModel
    ): OrderLongTermTicket? =
        withContext(Dispatchers.IO) {
            // Any error while reading or parsing is logged, reported to Crashlytics and turned
            // into null, so a broken asset never propagates as an exception.
            val orderFromFileOrNull = try {
                resourceProvider.getAsset(ASSET_LTT_ORDER).use { inputStream ->
                    val parser = ParserXml<OrderLongTermTicket>()
                    parser.setInitializer(OrderLongTermTicketInitializer::class.java)
                    parser.parse(StreamUtils.inputStreamToString(inputStream))
                }
            } catch (error: Throwable) {
                Log.e("Init parking LTT order", ASSET_LTT_ORDER, error)
                CrashlyticsManager.report(error)
                null
            }
            orderFromFileOrNull?.apply {
                updateCar(order.car)
                updateStatus(order.status)
                updatePnd(order.area)
                updateLanguage(order.language)
                updateSpace(order.space)
                updateRedeemCode(order.redeemCode)
                updateProduct(
                    order.getProductName(),
                    order.getProductRealName(),
                    order.getStartTime()
                )
                val token = currentCustomer.pushToken
                // The push-token and email rules repeat those in applyOrderDetails, so both orders
                // carry the same reminder channels.
                updateToken(if (currentCustomer.isReminderPush && !token.isNullOrEmpty()) token else null)
                updateEmailReminder(if (currentCustomer.isEmailReminder) currentCustomer.email else null)
            }
            accountRepository().setLttParkingOrder(orderFromFileOrNull)
            orderFromFileOrNull
        }

    /**
     * Reads and parses an order template on the IO dispatcher and stores it, after
     * applyOrderDetails, as the default parking order. A failed load stores null, so a stale order
     * from an earlier attempt is not reused.
     */
    private suspend fun loadOrderFromAsset(
        assetFileName: String,
        pos: Pos,
        vehicle: IdentifiedVehicle,
        location: Location?
    ): Order? =
        withContext(Dispatchers.IO) {
            val orderFromFileOrNull = try {
                resourceProvider.getAsset(assetFileName).use { inputStream ->
                    val parser = ParserXml<Order>()
                    parser.setInitializer(OrderInitializer::class.java)
                    parser.parse(StreamUtils.inputStreamToString(inputStream))
                }
            } catch (error: Throwable) {
                Log.e("Init parking order", assetFileName, error)
                CrashlyticsManager.report(error)
                null
            }
            // The stored order and the returned order are the same object, so callers' later
            // updates also show up in the repository.
            flowbirdRepository.getAccountRepository().setDefaultParkingOrder(
                orderFromFileOrNull?.let {
                    applyOrderDetails(
                        it,
                        pos,
                        vehicle,
                        location
                    )
                }
            )
            orderFromFileOrNull
        }

    /**
     * ASSET_STANDARD_ORDER and ASSET_NEW_ORDER name the same file, so EV charging and the default
     * parking flow start from the same template.
     */
    private companion object {
        private const val ASSET_ARRIVE_ORDER = "new_arrive_order.xml"
        private const val ASSET_VARIOFLEX_ORDER = "neworder_varioflex.xml"
        private const val ASSET_LTT_ORDER = "newlttorder.xml"
        private const val ASSET_MINIPARK_ORDER = "neworder_minipark.xml"
        private const val ASSET_STANDARD_ORDER = "neworder.xml"
        private const val ASSET_NEW_ORDER = "neworder.xml"

    }

}
