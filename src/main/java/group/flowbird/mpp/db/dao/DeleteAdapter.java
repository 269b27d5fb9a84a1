/*
 * Deletes one stored event by matching its timestamp; Room prepares createQuery's statement and
 * calls bind for each entity passed to handle.
 */
package group.flowbird.mpp.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.model.pojo.events.Event;

final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<Event> {
    DeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `event` WHERE `time_stamp` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Event entity) {
        // A null timestamp binds NULL, and time_stamp = NULL is never true in SQL, so such an
        // event deletes no row.
        if (entity.getTimeStamp() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getTimeStamp());
        }
    }
}
