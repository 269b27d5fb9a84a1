/*
 * Reusable Room statement that empties the history_searches table; it binds no arguments and
 * removes every row.
 */
package group.flowbird.mpp.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllStatement extends SharedSQLiteStatement {

    DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM history_searches";
    }
}
