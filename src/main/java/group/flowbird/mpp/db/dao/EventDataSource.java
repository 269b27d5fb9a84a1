/*
 * Turns pages of the event query into Event objects for paged lists. LimitOffsetDataSource runs
 * the query with a limit and offset for each page and hands that page's cursor to convertRows.
 * convertRows resolves column positions by name, then maps one Event, with an optional embedded
 * venue, per row. The columns read here are the fifteen that InsertAdapter and UpdateAdapter
 * write.
 */
package group.flowbird.mpp.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import group.flowbird.mpp.model.pojo.events.Event;
import group.flowbird.mpp.model.pojo.events.VenueWithinEvent;

import java.util.ArrayList;
import java.util.List;

final class EventDataSource extends LimitOffsetDataSource<Event> {
    EventDataSource(RoomDatabase database, RoomSQLiteQuery query, String... tables) {
        // false loads pages outside a transaction, and true registers the table observer at
        // construction rather than lazily.
        super(database, query, false, true, tables);
    }

    @Override
    protected final List<Event> convertRows(Cursor cursor) {
        // Indexes are looked up once per page; a missing column throws instead of reading the
        // wrong position.
        int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_stamp");
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
        int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
        int timezoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
        int venueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "venue_id");
        int venueNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "venue_name");
        int venueAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "venue_address");
        int venueCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "venue_city");
        int venueStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "venue_state");
        int venuePostalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "venue_postalCode");
        int venueLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "venue_latitude");
        int venueLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "venue_longitude");
        // Sized to this page's row count, since the cursor covers only one page.
        ArrayList<Event> events = new ArrayList<>(cursor.getCount());

        while(cursor.moveToNext()) {
            // The timestamp stays a nullable Long, so a NULL column yields null rather than 0.
            Long timeStamp = null;
            boolean hasTimeStamp;
            if (cursor.isNull(timeStampIndex)) {
                hasTimeStamp = false;
            } else {
                hasTimeStamp = true;
            }

            if (hasTimeStamp) {
                timeStamp = cursor.getLong(timeStampIndex);
            }

            int id = cursor.getInt(idIndex);
            String name;
            // Each nullable text column is checked with isNull first, so a stored NULL becomes a
            // Java null.
            if (cursor.isNull(nameIndex)) {
                name = null;
            } else {
                name = cursor.getString(nameIndex);
            }

            String type;
            if (cursor.isNull(typeIndex)) {
                type = null;
            } else {
                type = cursor.getString(typeIndex);
            }

            String startTime;
            if (cursor.isNull(startTimeIndex)) {
                startTime = null;
            } else {
                startTime = cursor.getString(startTimeIndex);
            }

            String endTime;
            if (cursor.isNull(endTimeIndex)) {
                endTime = null;
            } else {
                endTime = cursor.getString(endTimeIndex);
            }

            String timezone;
            if (cursor.isNull(timezoneIndex)) {
                timezone = null;
            } else {
                timezone = cursor.getString(timezoneIndex);
            }

            // The embedded venue is null only when all of its columns are null
            VenueWithinEvent venue;
            // A venue written by InsertAdapter always has venue_id bound from getId, so it reads
            // back non-null; a null venue was stored as eight NULLs and reads back as null.
            if (cursor.isNull(venueIdIndex) && cursor.isNull(venueNameIndex) && cursor.isNull(venueAddressIndex) && cursor.isNull(venueCityIndex) && cursor.isNull(venueStateIndex) && cursor.isNull(venuePostalCodeIndex) && cursor.isNull(venueLatitudeIndex) && cursor.isNull(venueLongitudeIndex)) {
                venue = null;
            } else {
                // Once any venue column is set, the venue is built, and each of its missing text
                // and coordinate columns stays null on its own.
                int venueId = cursor.getInt(venueIdIndex);
                String venueName;
                if (cursor.isNull(venueNameIndex)) {
                    venueName = null;
                } else {
                    venueName = cursor.getString(venueNameIndex);
                }

                String venueAddress;
                if (cursor.isNull(venueAddressIndex)) {
                    venueAddress = null;
                } else {
                    venueAddress = cursor.getString(venueAddressIndex);
                }

                String venueCity;
                if (cursor.isNull(venueCityIndex)) {
                    venueCity = null;
                } else {
                    venueCity = cursor.getString(venueCityIndex);
                }

                String venueState;
                if (cursor.isNull(venueStateIndex)) {
                    venueState = null;
                } else {
                    venueState = cursor.getString(venueStateIndex);
                }

                String venuePostalCode;
                if (cursor.isNull(venuePostalCodeIndex)) {
                    venuePostalCode = null;
                } else {
                    venuePostalCode = cursor.getString(venuePostalCodeIndex);
                }

                // Coordinates use boxed Double, so an absent latitude or longitude stays null
                // rather than 0.0.
                Double venueLatitude;
                if (cursor.isNull(venueLatitudeIndex)) {
                    venueLatitude = null;
                } else {
                    venueLatitude = cursor.getDouble(venueLatitudeIndex);
                }

                Double venueLongitude = null;
                if (!cursor.isNull(venueLongitudeIndex)) {
                    venueLongitude = cursor.getDouble(venueLongitudeIndex);
                }

                venue = new VenueWithinEvent(venueId, venueName, venueAddress, venueCity, venueState, venuePostalCode, venueLatitude, venueLongitude);
            }

            // Rows are appended in cursor order, so the query's newest-first ordering is kept.
            events.add(new Event(timeStamp, id, name, type, startTime, endTime, timezone, venue));
        }

        // An empty page yields an empty list.
        return events;
    }
}
