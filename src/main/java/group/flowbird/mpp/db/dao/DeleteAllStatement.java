/*
 * Shared statement that empties the event table; EventDao_Impl acquires it, runs it inside a
 * transaction and releases it.
 */
package group.flowbird.mpp.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllStatement extends SharedSQLiteStatement {
    DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM event";
    }
}
