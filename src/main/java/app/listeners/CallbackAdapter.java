/*
 * One class serves as scroll-change, refresh and success listener, and each callback forwards to a
 * handler on the single stored owner. Each callback casts owner to a different type. An instance
 * therefore works only for the callback matching the owner type it was built with; invoking
 * another callback throws ClassCastException.
 */
package app.listeners;

import android.location.Location;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter.GuidancePagerViewHolder;

import group.flowbird.mpp.helpers.FusedLocationManager;
import group.flowbird.transit.fragment.viewpager.InactiveTicketTransitListFragment;

public final class CallbackAdapter implements NestedScrollView.OnScrollChangeListener, OnSuccessListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object owner;

    public CallbackAdapter(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onRefresh() {
        InactiveTicketTransitListFragment.handleRefresh((InactiveTicketTransitListFragment) this.owner);
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        GuidancePagerViewHolder.b((GuidancePagerViewHolder) this.owner, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * The success result arrives as Object and is cast to Location before being forwarded, so the
     * task must produce a Location.
     */
    @Override
    public final void onSuccess(Object location) {
        FusedLocationManager.handleLocation((FusedLocationManager) this.owner, (Location) location);
    }
}
