/*
 * Routes a click to one of five handlers chosen by the integer kind; each receives two stored
 * objects and the clicked view. The casts happen at click time. The constructor therefore accepts
 * any pair, and a mismatch shows up only as a ClassCastException when the view is tapped.
 */
package app.clicks;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.PublicTransportRoadmapViewHolder;

import group.flowbird.mpp.activities.MainActivity;
import group.flowbird.mpp.adapters.ParkingSearchAdapter;
import group.flowbird.mpp.databinding.AutoRechargeSettingsFragmentBinding;
import group.flowbird.mpp.enumeration.ProductType;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;
import group.flowbird.mpp.fragments.epurse.EPurseAutoTopUpFragment;
import group.flowbird.mpp.model.pojo.map.pos.Pos;

public final class ViewActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    public ViewActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                JourneysFragment.q((JourneysFragment) this.target, (AppCompatImageView) this.extra, view);
                return;
            case 1:
                PublicTransportRoadmapViewHolder.e((RoadmapItemModel) this.target, (PublicTransportRoadmapViewHolder) this.extra, view);
                return;
            // For kind 2 the target is a Pos model rather than a screen, and the activity travels
            // as extra.
            case 2:
                ParkingSearchAdapter.PosViewHolder.handlePosClick((Pos) this.target, (MainActivity) this.extra, view);
                return;
            case 3:
                BookmarkEditFragment.handleClick((BookmarkEditFragment) this.target, (ProductType) this.extra, view);
                return;
            // Kind 4 and every unlisted value need an EPurseAutoTopUpFragment as target and an
            // AutoRechargeSettingsFragmentBinding as extra.
            default:
                EPurseAutoTopUpFragment.handleClick((EPurseAutoTopUpFragment) this.target, (AutoRechargeSettingsFragmentBinding) this.extra, view);
                return;
        }
    }
}
