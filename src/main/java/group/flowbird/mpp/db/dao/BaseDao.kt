package group.flowbird.mpp.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import io.reactivex.Completable

/**
 * Writes shared by the Rx DAOs; each returns a Completable that runs the write when subscribed.
 */
interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg obj: T): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(obj: T): Completable

    @Delete
    fun delete(obj: T): Completable
}
