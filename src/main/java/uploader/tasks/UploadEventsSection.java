/*
 * Critical section that passes the captured Uploader and events to Uploader.g when the guard runs
 * it, returning null; the Iterable is held by reference, so it is read at that time.
 */
package uploader.tasks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadEventsSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final Iterable events;

    public UploadEventsSection(Uploader uploader, Iterable iterable) {
        this.uploader = uploader;
        this.events = iterable;
    }

    @Override
    public final Object execute() {
        Uploader.g(uploader, events);
        return null;
    }
}
