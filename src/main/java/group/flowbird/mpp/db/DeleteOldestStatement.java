/*
 * Trims the history by deleting the rows with the smallest time_stamp, but only while the table
 * holds more than five rows: six rows drop to five, and five rows stay.
 */
package group.flowbird.mpp.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteOldestStatement extends SharedSQLiteStatement {

    DeleteOldestStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM history_searches WHERE time_stamp = (SELECT MIN(time_stamp) FROM history_searches) AND (SELECT count(*) FROM history_searches) > 5";
    }
}
