/*
 * Runs a scheduled task as a WorkManager worker, using a task serialized as JSON into the worker's
 * input Data. getArguments writes that JSON, and doWork reads it back. doWork parses the JSON and
 * may refuse to run unless an app task is open. It then calls the subclass's execute(), records
 * SUCCESS or FAILURE under the task name, and, if the task is repeatable, enqueues a new
 * InDurationTask rebuilt from the same JSON. Those steps run in that order, and both saving and
 * rescheduling happen whatever execute returned.
 */
package group.flowbird.lordeno.sdk.schedule.manager.work;

import app.task.TaskJsonSerializer;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import group.flowbird.easytick.sdk.schedule.cash.DataBaseTaskStorage;
import group.flowbird.easytick.sdk.schedule.cash.data.result.TaskResult;
import group.flowbird.easytick.sdk.schedule.cash.data.result.TaskResultStatus;
import group.flowbird.easytick.sdk.schedule.cash.interfaces.ITaskStorage;
import group.flowbird.easytick.sdk.schedule.manager.WorkTaskManager;
import group.flowbird.easytick.sdk.schedule.manager.task.base.InDurationTask;
import group.flowbird.easytick.sdk.schedule.manager.task.interfaces.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public abstract class TaskWorker extends Worker {

    /**
     * The shared key for the task JSON: getArguments stores under it and parseInputData reads from
     * it, so both must keep using this name.
     */
    private static final String KEY_JSON_TASK = "KEY_JSON_TASK";
    private ITaskStorage taskStorage;

    public TaskWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // A storage instance is created per worker. saveResult uses it, and registerAgain passes
        // it to the WorkTaskManager.
        this.taskStorage = new DataBaseTaskStorage(context);
    }

    private void checkRepeatable(final JSONObject jsonObject) {
        Boolean isRepeatable = jsonGetBoolean(jsonObject, "KEY_IS_REPEATABLE");
        // Only an explicit true reschedules. A missing or non-boolean key gives null here and
        // nothing is queued.
        if (isRepeatable != null && isRepeatable) {
            registerAgain(jsonObject);
        }
    }

    /**
     * Builds the input Data for a worker of this kind. The task's own JSON is the only entry, and
     * doWork rebuilds everything from it.
     */
    public static Data getArguments(Task task) {
        return new Data.Builder()
                .putString(KEY_JSON_TASK, task.toJson())
                .build();
    }

    // True when one of the running tasks has an activity of this app as its base
    private boolean isRunning(Context ctx) {
        final ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (final ActivityManager.RunningTaskInfo task : tasks) {
            if (ctx.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null instead of false when the key is absent or not a boolean, so callers can tell
     * "not set" from false.
     */
    private Boolean jsonGetBoolean(final JSONObject jsonObject, final String keyName) {
        try {
            return jsonObject.getBoolean(keyName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Yields 0 when the key is absent or not numeric. The intervals read through here then become
     * zero.
     */
    private long jsonGetLong(final JSONObject jsonObject, final String keyName) {
        try {
            return jsonObject.getLong(keyName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Yields null when the key is absent.
     */
    private String jsonGetString(final JSONObject jsonObject, final String keyName) {
        try {
            return jsonObject.getString(keyName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Malformed JSON falls back to an empty object. Every later lookup then takes its default: no
     * open-app check, a null name and no repeat.
     */
    private JSONObject parseInputData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(getInputData().getString(KEY_JSON_TASK));
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }


    /**
     * The anonymous task reads each property from the finished task's JSON when asked. The new
     * task therefore carries the same name, class, flags, cron expression and interval.
     */
    private void registerAgain(final JSONObject jsonObject) {
        WorkTaskManager workTaskManager = new WorkTaskManager(getApplicationContext(), taskStorage);
        InDurationTask nextIn = new InDurationTask() {
            @Override
            public Class<? extends Worker> getExecutableClass() {
                try {
                    // KEY_CLASS must hold a fully qualified class name. If that class can't be
                    // loaded, null is returned instead of a worker class.
                    String clazzName = jsonGetString(jsonObject, "KEY_CLASS");
                    Class clazz = Class.forName(clazzName);
                    return clazz;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public boolean isApplyOnlyOpen() {
                Boolean isOnlyOpen = jsonGetBoolean(jsonObject, "KEY_IS_OPEN");
                if (isOnlyOpen != null) {
                    return isOnlyOpen.booleanValue();
                }
                return false;
            }

            @Override
            public boolean isRepeatable() {
                Boolean isRepeatable = jsonGetBoolean(jsonObject, "KEY_IS_REPEATABLE");
                if (isRepeatable != null) {
                    return isRepeatable.booleanValue();
                }
                return false;
            }

            // The delay before the next run is the repeat interval itself. A missing interval
            // gives 0.
            @Override
            public long calculateAfterDuration() {
                return jsonGetLong(jsonObject, "KEY_REPEAT_INTERVAL");
            }

            @Override
            public String crontabExpression() {
                return jsonGetString(jsonObject, "KEY_CRONTAB");
            }

            @Override
            public long repeatableInterval() {
                return jsonGetLong(jsonObject, "KEY_REPEAT_INTERVAL");
            }

            @Override
            public String taskName() {
                return jsonGetString(jsonObject, "KEY_NAME");
            }

            @Override
            public final String toJson() {
                // Re-serializes from these getters, so the next run's input again holds the keys
                // this worker reads.
                return TaskJsonSerializer.taskToJson(this);
            }

        };
        workTaskManager.putInDurationTask(nextIn);
    }

    /**
     * A null flag means no restriction. An only-open task with no open app task is reported as
     * failure, and doWork still records it and may reschedule it. Exceptions from execute become
     * failure instead of reaching WorkManager.
     */
    private Result run(final Boolean isApplyOnlyOpen) {
        Result result = null;
        try {
            if (null != isApplyOnlyOpen && isApplyOnlyOpen) {
                if (!isRunning(getApplicationContext())) {
                    result = Result.failure();
                    return result;
                }
            }


            result = execute();
        } catch (Exception e) {
            result = Result.failure();
        }
        return result;
    }

    /**
     * Anything that is not Result.Success, retry included, is stored as FAILURE. The result is
     * stamped with the current wall-clock time in milliseconds.
     */
    private void saveResult(final Result result, final String taskName) {
        TaskResultStatus taskResultStatus = TaskResultStatus.FAILURE;
        if (result instanceof Result.Success) {
            taskResultStatus = TaskResultStatus.SUCCESS;
        }
        TaskResult taskResult = new TaskResult(taskResultStatus, System.currentTimeMillis());
        taskStorage.saveTaskResult(taskName, taskResult);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @NonNull
    @Override
    public Result doWork() {
        JSONObject jsonObject = parseInputData();
        Boolean isApplyOnlyOpen = jsonGetBoolean(jsonObject, "KEY_IS_OPEN");
        Result result = run(isApplyOnlyOpen);
        saveResult(result, jsonGetString(jsonObject, "KEY_NAME"));
        checkRepeatable(jsonObject);
        return result;
    }

    /**
     * The subclass's actual work. Its Result is handed back to WorkManager unchanged unless it
     * throws.
     */
    protected abstract Result execute();
}
