/*
 * Room DAO for the history_searches table, built on BaseDao inserts, with Rx return types that run
 * the SQL only when subscribed.
 */
package group.flowbird.mpp.db

import androidx.room.Dao
import androidx.room.Query
import group.flowbird.mpp.db.dao.BaseDao
import group.flowbird.mpp.db.entities.HistorySearches
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The recent search queries, newest first; at most five are kept.
 */
@Dao
interface ReservationDao : BaseDao<HistorySearches> {
    /**
     * LIKE treats % and _ in the given text as wildcards, and matches ASCII letters regardless of
     * case, so one call can remove several stored queries.
     */
    @Query("DELETE FROM history_searches WHERE query_search LIKE :query")
    fun delete(query: String): Completable

    @Query("DELETE FROM history_searches")
    fun deleteAll(): Completable

    /**
     * Removes every row holding the smallest time_stamp, but only while the table has more than
     * five rows; with six rows it drops the oldest and leaves five, and with five or fewer it
     * removes nothing.
     */
    @Query("DELETE FROM history_searches WHERE time_stamp = (SELECT MIN(time_stamp) FROM history_searches) AND (SELECT count(*) FROM history_searches) > 5")
    fun deleteOldest(): Completable

    /**
     * Emits the whole table, newest time_stamp first; an empty table gives an empty list.
     */
    @Query("SELECT * FROM history_searches ORDER BY time_stamp DESC ")
    fun getAllQueries(): Single<List<HistorySearches>>
}
