/*
 * Captures an Uploader, a TransportContext and a timestamp so that a SynchronizationGuard can run
 * them later as one critical section; execute passes all three unchanged to Uploader.f and returns
 * null.
 */
package uploader.tasks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DelayedUploadSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final long timestamp;

    public DelayedUploadSection(Uploader uploader, TransportContext transportContext, long timestamp) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.timestamp = timestamp;
    }

    @Override
    public final Object execute() {
        Uploader.f(uploader, transportContext, timestamp);
        return null;
    }
}
