/*
 * Maps one user type from the parking-options payload into the UserType model.
 * ParkingOptionsMapper calls it once for each entry. Nullable flags default to false and a missing
 * fpsAmount to "0". The nested tariff info is built by TariffGeneralInfoMapper from the parent
 * payload and this user type, and products go through ProductsMapper.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.UserTypesRemote
import group.flowbird.mpp.parking.data.repository.model.UserType
import javax.inject.Inject

class UserTypeMapper @Inject constructor(
    private val tariffGeneralInfoMapper: TariffGeneralInfoMapper,
    private val productsMapper: ProductsMapper,
) {

    /**
     * The parent payload is needed only because the nested tariffGeneralInfo takes its start time,
     * currency and timezone from it.
     */
    fun map(parkingOptionsRemote: ParkingOptionsRemote , userTypesRemote: UserTypesRemote): UserType {
        // The fps and end-time expert-mode values are stored here and again in tariffGeneralInfo
        // with the same defaults, so both copies agree; for example, a null fpsActive gives false
        // in both. A null products list gives an empty list.
        return UserType(
            id = userTypesRemote.id,
            label = userTypesRemote.label,
            category = userTypesRemote.category,
            wordingKeyPrefix = userTypesRemote.wordingKeyPrefix,
            specificPeriodEndTime = userTypesRemote.specificPeriodEndTime,
            isNoOrderAllowed = userTypesRemote.noOrderAllowed ?: false,
            isRequestDetails = userTypesRemote.requestDetails ?: false,
            isPermitExisting = userTypesRemote.isPermitExisting ?: false,
            expirationDate = userTypesRemote.expirationDate,
            isTicketQueuingApplied = userTypesRemote.ticketQueuingApplied ?: false,
            orderClass = userTypesRemote.orderClass,
            isCodesServiceActive = userTypesRemote.codesServiceActive ?: false,
            isAutoRenewalActive = userTypesRemote.autoRenewalActive ?: false,
            isFpsActive = userTypesRemote.fpsActive ?: false,
            fpsAmount = userTypesRemote.fpsAmount ?: "0",
            isPayByAdvanceMaxTimeExceeded = userTypesRemote.payByAdvanceMaxTimeExceeded ?: false,
            payByAdvanceMaxTime = userTypesRemote.payByAdvanceMaxTime,
            isPayByAdvanceActive = userTypesRemote.payByAdvanceActive ?: false,
            isEndTimeExpertModeActive = userTypesRemote.endTimeExpertModeActive ?: false,
            endTimeExpertModeMax = userTypesRemote.endTimeExpertModeMax,
            tariffGeneralInfo = tariffGeneralInfoMapper.mapParkingOptions(parkingOptionsRemote = parkingOptionsRemote, userTypesRemote =  userTypesRemote),
            forcedRotationNextOpenTime = userTypesRemote.forcedRotationNextOpenTime,
            products = userTypesRemote.products?.map { productsMapper.map(it) } ?: emptyList(),
        )
    }
}
