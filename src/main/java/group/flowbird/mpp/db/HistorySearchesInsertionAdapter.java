/*
 * Insertion adapter that writes a history entry's timestamp and query into history_searches; a row
 * that clashes on a unique constraint is replaced instead of failing.
 */
package group.flowbird.mpp.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.entities.HistorySearches;

final class HistorySearchesInsertionAdapter extends EntityInsertionAdapter<HistorySearches> {
    @Override
    public final void bind(SupportSQLiteStatement statement, HistorySearches value) {
        statement.bindLong(1, value.getTimeStampInMillis());
        // A null query is stored as SQL NULL because bindString cannot take null; the DAO's read
        // maps NULL back to null.
        if (value.getQuery() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getQuery());
        }
    }

    HistorySearchesInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `history_searches` (`time_stamp`,`query_search`) VALUES (?,?)";
    }
}
