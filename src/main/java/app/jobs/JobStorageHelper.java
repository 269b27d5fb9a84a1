/*
 * Sets on a JobInfo builder whether the job requires storage not to be low.
 */
package app.jobs;

import android.app.job.JobInfo;

public final class JobStorageHelper {

    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresStorageNotLow(value);
    }
}
