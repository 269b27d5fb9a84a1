/*
 * Rewrites an existing event row from an Event. Room calls bind for each entity passed to handle,
 * filling fifteen SET parameters in column order and a sixteenth for the WHERE clause. update in
 * EventDao_Impl wraps the call in a transaction.
 */
package group.flowbird.mpp.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.model.pojo.events.Event;
import group.flowbird.mpp.model.pojo.events.VenueWithinEvent;

final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<Event> {
    UpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation abort this statement, undo its change and raise an
        // error, which fails the Completable in EventDao_Impl.
        return "UPDATE OR ABORT `event` SET `time_stamp` = ?,`id` = ?,`name` = ?,`type` = ?,`start_time` = ?,`end_time` = ?,`timezone` = ?,`venue_id` = ?,`venue_name` = ?,`venue_address` = ?,`venue_city` = ?,`venue_state` = ?,`venue_postalCode` = ?,`venue_latitude` = ?,`venue_longitude` = ? WHERE `time_stamp` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Event entity) {
        // Parameters 1 and 16 both come from getTimeStamp, so the row is found by its timestamp
        // and that value is written back unchanged. An event with a null timestamp matches no row,
        // since time_stamp = NULL is never true.
        if (entity.getTimeStamp() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getTimeStamp());
        }

        statement.bindLong(2, entity.getId());
        if (entity.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getName());
        }

        if (entity.getType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getType());
        }

        if (entity.getStartTime() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getStartTime());
        }

        if (entity.getEndTime() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getEndTime());
        }

        if (entity.getTimezone() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getTimezone());
        }

        // Venue handling matches InsertAdapter, so update and insert write identical column values
        // for the same event.
        VenueWithinEvent venue = entity.getVenue();
        if (venue != null) {
            statement.bindLong(8, venue.getId());
            if (venue.getName() == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, venue.getName());
            }

            if (venue.getAddress() == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, venue.getAddress());
            }

            if (venue.getCity() == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, venue.getCity());
            }

            if (venue.getState() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, venue.getState());
            }

            if (venue.getPostalCode() == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, venue.getPostalCode());
            }

            if (venue.getLatitude() == null) {
                statement.bindNull(14);
            } else {
                statement.bindDouble(14, venue.getLatitude());
            }

            if (venue.getLongitude() == null) {
                statement.bindNull(15);
            } else {
                statement.bindDouble(15, venue.getLongitude());
            }
        } else {
            // Clearing all eight venue columns keeps a reused statement from carrying the previous
            // entity's venue, and the row then reads back with a null venue.
            statement.bindNull(8);
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
        }

        // Parameter 16 feeds the WHERE clause; like the others it is bound on every call, so no
        // earlier entity's key lingers.
        if (entity.getTimeStamp() == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, entity.getTimeStamp());
        }
    }

}
