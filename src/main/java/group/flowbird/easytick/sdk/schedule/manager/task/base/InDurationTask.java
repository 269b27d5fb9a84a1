/*
 * A task that runs after a delay it computes itself, in milliseconds.
 */
package group.flowbird.easytick.sdk.schedule.manager.task.base;

import group.flowbird.easytick.sdk.schedule.manager.task.interfaces.Task;

public interface InDurationTask extends Task {
    long calculateAfterDuration();
}
