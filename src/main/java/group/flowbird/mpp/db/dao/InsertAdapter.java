/*
 * Writes one Event as a row of the event table. Room prepares createQuery's statement once and
 * calls bind for each entity. bind fills the fifteen 1-based parameters in the same order as the
 * column list, and insert in EventDao_Impl runs it inside a transaction.
 */
package group.flowbird.mpp.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.model.pojo.events.Event;
import group.flowbird.mpp.model.pojo.events.VenueWithinEvent;

final class InsertAdapter extends EntityInsertionAdapter<Event> {
    InsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE replaces an existing row that conflicts on a unique or primary key instead of
        // failing.
        return "INSERT OR REPLACE INTO `event` (`time_stamp`,`id`,`name`,`type`,`start_time`,`end_time`,`timezone`,`venue_id`,`venue_name`,`venue_address`,`venue_city`,`venue_state`,`venue_postalCode`,`venue_latitude`,`venue_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Event event) {
        // Null fields are bound with bindNull explicitly because the statement is reused across
        // entities, and an index left unbound would keep the previous event's value.
        if (event.getTimeStamp() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, event.getTimeStamp());
        }

        // id is bound unconditionally as a long, with no null branch.
        statement.bindLong(2, event.getId());

        if (event.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, event.getName());
        }

        if (event.getType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, event.getType());
        }

        if (event.getStartTime() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, event.getStartTime());
        }

        if (event.getEndTime() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, event.getEndTime());
        }

        if (event.getTimezone() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, event.getTimezone());
        }

        // The venue is flattened into the venue_* columns, parameters 8 to 15.
        VenueWithinEvent venue = event.getVenue();
        if (venue != null) {
            // The venue id is always bound, which is what lets EventDataSource tell a present
            // venue from an absent one.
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

            // Coordinates bind as doubles, matching the getDouble reads in EventDataSource.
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
            // A missing venue clears all eight venue columns, so none keeps the previous entity's
            // values and the row reads back with a null venue.
            statement.bindNull(8);
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
        }

    }
}
