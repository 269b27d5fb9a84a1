/*
 * Sets on a JobInfo builder whether the job requires the battery not to be low.
 */
package app.jobs;

import android.app.job.JobInfo;

public final class JobBatteryHelper {

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresBatteryNotLow(value);
    }
}
