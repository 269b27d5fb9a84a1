/*
 * Room queries for the event table: delete by id, trim the oldest rows, clear all, and page every
 * row by time_stamp.
 */
package group.flowbird.mpp.db.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import group.flowbird.mpp.model.pojo.events.Event
import io.reactivex.Completable

/**
 * The recently searched events, newest first; at most five are kept.
 */
@Dao
interface EventDao : BaseDao<Event> {
    @Query("DELETE FROM event WHERE id LIKE :id")
    fun delete(id: Int): Completable

    /**
     * Deletes all rows tied at the smallest time_stamp, and only when more than five rows exist;
     * each call removes one such group.
     */
    @Query("DELETE FROM event WHERE time_stamp = (SELECT MIN(time_stamp) FROM event) AND (SELECT count(*) FROM event) > 5")
    fun deleteOldest(): Completable

    @Query("DELETE FROM event")
    fun deleteAll(): Completable

    @Query("SELECT * FROM event ORDER BY time_stamp DESC ")
    fun getAllQueries(): DataSource.Factory<Int, Event>
}
