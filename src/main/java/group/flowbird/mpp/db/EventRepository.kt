/*
 * Room-backed store for events. It adds an upsert and a paged source of saved events.
 */
package group.flowbird.mpp.db

import androidx.paging.DataSource
import androidx.paging.PagedList
import group.flowbird.mpp.db.dao.DataBaseRepository
import group.flowbird.mpp.db.dao.EventDao
import group.flowbird.mpp.model.pojo.events.Event
import io.reactivex.Completable

class EventRepository(private val reservationDao: EventDao) : DataBaseRepository<Event>(reservationDao) {
    /**
     * It deletes by id, inserts, then trims with deleteOldest, so saving the same event id again
     * replaces its row.
     */
    fun upsert(item: Event): Completable? =
            reservationDao.delete(item.id)
                    .andThen(reservationDao.insert(item))
                    .andThen(reservationDao.deleteOldest())

    val listOfRecentSearches: DataSource.Factory<Int, Event>
        get() = reservationDao.getAllQueries()

    /**
     * A paged list the caller keeps here. This class never loads or clears it.
     */
    var historyList: PagedList<Event>? = null
}
