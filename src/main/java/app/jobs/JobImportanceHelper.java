/*
 * Flags the job being built as important while the app is in the foreground.
 */
package app.jobs;

import android.app.job.JobInfo;

public final class JobImportanceHelper {

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
