package group.flowbird.mpp.repository.parkFacility

import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.utils.ParkFacilityProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The default park facility of the current customer: the facility of their favourite country
 * (else of their localized country), stored per customer so the map can open on it.
 */
class ParkFacilityRepository @Inject constructor(
    private val db: FlowbirdDB,
    private val flowbirdRepository: FlowbirdRepository,
    private val parkFacilityMapper: ParkFacilityMapper,
    private val countryRepository: CountryRepository,
    private val parkFacilityProvider: ParkFacilityProvider
) {

    private fun currentCustomerId(): String? = flowbirdRepository.accountRepository.currentCustomer?.customerId

    /**
     * The stored default of the current customer; without one (or without a customer), the
     * facility of the favourite country among the known facilities.
     */
    suspend fun getDefaultParkFacility(): ParkFacility? = withContext(Dispatchers.IO) {
        val stored = currentCustomerId()?.let { db.parkFacilityDao().getParkFacility(it) }
        stored?.let(parkFacilityMapper::toParkFacility)
            ?: parkFacilityProvider.getParkFacilityByFavouriteCountry(flowbirdRepository)
    }

    /**
     * Stores (or replaces) the current customer's default park facility from the known facilities.
     */
    suspend fun updateParkFacilityDataForCustomer() {
        val customerId = currentCustomerId() ?: return
        val parkFacility = parkFacilityProvider.getParkFacilityByFavouriteCountry(flowbirdRepository)
            ?: countryRepository.getLocalizedUserCountry()?.let { country ->
                parkFacilityProvider.readParkFacilityList().firstOrNull { it.country.equals(country.iso, true) }
            }
        withContext(Dispatchers.IO) {
            db.parkFacilityDao().deleteByCustomerId(customerId)
            parkFacility?.let { db.parkFacilityDao().insert(parkFacilityMapper.toLocal(customerId, it)) }
        }
    }
}
