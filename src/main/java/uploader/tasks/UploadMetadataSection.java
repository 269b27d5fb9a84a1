/*
 * Critical section that stores an Uploader with a metadata map, held by reference rather than
 * copied, and hands both to Uploader.c when the guard runs it, returning null.
 */
package uploader.tasks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.HashMap;
import java.util.Map;

public final class UploadMetadataSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final Map metadata;

    public UploadMetadataSection(Uploader uploader, HashMap hashMap) {
        this.uploader = uploader;
        this.metadata = hashMap;
    }

    @Override
    public final Object execute() {
        Uploader.c(uploader, metadata);
        return null;
    }
}
