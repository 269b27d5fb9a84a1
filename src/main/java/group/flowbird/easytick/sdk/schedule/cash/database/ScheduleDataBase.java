/*
 * Defines a Room database that holds the StoredTask table at schema version 1 and exposes its DAO.
 * Room generates the implementation of this abstract class.
 */
package group.flowbird.easytick.sdk.schedule.cash.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import group.flowbird.easytick.sdk.schedule.cash.database.model.StoredTask;
import group.flowbird.easytick.sdk.schedule.cash.database.source.TaskDAO;

@Database(entities = {StoredTask.class}, version = 1, exportSchema = false)
public abstract class ScheduleDataBase extends RoomDatabase {
    public abstract TaskDAO taskDAO();
}
