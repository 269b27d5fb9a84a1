package group.flowbird.easytick.sdk.schedule.cash.database.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Last result of a scheduled task, one row per task name. The status holds a TaskResultStatus
 * constant name.
 */
@Entity
public class StoredTask {

    @PrimaryKey
    @NonNull
    private String name;

    private String status;

    private long time;

    public StoredTask(@NonNull String name, String status, long time) {
        this.name = name;
        this.status = status;
        this.time = time;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }
}
