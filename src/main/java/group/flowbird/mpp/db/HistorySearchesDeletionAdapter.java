/*
 * Deletion adapter that removes a history row found only by its time_stamp; the query text plays
 * no part.
 */
package group.flowbird.mpp.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.entities.HistorySearches;

final class HistorySearchesDeletionAdapter extends EntityDeletionOrUpdateAdapter<HistorySearches> {
    @Override
    public final void bind(SupportSQLiteStatement statement, HistorySearches value) {
        // Only time_stamp is bound, so any row with this timestamp is deleted whatever its
        // query_search holds.
        statement.bindLong(1, value.getTimeStampInMillis());
    }

    HistorySearchesDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `history_searches` WHERE `time_stamp` = ?";
    }
}
