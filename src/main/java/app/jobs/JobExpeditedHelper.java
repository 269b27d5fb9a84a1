/*
 * Marks the job being built as expedited, always passing true.
 */
package app.jobs;

import android.app.job.JobInfo;

public final class JobExpeditedHelper {

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
