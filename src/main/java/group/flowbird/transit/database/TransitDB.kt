/*
 * Room database with the single basket_model table, built as the file transit.db and giving access
 * to the basket DAO.
 */
package group.flowbird.transit.database

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import group.flowbird.transit.database.dao.BasketDAO
import group.flowbird.transit.database.entity.BasketModel

@Database(entities = [BasketModel::class], version = TransitDB.DB_VERSION)
abstract class TransitDB : RoomDatabase() {

    companion object {

        /**
         * Room checks this against the version stored in an existing transit.db when it opens the
         * file.
         */
        const val DB_VERSION = 1

        /**
         * Database migration 1 -> 2
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {}
        }

        fun build(application: Application): TransitDB {
            // The builder does not allow main-thread queries, so DAO calls made on the main thread
            // throw; Room opens the file on first use.
            return Room.databaseBuilder(application, TransitDB::class.java, "transit.db").build()
        }
    }

    abstract fun basketDao(): BasketDAO
}
