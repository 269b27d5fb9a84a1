/*
 * Defines a storage contract keyed by task name that can remove, read or write a task's latest
 * result.
 */
package group.flowbird.easytick.sdk.schedule.cash.interfaces;

import group.flowbird.easytick.sdk.schedule.cash.data.result.TaskResult;

public interface ITaskStorage {
    void deleteTask(String name);
    TaskResult getTaskResult(String name);
    void saveTaskResult(String name, TaskResult result);
}
