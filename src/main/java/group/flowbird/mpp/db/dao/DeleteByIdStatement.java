/*
 * Shared statement that deletes events whose id matches its single argument; EventDao_Impl binds
 * the int id at index 1.
 */
package group.flowbird.mpp.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteByIdStatement extends SharedSQLiteStatement {
    DeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM event WHERE id LIKE ?";
    }
}
