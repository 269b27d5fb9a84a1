/*
 * Routes a click to one of seven static handlers by the kind given at construction, passing the
 * stored target and the clicked view. The target is held as Object because its type depends on the
 * kind: mostly fragments, but an AlertDialog for kind 1 and a BottomSheetControlsView for kind 5.
 */
package app.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;

import group.flowbird.mpp.fragments.AbstractParkingsFragment;
import group.flowbird.mpp.fragments.MessageSentFragment;
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment;
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment;
import group.flowbird.mpp.views.BottomSheetControlsView;
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment;

/**
 * Forwards a click to the handler selected by {@code kind}.
 */
public final class BottomSheetClickDispatcher implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public BottomSheetClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0 to 5 are matched exactly and any other value reaches the scanner station handler
        // in default; a target of the wrong class throws ClassCastException only when clicked.
        switch (kind) {
            case 0: RoadmapFragment.g((RoadmapFragment) target, v); return;
            case 1: AbstractParkingsFragment.onDismissClick((AlertDialog) target, v); return;
            case 2: MessageSentFragment.handleResendClick((MessageSentFragment) target, v); return;
            case 3: OffStreetPayForParkingFragment.onAddonsChevronClick((OffStreetPayForParkingFragment) target, v); return;
            case 4: ManualZoneEnterFragment.onZoneCloseClick((ManualZoneEnterFragment) target, v); return;
            case 5: BottomSheetControlsView.dispatchEnterParkMode((BottomSheetControlsView) target, v); return;
            default: TransitQrScannerFragment.bridgeStationClick((TransitQrScannerFragment) target, v); return;
        }
    }
}
