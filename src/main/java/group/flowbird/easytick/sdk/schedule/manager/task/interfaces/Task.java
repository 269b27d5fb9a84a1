/*
 * Describes a schedulable job: its name, its worker class, its repeat and cron settings and its
 * JSON form, plus constant key names for these fields.
 */
package group.flowbird.easytick.sdk.schedule.manager.task.interfaces;

import androidx.work.Worker;

public interface Task {
    String KEY_CRONTAB = "KEY_CRONTAB";
    String KEY_IS_OPEN = "KEY_IS_OPEN";
    String KEY_NAME = "KEY_NAME";
    String KEY_REPEAT_INTERVAL = "KEY_REPEAT_INTERVAL";
    String KEY_CLASS = "KEY_CLASS";
    String KEY_IS_REPEATABLE = "KEY_IS_REPEATABLE";
    String crontabExpression();
    boolean isApplyOnlyOpen();
    String taskName();
    String toJson();
    long repeatableInterval();
    boolean isRepeatable();
    Class<? extends Worker> getExecutableClass();
}
