/*
 * Deletes a park facility row by matching only the entity's customer id; the Room base class takes
 * the statement from createQuery and calls bind for each entity before executing it.
 */
package group.flowbird.mpp.db.parkFacility.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;

final class ParkFacilityDeleteAdapter extends EntityDeletionOrUpdateAdapter<ParkFacilityLocal> {
    ParkFacilityDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM `park_facility` WHERE `customer_id` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public void bind(SupportSQLiteStatement stmt, ParkFacilityLocal value) {
        // A null customer id binds NULL, which matches no row under =.
        if (value.getCustomerId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getCustomerId());
        }
    }
}
