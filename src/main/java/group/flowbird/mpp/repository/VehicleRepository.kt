/*
 * Keeps the user's vehicles in step between the remote API and the local database. Each write
 * calls the API through safeApiCall and mirrors the change into the vehicle DAO on Dispatchers.IO
 * only when the result is HttpResult.Success. loadPage fetches server pages, replacing the local
 * table on the first page and appending on later ones, while pagedListLiveData observes that table
 * in pages of VEHICLE_LIST_PAGE_SIZE. Duplicate checks and setFavorite use only the local copy.
 */
package group.flowbird.mpp.repository

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.model.order.OrderModifyCarPlate
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toLocalVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PaginatedList
import group.flowbird.mpp.rest.Rest
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VehicleRepository @Inject constructor(flowbirdDB: FlowbirdDB) : BaseRepository() {

    private val database: FlowbirdDB = flowbirdDB

    /**
     * Created lazily, so the DAO query and LiveData are built only when pagedListLiveData is first
     * read; the first load asks for 20 rows (2 × 10), then 10 per page.
     */
    private val pagedListLazy = lazy {
        val vehicleDao = database.vehicleDao()
        val dataSourceFactory = vehicleDao.selectPaged()
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(VEHICLE_LIST_PAGE_SIZE * 2)
            .setPageSize(VEHICLE_LIST_PAGE_SIZE)
            .build()
        LivePagedListBuilder(dataSourceFactory, config)
            .build()
    }

    val pagedListLiveData: LiveData<PagedList<LocalVehicle>> by pagedListLazy


    suspend fun createVehicle(userId: String, vehicle: Vehicle): HttpResult<IdentifiedVehicle> {
        val notIdentifiedVehicle = NotIdentifiedVehicle(
            vehicle.label,
            vehicle.plate,
            vehicle.countryPlate,
            vehicle.regionPlate,
            vehicle.category,
            vehicle.default,
            vehicle.isExternalTicketNotification
        )

        // A failed call is returned unchanged and leaves the database untouched; a success with a
        // null body also inserts nothing.
        val httpResult = safeApiCall { Rest.createVehicle(userId, notIdentifiedVehicle) }
        if (httpResult is HttpResult.Success)
            withContext(Dispatchers.IO) {
                httpResult.data?.also {
                    database.vehicleDao().insert(it.toLocalVehicle())
                }
            }
        return httpResult
    }

    suspend fun deleteVehicle(userId: String, vehicleId: Int): HttpResult<Unit> {
        val httpResult = safeApiCall { Rest.deleteVehicleSuspend(userId, vehicleId) }
        if (httpResult is HttpResult.Success)
            withContext(Dispatchers.IO) {
                // The vehicle row and its bookmarks are removed locally only after a successful
                // call with non-null data.
                if (httpResult.data != null) {
                    database.vehicleDao().deleteById(vehicleId)
                    database.bookmarkDao().deleteByVehicleId(vehicleId)
                }
            }

        return httpResult
    }

    suspend fun deleteVehicles(userId: String, vehicleIds: Set<Int>): HttpResult<Unit> {
        // vehicleIds must not be empty, since lastResult would then be read before any assignment
        // and throw; otherwise only the result of the last deletion in iteration order is
        // returned.
        lateinit var lastResult: HttpResult<Unit>
        vehicleIds.forEach { vehicleId -> lastResult = deleteVehicle(userId, vehicleId) }
        return lastResult
    }

    /**
     * Searches the local table only, skipping the vehicle being edited by id so it never matches
     * itself. For country "US" (any case) plate and region must both match, so plate ABC in region
     * NY and ABC in CA are not duplicates; elsewhere the plate alone decides.
     */
    suspend fun getDuplicateVehicle(
        favouriteCountry: String,
        plate: String,
        regionPlate: String?,
        currentlyEditedVehicle: IdentifiedVehicle? = null
    ): IdentifiedVehicle? =
        database.vehicleDao().getAllVehicles()
            .firstOrNull {
                (currentlyEditedVehicle == null || it.id != currentlyEditedVehicle.id) &&
                        if (favouriteCountry.equals("US", ignoreCase = true))
                            it.plate == plate && it.regionPlate == regionPlate
                        else
                            it.plate == plate
            }?.toIdentifiedVehicle()

    /**
     * returns whether the loaded page is the last one
     */
    suspend fun loadPage(userId: String, page: Int, query: String): Boolean {
        // Stays false on any failure, non-200 code or null body.
        var result = false
        val httpResult = getVehiclesPaged(userId, page, query)

        if (httpResult is HttpResult.Success &&
            httpResult.code == HttpURLConnection.HTTP_OK &&
            httpResult.data != null
        ) {
            withContext(Dispatchers.IO) {
                //Check the first page to delete offline data.
                httpResult.data.let { paginatedList ->
                    val vehicleList = paginatedList.list.map { it.toLocalVehicle() }

                    // The first page replaces the whole local table, so vehicles removed on the
                    // server disappear locally; later pages are added on top.
                    if (page <= 1) {
                        database.vehicleDao().replace(vehicleList)
                    } else {
                        database.vehicleDao().insertAll(vehicleList)
                    }
                    // True when the server reports the current page as its last, e.g. page 3 of 3.
                    result = paginatedList.pages == paginatedList.currentPage
                }
            }
        }
        return result
    }

    suspend fun updatePlate(
        order: OrderModifyCarPlate,
        orderId: String,
        force: Boolean
    ): HttpResult<OrderConfirmationJson> = safeApiCall {
        Rest.updatePlate(order, orderId, force)
    }

    suspend fun updateVehicle(
        userId: String,
        vehicle: IdentifiedVehicle
    ): HttpResult<IdentifiedVehicle> {
        val httpResult = safeApiCall { Rest.updateVehicle(userId, vehicle) }
        if (httpResult is HttpResult.Success)
            withContext(Dispatchers.IO) {
                httpResult.data?.also { identifiedVehicle ->
                    val localVehicle = identifiedVehicle.toLocalVehicle()
                    // Copies the order from the stored row so the update keeps it instead of using
                    // the value from toLocalVehicle; if no row has that id, the converted value is
                    // kept.
                    database.vehicleDao().getById(identifiedVehicle.id)?.also {
                        localVehicle.order = it.order
                    }
                    database.vehicleDao().update(localVehicle)
                }
            }
        return httpResult
    }

    private suspend fun getVehiclesPaged(
        userId: String,
        page: Int,
        query: String
    ): HttpResult<PaginatedList<IdentifiedVehicle>> {
        // An empty query is sent as null.
        val effectiveQuery = if (query.isEmpty()) null else query
        return safeApiCallPagedList { Rest.getVehicles(userId, page, query = effectiveQuery) }
    }

    suspend fun getVehicles(
        userId: String,
        page: Int,
        query: String? = null
    ): HttpResult<List<IdentifiedVehicle>> =
        safeApiCall { Rest.getVehicles(userId, page, query = query) }


    suspend fun reorderVehicles(userId: String, orderedIds: List<Int>): HttpResult<Unit> =
        safeApiCall { Rest.putReorderedVehicleList(userId, orderedIds) }


    suspend fun setFavorite(vehicleId: Int): Unit = withContext(Dispatchers.IO) {
        // Changes only the local database; no API call is made.
        database.vehicleDao().setFavorite(vehicleId)
    }


    companion object {
        const val VEHICLE_LIST_PAGE_SIZE = 10
    }
}
