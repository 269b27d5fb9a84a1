/*
 * A task that runs at an absolute time, in epoch milliseconds.
 */
package group.flowbird.easytick.sdk.schedule.manager.task.base;

import group.flowbird.easytick.sdk.schedule.manager.task.interfaces.Task;

public interface PreciseTimeTask extends Task {
    long calculateAtTime();
}
