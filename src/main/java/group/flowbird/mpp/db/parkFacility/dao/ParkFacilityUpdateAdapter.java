/*
 * Binds a park facility entity to an UPDATE OR REPLACE statement that rewrites all eleven columns
 * of the row whose customer_id equals the entity's customer id. The first eleven parameters carry
 * the new values and the twelfth selects the row; both the first and the twelfth come from the
 * same field, so the key value stays the same. OR REPLACE makes a uniqueness conflict caused by
 * the new values replace the conflicting row instead of failing.
 */
package group.flowbird.mpp.db.parkFacility.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;

final class ParkFacilityUpdateAdapter extends EntityDeletionOrUpdateAdapter<ParkFacilityLocal> {
    ParkFacilityUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // The column order in SET must match bind indexes 1 through 11, and the WHERE placeholder
        // is index 12.
        return "UPDATE OR REPLACE `park_facility` SET `customer_id` = ?,`id` = ?,`theme` = ?,`country` = ?,`timezone` = ?,`name` = ?,`latitude` = ?,`longitude` = ?,`radius` = ?,`is_reservation_active` = ?,`is_event_reservation_active` = ? WHERE `customer_id` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public void bind(SupportSQLiteStatement stmt, ParkFacilityLocal value) {
        if (value.getCustomerId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getCustomerId());
        }
        if (value.getId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getId());
        }
        if (value.getTheme() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getTheme());
        }
        if (value.getCountry() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getCountry());
        }
        if (value.getTimezone() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getTimezone());
        }
        if (value.getName() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getName());
        }
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindDouble(9, value.getRadius());
        // Booleans are written as 1, 0 or NULL, the same encoding the insert adapter uses and the
        // DAO read expects.
        Integer _tmp = value.isReservationActive() == null ? null : Integer.valueOf(value.isReservationActive().booleanValue() ? 1 : 0);
        if (_tmp == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindLong(10, _tmp.intValue());
        }
        Integer _tmp_1 = value.isEventReservationActive() != null ? Integer.valueOf(value.isEventReservationActive().booleanValue() ? 1 : 0) : null;
        if (_tmp_1 == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindLong(11, _tmp_1.intValue());
        }
        // The customer id is bound again for the WHERE clause; a null id binds NULL, so no row is
        // updated.
        if (value.getCustomerId() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getCustomerId());
        }
    }
}
