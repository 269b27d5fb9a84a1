/*
 * Routes a click to one of thirteen static handlers, chosen by the kind given at construction, and
 * passes each the stored target and the clicked view. The target's type varies widely by kind:
 * fragments for most, but an EulaLayoutBinding for kind 7, a kotlin Pair for kind 10 and a
 * BottomSheetControlsView for kind 11. It is therefore held as Object and cast in onClick.
 */
package app.listeners2;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;

import group.flowbird.mpp.databinding.EulaLayoutBinding;
import group.flowbird.mpp.fragments.BaseCircularPaymentFragment;
import group.flowbird.mpp.fragments.CongratulationFragment;
import group.flowbird.mpp.fragments.account.AccountListFragment;
import group.flowbird.mpp.fragments.account.BaseReminderFragment;
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment;
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment;
import group.flowbird.mpp.fragments.registration.AbstractRegistrationFragment;
import group.flowbird.mpp.fragments.tutorial.BaseTutorialFragment;
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment;
import group.flowbird.mpp.pdfDownload.AbstractTicketPdfDownloader;
import group.flowbird.mpp.views.BottomSheetControlsView;
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment;

import kotlin.Pair;

/**
 * Forwards a click to the handler selected by {@code kind}.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ViewClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0 to 11 match exactly and any other value goes to the scanner flash handler in
        // default; a target of the wrong class fails with ClassCastException at click time.
        switch (kind) {
            case 0: RoadmapFragment.l((RoadmapFragment) target, v); return;
            case 1: BaseCircularPaymentFragment.dispatchLegalInfoClick((BaseCircularPaymentFragment) target, v); return;
            case 2: CongratulationFragment.onContinueClick((CongratulationFragment) target, v); return;
            case 3: AccountListFragment.onHeaderClick((AccountListFragment) target, v); return;
            case 4: BaseReminderFragment.invokeShowSummaryInfo((BaseReminderFragment) target, v); return;
            case 5: AccountProductOrderCartFragment.dispatchRemoveClick((AccountProductOrderCartFragment) target, v); return;
            case 6: OffStreetPayForParkingFragment.onAddonsButtonClick((OffStreetPayForParkingFragment) target, v); return;
            // Here the target is a view binding, not the fragment that declares the handler.
            case 7: AbstractRegistrationFragment.forwardToggleNotification((EulaLayoutBinding) target, v); return;
            case 8: BaseTutorialFragment.onRegistrationLinkClick((BaseTutorialFragment) target, v); return;
            case 9: ManualZoneEnterFragment.onZoneClearClick((ManualZoneEnterFragment) target, v); return;
            // The Pair cast is unchecked, so the types of its two components are not verified at
            // this point.
            case 10: AbstractTicketPdfDownloader.runSnackbarAction((Pair) target, v); return;
            case 11: BottomSheetControlsView.dispatchEnterReservationMode((BottomSheetControlsView) target, v); return;
            default: TransitQrScannerFragment.bridgeFlashClick((TransitQrScannerFragment) target, v); return;
        }
    }
}
