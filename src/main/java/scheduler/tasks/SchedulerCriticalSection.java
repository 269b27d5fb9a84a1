/*
 * Wraps one scheduling step as a SynchronizationGuard critical section: the constructor captures a
 * DefaultScheduler, a TransportContext and an EventInternal, and execute hands all three unchanged
 * to DefaultScheduler.b when the guard runs it. The section always yields null, so the guard
 * returns no useful value to its caller.
 */
package scheduler.tasks;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class SchedulerCriticalSection implements SynchronizationGuard.CriticalSection {
    public final DefaultScheduler scheduler;
    public final TransportContext transportContext;
    public final EventInternal event;

    public SchedulerCriticalSection(DefaultScheduler defaultScheduler, TransportContext transportContext, EventInternal eventInternal) {
        this.scheduler = defaultScheduler;
        this.transportContext = transportContext;
        this.event = eventInternal;
    }

    @Override
    public final Object execute() {
        DefaultScheduler.b(this.scheduler, this.transportContext, this.event);
        return null;
    }
}
