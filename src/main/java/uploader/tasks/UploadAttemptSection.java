/*
 * Holds an Uploader, a TransportContext and an attempt count for a SynchronizationGuard critical
 * section; execute forwards them unchanged to Uploader.h and yields null to the guard.
 */
package uploader.tasks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadAttemptSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attempt;

    public UploadAttemptSection(Uploader uploader, TransportContext transportContext, int attempt) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        Uploader.h(uploader, transportContext, attempt);
        return null;
    }
}
