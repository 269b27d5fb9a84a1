/*
 * Schedules tasks as one-time WorkManager jobs, each tagged with the task name, and cancels any
 * earlier jobs with that tag first. It reads results back from the injected task storage. The
 * delay comes either directly from the task or from the gap between now and the task's target
 * time. The context is held weakly, so once it has been collected every public method either does
 * nothing or returns null.
 */
package group.flowbird.easytick.sdk.schedule.manager;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;

import group.flowbird.easytick.sdk.schedule.cash.data.result.TaskResult;
import group.flowbird.easytick.sdk.schedule.cash.interfaces.ITaskStorage;
import group.flowbird.easytick.sdk.schedule.manager.interfaces.TaskManager;
import group.flowbird.easytick.sdk.schedule.manager.task.base.InDurationTask;
import group.flowbird.easytick.sdk.schedule.manager.task.base.PreciseTimeTask;
import group.flowbird.easytick.sdk.schedule.manager.task.interfaces.Task;
import group.flowbird.lordeno.sdk.schedule.manager.work.TaskWorker;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class WorkTaskManager implements TaskManager {
    /**
     * Held weakly so this manager does not keep the context from being garbage collected.
     */
    private WeakReference<Context> weakReference;
    private ITaskStorage mTaskStorage;

    public WorkTaskManager(Context context, ITaskStorage mTaskStorage) {
        weakReference = new WeakReference<>(context);
        this.mTaskStorage = mTaskStorage;
    }

    /**
     * Builds a one-shot request for the task's worker class, tagged and carrying the task's
     * arguments. The caller adds the initial delay.
     */
    private WorkRequest.Builder getRequest(Task task) {
        Class<? extends Worker> executableClass
                = task.getExecutableClass();
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(executableClass);
        return applyParams(builder, task);
    }

    @Override
    public void cancelTask(Task task) {
        if (weakReference.get() == null)
            return;
        cancelTaskByName(task.taskName());
    }

    @Override
    public void cancelTaskByName(String name) {
        if (weakReference.get() == null)
            return;
        // Cancels every job that carries this tag, so all jobs queued under the same task name
        // stop.
        WorkManager.getInstance(weakReference.get())
                .cancelAllWorkByTag(name);
    }

    @Override
    public TaskResult getResultByTaskName(String name) {
        if (weakReference.get() == null)
            return null;
        // Answers only from storage and does not query WorkManager about job state.
        return mTaskStorage.getTaskResult(name);
    }

    @Override
    public void putInDurationTask(InDurationTask task) {
        if (weakReference.get() == null)
            return;
        // Cancelling first means that scheduling a name again replaces the earlier job instead of
        // adding a second one.
        cancelTask(task);

        WorkRequest.Builder builder = getRequest(task);
        // The task supplies its own delay, which is read here as milliseconds.
        builder.setInitialDelay(task.calculateAfterDuration(),
                TimeUnit.MILLISECONDS);
        WorkManager.getInstance(weakReference.get())
                .enqueue(builder.build());
    }

    @Override
    public void putPreciseTimeTask(PreciseTimeTask task) {
        if (weakReference.get() == null)
            return;
        cancelTask(task);
        WorkRequest.Builder builder = getRequest(task);
        // For example, a target of now + 60000 ms gives a delay of 60000 ms, and a target already
        // in the past gives a negative value.
        builder.setInitialDelay(
                calculateDeltaDuration(task.calculateAtTime()), TimeUnit.MILLISECONDS);
        WorkManager.getInstance(weakReference.get()).enqueue(builder.build());
    }

    private WorkRequest.Builder applyParams(WorkRequest.Builder builder, Task task) {
        // cancelTaskByName matches on this tag; the input data is what the worker receives.
        return builder.addTag(task.taskName())
                .setInputData(TaskWorker.getArguments(task));
    }

    // Milliseconds remaining from now until the given point in time
    private long calculateDeltaDuration(long atTime) {
        Calendar calendar = Calendar.getInstance();
        // Calendar gives epoch milliseconds, so atTime must use the same scale.
        return atTime - calendar.getTimeInMillis();
    }
}
