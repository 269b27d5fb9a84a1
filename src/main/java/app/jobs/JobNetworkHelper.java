/*
 * Sets the network the job requires on a JobInfo builder, taken from the given NetworkRequest.
 */
package app.jobs;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobNetworkHelper {

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }
}
