/*
 * Persists the latest result of each named task in a Room database, converting TaskResult objects
 * to rows and back. Saving goes through a replace-on-conflict insert. Reading a name with no row
 * gives NOT_EXECUTE at time 0 instead of null.
 */
package group.flowbird.easytick.sdk.schedule.cash;

import android.content.Context;

import androidx.room.Room;

import group.flowbird.easytick.sdk.schedule.cash.data.result.TaskResult;
import group.flowbird.easytick.sdk.schedule.cash.data.result.TaskResultStatus;
import group.flowbird.easytick.sdk.schedule.cash.database.ScheduleDataBase;
import group.flowbird.easytick.sdk.schedule.cash.database.model.StoredTask;
import group.flowbird.easytick.sdk.schedule.cash.interfaces.ITaskStorage;

public class DataBaseTaskStorage implements ITaskStorage {
    private ScheduleDataBase dataBase;

    public DataBaseTaskStorage(Context context) {
        // Main-thread queries are allowed so every method here can run synchronously on the
        // caller's thread. Destructive migration means a schema version change drops the stored
        // results instead of failing.
        ScheduleDataBase dataBase = Room.databaseBuilder(context,
                ScheduleDataBase.class, "task_schedule_database")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
        this.dataBase = dataBase;
    }

    /**
     * A null row means no result was ever saved under that name.
     */
    private TaskResult mapStoredTask(StoredTask task) {
        if (task == null)
            return new TaskResult(TaskResultStatus.NOT_EXECUTE, 0L);

        // The status column holds the enum constant name written by saveTaskResult; valueOf throws
        // IllegalArgumentException for any other string.
        TaskResultStatus status = TaskResultStatus.valueOf(task.getStatus());
        return new TaskResult(status, task.getTime());
    }


    @Override
    public void deleteTask(String name) {
        dataBase.taskDAO().deleteByName(name);
    }

    @Override
    public TaskResult getTaskResult(String name) {
        return mapStoredTask(dataBase.taskDAO().getTask(name));
    }

    @Override
    public void saveTaskResult(String name, TaskResult result) {
        // The status is written with toString, which for this enum is the constant name that
        // valueOf reads back.
        dataBase.taskDAO().saveBasket(
                new StoredTask(name, result.getStatus().toString(), result.getTime()));
    }
}
