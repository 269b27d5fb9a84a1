/*
 * Update adapter that rewrites the history row whose time_stamp equals the entity's, and aborts
 * with an exception on a constraint violation.
 */
package group.flowbird.mpp.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.entities.HistorySearches;

final class HistorySearchesUpdateAdapter extends EntityDeletionOrUpdateAdapter<HistorySearches> {
    @Override
    public final void bind(SupportSQLiteStatement statement, HistorySearches value) {
        statement.bindLong(1, value.getTimeStampInMillis());
        if (value.getQuery() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getQuery());
        }
        // Argument 3 reuses the entity's own timestamp as the lookup key, so argument 1 sets
        // time_stamp to its current value and in effect only query_search changes.
        statement.bindLong(3, value.getTimeStampInMillis());
    }

    HistorySearchesUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `history_searches` SET `time_stamp` = ?,`query_search` = ? WHERE `time_stamp` = ?";
    }
}
