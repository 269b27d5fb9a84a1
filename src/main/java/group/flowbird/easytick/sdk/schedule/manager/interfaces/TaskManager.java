/*
 * Scheduling contract: queue a task after a delay or at a set time, cancel it by object or by
 * name, and read its last saved result.
 */
package group.flowbird.easytick.sdk.schedule.manager.interfaces;

import group.flowbird.easytick.sdk.schedule.cash.data.result.TaskResult;
import group.flowbird.easytick.sdk.schedule.manager.task.base.InDurationTask;
import group.flowbird.easytick.sdk.schedule.manager.task.base.PreciseTimeTask;
import group.flowbird.easytick.sdk.schedule.manager.task.interfaces.Task;

public interface TaskManager {
    void putInDurationTask(InDurationTask task);
    void putPreciseTimeTask(PreciseTimeTask task);
    void cancelTask(Task task);
    void cancelTaskByName(String name);
    TaskResult getResultByTaskName(String name);
}
