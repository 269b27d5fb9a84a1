/*
 * Room database for search history, events, bookmarks, vehicles, countries, payment and delivery
 * methods, and park facilities. One instance per process is built lazily. clearUserRelatedDB wipes
 * the tables tied to the signed-in user.
 */
package group.flowbird.mpp.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import group.flowbird.mpp.db.country.dao.CountryDao
import group.flowbird.mpp.db.country.entity.CountryLocal
import group.flowbird.mpp.db.dao.BookmarkDao
import group.flowbird.mpp.db.dao.EventDao
import group.flowbird.mpp.db.dao.PaymentMethodsDao
import group.flowbird.mpp.db.dao.VehicleDao
import group.flowbird.mpp.db.entities.DeliveryMethodEntity
import group.flowbird.mpp.db.entities.HistorySearches
import group.flowbird.mpp.db.entities.PaymentMethodEntity
import group.flowbird.mpp.db.parkFacility.dao.ParkFacilityDao
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle

/**
 * The schema is exported for each version, and the version is tied to DB_VERSION.
 */
@Database(
    entities = [
        (HistorySearches::class),
        (Event::class),
        (LocalBookmark::class),
        (LocalVehicle::class),
        (CountryLocal::class),
        (PaymentMethodEntity::class),
        (DeliveryMethodEntity::class),
        (ParkFacilityLocal::class)
    ],
    version = FlowbirdDB.DB_VERSION,
    exportSchema = true
)
abstract class FlowbirdDB : RoomDatabase() {
    abstract fun reservationDao(): ReservationDao
    abstract fun eventDao(): EventDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun vehicleDao(): VehicleDao
    abstract fun countryDao(): CountryDao
    abstract fun paymentMethodsDao(): PaymentMethodsDao
    abstract fun parkFacilityDao(): ParkFacilityDao

    /**
     * Clears the reservation, bookmark, vehicle, country and payment-method tables. Events and
     * park facilities are kept. It must be called from a coroutine.
     */
    suspend fun clearUserRelatedDB() {
        reservationDao().deleteAll()
        bookmarkDao().deleteAll()
        vehicleDao().deleteAll()
        countryDao().deleteAll()
        paymentMethodsDao().deleteAll()
    }

    companion object {
        /**
         * Raising this without a migration wipes all tables, because of
         * fallbackToDestructiveMigration.
         */
        const val DB_VERSION = 7

        @Volatile
        private var instance: FlowbirdDB? = null
        fun getFlowbirdDB(application: Application): FlowbirdDB =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two databases.
                instance ?: Room.databaseBuilder(
                    application,
                    FlowbirdDB::class.java,
                    "flowbird_group.db"
                ).fallbackToDestructiveMigration().build().also { instance = it }
            }
    }
}
