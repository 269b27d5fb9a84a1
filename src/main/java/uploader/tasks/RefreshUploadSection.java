/*
 * One object serves two callbacks over a single untyped target: execute casts it to Uploader and
 * calls Uploader.i, while onRefresh casts it to AbstractPagingRecyclerFragment and calls
 * onRefreshTriggered, so each instance must be used only through the interface matching its
 * target, or the cast throws ClassCastException.
 */
package uploader.tasks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment;

public final class RefreshUploadSection implements SynchronizationGuard.CriticalSection, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public RefreshUploadSection(Object target) {
        this.target = target;
    }

    @Override
    public final Object execute() {
        Uploader.i((Uploader) this.target);
        return null;
    }

    @Override
    public final void onRefresh() {
        AbstractPagingRecyclerFragment.onRefreshTriggered((AbstractPagingRecyclerFragment) this.target);
    }
}
