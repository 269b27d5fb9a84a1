/*
 * Routes a click to one of two static handlers by kind, passing three stored values and the
 * clicked view. The field names follow the default case; for kind 0 the holder, fragment and
 * parking fields actually carry a JourneysFragment, a List and an ImageButton.
 */
package app.clicks;

import android.view.View;
import android.widget.ImageButton;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.fragments.AbstractParkingsFragment;
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData;

import java.util.List;

/**
 * Forwards a click to the handler selected by {@code kind}, passing the three captured values.
 */
public final class ParkingHolderClickDispatcher implements View.OnClickListener {

    public final Object holder;
    public final Object fragment;
    public final Object parking;
    public final int kind;

    /**
     * Kind comes first here, ahead of the three values, so the argument order differs from
     * dispatchers that take kind last.
     */
    public ParkingHolderClickDispatcher(int kind, Object holder, Object fragment, Object parking) {
        this.kind = kind;
        this.holder = holder;
        this.fragment = fragment;
        this.parking = parking;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: JourneysFragment.h((JourneysFragment) holder, (List) fragment, (ImageButton) parking, v); return;
            default: AbstractParkingsFragment.AbstractParkingViewHolder.onBookmarkWrapper(
                        (AbstractParkingsFragment.AbstractParkingViewHolder) holder,
                        (AbstractParkingsFragment) fragment,
                        (OngoingParkingViewData) parking,
                        v); return;
        }
    }
}
