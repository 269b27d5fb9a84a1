/*
 * Maps pages of a vehicle query into LocalVehicle objects. LimitOffsetDataSource fetches each page
 * by limit and offset and passes its cursor to convertRows. convertRows finds the ten columns by
 * name and builds one LocalVehicle per row, in cursor order.
 */
package group.flowbird.mpp.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;

import java.util.ArrayList;
import java.util.List;

final class LocalVehicleDataSource extends LimitOffsetDataSource<LocalVehicle> {
    LocalVehicleDataSource(RoomDatabase database, RoomSQLiteQuery query, String... tables) {
        // Same settings as EventDataSource: no transaction around page loads, and the table
        // observer is registered at construction.
        super(database, query, false, true, tables);
    }

    @Override
    protected final List<LocalVehicle> convertRows(Cursor cursor) {
        // Column positions are resolved once per page and throw if a column is missing from the
        // query's result.
        int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
        int plateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plate");
        int countryPlateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryPlate");
        int regionPlateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionPlate");
        int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
        int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
        int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
        int isExternalTicketNotificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isExternalTicketNotification");
        ArrayList<LocalVehicle> vehicles = new ArrayList<>(cursor.getCount());

        while(cursor.moveToNext()) {
            // order is a nullable Integer, so a NULL column stays null rather than becoming 0.
            Integer order = null;
            boolean hasOrder;
            if (cursor.isNull(orderIndex)) {
                hasOrder = false;
            } else {
                hasOrder = true;
            }

            if (hasOrder) {
                order = cursor.getInt(orderIndex);
            }

            int id = cursor.getInt(idIndex);
            // category starts as null and is overwritten further down only when its column is not
            // NULL, while the other text fields use an explicit if/else.
            String category = null;
            String label;
            if (cursor.isNull(labelIndex)) {
                label = null;
            } else {
                label = cursor.getString(labelIndex);
            }

            String plate;
            if (cursor.isNull(plateIndex)) {
                plate = null;
            } else {
                plate = cursor.getString(plateIndex);
            }

            String countryPlate;
            if (cursor.isNull(countryPlateIndex)) {
                countryPlate = null;
            } else {
                countryPlate = cursor.getString(countryPlateIndex);
            }

            String regionPlate;
            if (cursor.isNull(regionPlateIndex)) {
                regionPlate = null;
            } else {
                regionPlate = cursor.getString(regionPlateIndex);
            }

            // Columns are read by index, so reading category after regionPlate does not change the
            // result.
            if (!cursor.isNull(categoryIndex)) {
                category = cursor.getString(categoryIndex);
            }

            // Booleans are stored as integers: any nonzero value becomes true and 0 becomes false.
            boolean isDefault;
            if (cursor.getInt(isDefaultIndex) != 0) {
                isDefault = true;
            } else {
                isDefault = false;
            }

            boolean isFavorite;
            if (cursor.getInt(isFavoriteIndex) != 0) {
                isFavorite = true;
            } else {
                isFavorite = false;
            }

            boolean isExternalTicketNotification;
            if (cursor.getInt(isExternalTicketNotificationIndex) != 0) {
                isExternalTicketNotification = true;
            } else {
                isExternalTicketNotification = false;
            }

            vehicles.add(new LocalVehicle(order, id, label, plate, countryPlate, regionPlate, category, isDefault, isFavorite, isExternalTicketNotification));
        }

        // An empty page returns an empty list.
        return vehicles;
    }
}
