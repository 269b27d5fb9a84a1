/*
 * Binds every column of a park facility entity to an INSERT OR REPLACE statement that the Room
 * insertion adapter reuses for single and batch inserts. Because of OR REPLACE, a row that clashes
 * with an existing one on a unique or primary key replaces it instead of making the insert fail.
 */
package group.flowbird.mpp.db.parkFacility.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal;

final class ParkFacilityInsertAdapter extends EntityInsertionAdapter<ParkFacilityLocal> {
    ParkFacilityInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // The placeholder order here must match the parameter indexes in bind, running from
        // customer_id at 1 to is_event_reservation_active at 11.
        return "INSERT OR REPLACE INTO `park_facility` (`customer_id`,`id`,`theme`,`country`,`timezone`,`name`,`latitude`,`longitude`,`radius`,`is_reservation_active`,`is_event_reservation_active`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement stmt, ParkFacilityLocal value) {
        // Android's bindString does not accept null, so each nullable text field goes through
        // bindNull instead.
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
        // Coordinates and radius are primitives in the entity and are bound with no null check.
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindDouble(9, value.getRadius());
        // A nullable boolean becomes 1 for true, 0 for false or NULL when absent, matching how the
        // DAO reads it back.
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
    }
}
