/*
 * Sends a click to one of four handlers chosen by the integer kind; each handler takes two stored
 * objects plus the clicked view. Both objects are typed as Object and cast only in onClick, so
 * their types must match what the selected kind expects, or the click throws ClassCastException.
 */
package app.clicks;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.PublicTransportRoadmapViewHolder;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.fragments.ParkingMapFragment;
import group.flowbird.mpp.fragments.tickets.arrive.active.ActiveArriveTicketDetails;
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel;

public final class ItemActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    /**
     * The kind comes first here, unlike the single-object listeners in this package, where it is
     * the last argument.
     */
    public ItemActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                JourneysFragment.z((JourneysFragment) this.target, (AppCompatImageView) this.extra, view);
                return;
            case 1:
                // Case 1 uses target for the model and extra for the view holder, the reverse of
                // the other cases, where target is the owning screen.
                PublicTransportRoadmapViewHolder.a((RoadmapItemModel) this.target, (PublicTransportRoadmapViewHolder) this.extra, view);
                return;
            case 2:
                ParkingMapFragment.handleActivityClick((ParkingMapFragment) this.target, (AbstractActivity) this.extra, view);
                return;
            // Kind 3 and every other unmatched value end up here.
            default:
                ActiveArriveTicketDetails.handleClick((ActiveArriveTicketDetails) this.target, (ArriveBaseInfoModel) this.extra, view);
                return;
        }
    }
}
