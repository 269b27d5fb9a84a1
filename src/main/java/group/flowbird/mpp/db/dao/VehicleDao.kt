package group.flowbird.mpp.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle

/**
 * A dataframework class for operations on Vehicle objects
 */
@Dao
abstract class VehicleDao {
    // Cached favorite vehicle id, updated on init and setFavorite
    private var favoriteId: Int = -1

    /**
     * Paged source of all vehicles, sorted by order
     */
    @Query("SELECT * FROM vehicle ORDER BY `order`")
    abstract fun selectPaged(): DataSource.Factory<Int, LocalVehicle>

    /**
     * Saves all given vehicles
     *
     * This is a helper method to intercept insertAllInternal and keep the cached favorite
     */
    suspend fun insertAll(vehicles: List<LocalVehicle>) {
        // A REPLACE insert overwrites the stored row, so the cached favorite id is copied back
        // onto the incoming vehicle. Until a favorite is set, the cache is -1 and no vehicle is
        // marked.
        vehicles.forEach {
            if (it.id == favoriteId) {
                it.isFavorite = true
            }
        }
        insertAllInternal(vehicles)
    }

    /** Inserts a list of items, replacing existing ones */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertAllInternal(vehicles: List<LocalVehicle>)

    @Transaction
    suspend fun insert(vehicle: LocalVehicle) {
        // Account for inserting a default
        if (vehicle.isDefault) {
            val defaultVehicle = getDefault()
            if (defaultVehicle != null) {
                // The new default is ordered one before the old default so it sorts ahead of it
                // (old order 3 gives new order 2). The old default's order must be non-null here.
                vehicle.order = defaultVehicle.order!! - 1
                defaultVehicle.isDefault = false
                updateInternal(defaultVehicle)
            }
        }
        insertInternal(vehicle)
    }

    /** Meant for insert a new item */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertInternal(vehicle: LocalVehicle)

    /** Meant for updating a current item */
    @Update
    protected abstract suspend fun updateInternal(vehicle: LocalVehicle)

    /** Moves the isFavorite flag to the given vehicle */
    @Transaction
    suspend fun setFavorite(vehicleId: Int) {
        // The old flag is cleared first so that only one row holds isFavorite.
        val favorite = getFavorite()
        if (favorite != null) {
            favorite.isFavorite = false
            updateInternal(favorite)
        }
        // The cache is set even if no row has this id, so later bulk inserts will mark that id.
        favoriteId = vehicleId
        setFavoriteInternal(vehicleId)
    }

    /** Internal call to set the isFavorite value of the given vehicle */
    @Query("UPDATE vehicle SET isFavorite = 1 WHERE id = :vehicleId")
    protected abstract fun setFavoriteInternal(vehicleId: Int)

    /** Updates a vehicle, keeping exactly one default */
    @Transaction
    suspend fun update(vehicle: LocalVehicle) {
        // Account for updating a default
        if (vehicle.isDefault) {
            val defaultVehicle = getDefault()
            if (defaultVehicle != null) {
                defaultVehicle.isDefault = false
                updateInternal(defaultVehicle)
            }
            // A vehicle that becomes the default also becomes the favorite.
            setFavorite(vehicle.id)
        } else {

            val defaultVehicle: LocalVehicle? = getDefault()
            val vehicleOrder = vehicle.order
            // This runs only when the stored default loses the flag. The flag then passes to a
            // vehicle with a higher order, or else to the first vehicle by order.
            if (defaultVehicle != null && defaultVehicle.id == vehicle.id && vehicleOrder != null) {
                val newDefaultVehicle = getNext(vehicleOrder)
                if (newDefaultVehicle != null) {
                    newDefaultVehicle.isDefault = true
                    updateInternal(newDefaultVehicle)
                } else {
                    getFirst()?.let {
                        it.isDefault = true
                        updateInternal(it)
                    }
                }
            }
        }
        // The caller's vehicle is written last, so its values win over any row changed above.
        updateInternal(vehicle)
    }

    @Query("DELETE FROM vehicle WHERE id = :id")
    protected abstract suspend fun deleteByIdInternal(id: Int)

    @Transaction
    suspend fun deleteById(id: Int) {
        val vehicle = getById(id)
        // Deleting the favorite moves the flag to the default vehicle.
        if (vehicle != null && vehicle.isFavorite) {
            favoriteId = -1
            getDefault()?.takeIf { it.id != id }?.apply {
                isFavorite = true
                this@VehicleDao.favoriteId = this.id
                updateInternal(this)
            }
        }
        deleteByIdInternal(id)
    }

    /**
     * Marks the default vehicle as favorite, if there is one
     */
    suspend fun initFavorite() {
        val defaultVehicle = getDefault()
        if (defaultVehicle != null) {
            setFavorite(defaultVehicle.id)
        }
    }

    @Query("SELECT * FROM vehicle WHERE id = :id")
    abstract suspend fun getById(id: Int): LocalVehicle?

    @Query("SELECT COUNT(*) FROM vehicle")
    abstract suspend fun getCount(): Int

    @Query("DELETE FROM vehicle")
    abstract suspend fun deleteAll()

    @Query("SELECT * FROM vehicle WHERE isDefault = 1 LIMIT 1")
    abstract suspend fun getDefault(): LocalVehicle?

    @Query("SELECT * FROM vehicle WHERE isFavorite = 1 LIMIT 1")
    abstract suspend fun getFavorite(): LocalVehicle?

    @Query("SELECT * FROM vehicle ORDER BY `order` LIMIT 1")
    protected abstract suspend fun getFirst(): LocalVehicle?

    @Query("SELECT * FROM vehicle WHERE `order` > :prevOrder ORDER BY `order` LIMIT 1")
    protected abstract suspend fun getNext(prevOrder: Int): LocalVehicle?

    @Query("SELECT * FROM vehicle")
    abstract suspend fun getAllVehicles(): List<LocalVehicle>

    @Transaction
    suspend fun replace(vehicles: List<LocalVehicle>) {
        // Delete and insert share one transaction, so the table is never seen empty in between.
        deleteAll()
        insertAll(vehicles)
    }
}
