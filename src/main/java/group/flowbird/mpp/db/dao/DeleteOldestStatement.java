/*
 * Shared statement that removes every row holding the smallest time_stamp, but only while the
 * table has more than 5 rows: with 6 rows the oldest goes, with 5 nothing does.
 */
package group.flowbird.mpp.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteOldestStatement extends SharedSQLiteStatement {
    DeleteOldestStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM event WHERE time_stamp = (SELECT MIN(time_stamp) FROM event) AND (SELECT count(*) FROM event) > 5";
    }
}
