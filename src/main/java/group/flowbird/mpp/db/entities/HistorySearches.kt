/*
 * Saves each search query as a Room row in history_searches, keyed by the time it was made, and
 * lets recycler lists parcel and compare these rows.
 */
package group.flowbird.mpp.db.entities

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "history_searches")
data class HistorySearches(
    @PrimaryKey @ColumnInfo(name = "time_stamp") val timeStampInMillis: Long,
    @ColumnInfo(name = "query_search") val query: String
) : Parcelable, AbstractRecyclerViewFragment.RecyclerItemEntity {
    /**
     * Rows count as equal when their timestamps match, even if the query text differs; a newItem
     * that is not HistorySearches makes the cast throw.
     */
    override fun <T> contentsTheSame(newItem: T): Boolean {
        return timeStampInMillis == (newItem as HistorySearches).timeStampInMillis
    }
}
