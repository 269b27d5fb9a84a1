/*
 * Reusable Room statement that deletes history rows whose query_search matches argument 1 with
 * LIKE, so % and _ act as wildcards.
 */
package group.flowbird.mpp.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteByQueryStatement extends SharedSQLiteStatement {

    DeleteByQueryStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM history_searches WHERE query_search LIKE ?";
    }
}
