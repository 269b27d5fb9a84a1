/*
 * Room-backed store for search history. It adds an upsert keyed by query text and a one-shot list
 * of stored queries.
 */
package group.flowbird.mpp.db

import group.flowbird.mpp.db.dao.DataBaseRepository
import group.flowbird.mpp.db.entities.HistorySearches
import io.reactivex.Completable
import io.reactivex.Single

class ReservationRepository(private val reservationDao: ReservationDao) : DataBaseRepository<HistorySearches>(reservationDao) {
    /**
     * It deletes by query text first, so repeating a search replaces its row instead of adding
     * another, then trims with deleteOldest.
     */
    fun upsert(item: HistorySearches): Completable? =
            reservationDao.delete(item.query)
                    .andThen(reservationDao.insert(item))
                    .andThen(reservationDao.deleteOldest())

    /**
     * Each read returns a new Single from the DAO.
     */
    val listOfRecentSearches: Single<List<HistorySearches>>
        get() = reservationDao.getAllQueries()
}
