/*
 * Dispatches a click to one of six handlers chosen by kind; each receives the two stored objects
 * and the clicked view. There are two constructors. The general one takes the kind plus both
 * objects, and the other fixes the kind to 2 for the roadmap view holder. The casts run only on
 * click, so objects that do not match the expected types for their kind fail at that point.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidancePublicTransportBinding;
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter.GuidancePagerViewHolder;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.PublicTransportRoadmapViewHolder;

import group.flowbird.mpp.activities.NoTitleActivity;
import group.flowbird.mpp.adapters.ParkingSearchAdapter;
import group.flowbird.mpp.databinding.TransitCheckoutBinding;
import group.flowbird.mpp.fragments.events.EventsListFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;

public final class MultiClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public MultiClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * The holder goes into second and the model into first, which is the layout case 2 reads back,
     * so this constructor and the general one with kind 2 behave alike.
     */
    public MultiClickListener(PublicTransportRoadmapViewHolder publicTransportRoadmapViewHolder, RoadmapItemModel roadmapItemModel) {
        this.kind = 2;
        this.second = publicTransportRoadmapViewHolder;
        this.first = roadmapItemModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GuidancePagerViewHolder.a((RoadmapItemModel) this.first, (NavitiaJourneyHolderGuidancePublicTransportBinding) this.second, view);
                return;
            case 1:
                JourneysFragment.n((JourneysFragment) this.first, (AppCompatImageView) this.second, view);
                return;
            case 2:
                // Case 2 is reached from either constructor, and this branch reads second as the
                // holder and first as the model.
                PublicTransportRoadmapViewHolder publicTransportRoadmapViewHolder = (PublicTransportRoadmapViewHolder) this.second;
                PublicTransportRoadmapViewHolder.d((RoadmapItemModel) this.first, publicTransportRoadmapViewHolder, view);
                return;
            case 3:
                ParkingSearchAdapter.PosViewHolder.handleClick((ParkingSearchAdapter) this.first, (ParkingSearchAdapter.PosViewHolder) this.second, view);
                return;
            case 4:
                EventsListFragment.handleClick((NoTitleActivity) this.first, (EventsListFragment) this.second, view);
                return;
            // Kind 5 and every other unmatched value require a TransitTicketBuyPassCartFragment
            // and its TransitCheckoutBinding.
            default:
                TransitTicketBuyPassCartFragment.handleCheckoutClick((TransitTicketBuyPassCartFragment) this.first, (TransitCheckoutBinding) this.second, view);
                return;
        }
    }
}
