/*
 * Holds the reusable DELETE statement that removes rows by customer id; the caller binds parameter
 * 1 and releases the statement afterwards.
 */
package group.flowbird.mpp.db.parkFacility.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class ParkFacilityDeleteByCustomerIdStatement extends SharedSQLiteStatement {
    ParkFacilityDeleteByCustomerIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM park_facility WHERE customer_id = ?";
    }
}
