/*
 * Holds the reusable statement that empties the country table; CountryDao_Impl.deleteAll checks it
 * out and releases it.
 */
package group.flowbird.mpp.db.country.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class CountryDeleteAllStatement extends SharedSQLiteStatement {
    CountryDeleteAllStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM country";
    }
}
