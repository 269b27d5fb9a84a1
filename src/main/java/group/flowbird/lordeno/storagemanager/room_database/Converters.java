/*
 * Room type converters between Date and an epoch-millisecond Long, applied to every Date column;
 * null maps to null in both directions, so dates stay optional.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.room.TypeConverter;

import java.util.Date;

class Converters {

    @TypeConverter
    public static Long dateToTimeStamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date fromTimeStamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
