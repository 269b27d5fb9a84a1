/*
 * Forwards a click to one of five static handlers, each taking two stored objects plus the clicked
 * view, with the handler picked by the kind given at construction. The target and argument are
 * cast to the types that kind expects. A mismatch throws ClassCastException only when the click
 * happens, not when the listener is built.
 */
package com.garlato.navitia.sdk.engine.design.component;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.presentation.component.RidesharingRedirectionDialog;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.activities.MainActivity;
import group.flowbird.mpp.fragments.AbstractParkingsFragment;
import group.flowbird.mpp.fragments.ParkingMapFragment;
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final Object target;
    /**
     * Second object for the handler, for example the ImageView for kind 0 or the
     * ParkingSessionRespModel for kind 3.
     */
    public final Object argument;
    public final int kind;

    /**
     * Kind comes first here, the opposite order from FragmentClickDispatcher.
     */
    public ViewClickDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 each map to one handler and return; any other value reaches the default
        // branch.
        switch (kind) {
            case 0:
                ClearableEditText.forwardClearButtonClick((ClearableEditText) target, (ImageView) argument, view);
                return;
            case 1:
                RidesharingRedirectionDialog.onRedirectionButtonClick((MaterialButton) target, (RidesharingRedirectionDialog) argument, view);
                return;
            case 2:
                JourneysFragment.onSwapClick((JourneysFragment) target, (ImageButton) argument, view);
                return;
            case 3:
                AbstractParkingsFragment.AbstractParkingViewHolder.onDetailsWrapper((AbstractParkingsFragment) target, (ParkingSessionRespModel) argument, view);
                return;
            default:
                // Here argument, cast to MainActivity, is passed before target, the reverse of
                // every case above.
                ParkingMapFragment.onAddVehicleButton((MainActivity) argument, (ParkingMapFragment) target, view);
        }
    }
}
