/*
 * Reads and writes rows of the bookmark table per login, either as one-shot suspend lists or as
 * LiveData that Room re-emits when the table changes. refresh swaps the whole table for a new list
 * in one transaction.
 */
package group.flowbird.mpp.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark

@Dao
abstract class BookmarkDao {
    /**
     * LIKE compares ASCII letters case-insensitively, and a % or _ inside login acts as a wildcard
     * rather than a literal.
     */
    @Query("SELECT * FROM bookmark WHERE login LIKE :login ORDER BY id ASC")
    abstract suspend fun getByLogin(login: String): List<LocalBookmark>?

    @Query("SELECT * FROM bookmark WHERE login LIKE :login ORDER BY id ASC")
    abstract fun getByLoginLiveData(login: String): LiveData<List<LocalBookmark>>

    @Query("SELECT * FROM bookmark WHERE id LIKE :id AND login LIKE :login")
    abstract suspend fun getById(id: Int, login: String): LocalBookmark

    /**
     * deleteById and deleteByVehicleId are not suspend, so Room requires callers to run them off
     * the main thread.
     */
    @Query("DELETE FROM bookmark WHERE id LIKE :id")
    abstract fun deleteById(id: Int)

    @Query("DELETE FROM bookmark WHERE vehicleid LIKE :vehicleId")
    abstract fun deleteByVehicleId(vehicleId: Int)

    @Query("DELETE FROM bookmark")
    abstract suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(bookmark: LocalBookmark)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(bookmarks: List<LocalBookmark>)

    /**
     * The delete and insert share one transaction, so observers never see the empty table in
     * between; deleteAll removes bookmarks of every login, not only those in the new list.
     */
    @Transaction
    open suspend fun refresh(bookmarks: List<LocalBookmark>) {
        deleteAll()
        insertAll(bookmarks)
    }
}
