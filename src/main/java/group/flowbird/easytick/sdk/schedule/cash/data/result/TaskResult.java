/*
 * Holds a task's outcome together with a time value; both are set only in the constructor, and
 * there are no setters.
 */
package group.flowbird.easytick.sdk.schedule.cash.data.result;

public class TaskResult {
    private TaskResultStatus status;
    private long time;

    public TaskResult(TaskResultStatus status, long time) {
        this.status = status;
        this.time = time;
    }

    public TaskResultStatus getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }
}
