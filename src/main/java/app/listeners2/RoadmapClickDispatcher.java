/*
 * Routes a click to one of twelve static handlers, chosen by the kind given at construction, and
 * passes each the stored target and the clicked view. The target is an Object so one class can
 * serve fragments and, for kind 1, an AcceptAbstractActivity; onClick casts it to whatever that
 * kind expects. A kind and its target must be created together, because nothing checks the pairing
 * before a click.
 */
package app.listeners2;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;

import group.flowbird.mpp.activities.legal.AcceptAbstractActivity;
import group.flowbird.mpp.fragments.MessageSentFragment;
import group.flowbird.mpp.fragments.ParkingMapFragment;
import group.flowbird.mpp.fragments.account.AccountInformationFragment;
import group.flowbird.mpp.fragments.account.ParkingEligibilityFragment;
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyAutoPasswordFragment;
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment;
import group.flowbird.mpp.fragments.terms_conditions_and_privacy_policy.YBConditionAcceptanceFragment;
import group.flowbird.transit.fragment.details.ActiveDetailsTicketFragment;
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment;
import group.flowbird.transit.fragment.viewpager.AllTicketsTransitAbstractFragment;

/**
 * Forwards a click to the handler selected by {@code kind}.
 */
public final class RoadmapClickDispatcher implements View.OnClickListener {

    /**
     * Null passes every cast, so a null target reaches the chosen handler instead of failing here.
     */
    public final Object target;
    public final int kind;

    public RoadmapClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0 to 10 match exactly; every other value, such as 11 or -1, falls to the pass
        // purchase handler in default.
        switch (kind) {
            case 0: RoadmapFragment.f((RoadmapFragment) target, v); return;
            // The only case whose target is an activity rather than a fragment.
            case 1: AcceptAbstractActivity.onAcceptClick((AcceptAbstractActivity) target, v); return;
            case 2: MessageSentFragment.handleCloseClick((MessageSentFragment) target, v); return;
            case 3: ParkingMapFragment.onCurrentLocationButton((ParkingMapFragment) target, v); return;
            case 4: AccountInformationFragment.dispatchDeleteAccountClick((AccountInformationFragment) target, v); return;
            case 5: ParkingEligibilityFragment.onDecreaseButtonClick((ParkingEligibilityFragment) target, v); return;
            case 6: ModifyAutoPasswordFragment.onModifyPasswordClick((ModifyAutoPasswordFragment) target, v); return;
            case 7: OffStreetPayForParkingFragment.onDayCardWarningClick((OffStreetPayForParkingFragment) target, v); return;
            case 8: YBConditionAcceptanceFragment.forwardEulaClick((YBConditionAcceptanceFragment) target, v); return;
            case 9: ActiveDetailsTicketFragment.onToggleQrClick((ActiveDetailsTicketFragment) target, v); return;
            case 10: TransitQrScannerFragment.bridgeCloseClick((TransitQrScannerFragment) target, v); return;
            default: AllTicketsTransitAbstractFragment.onBuyPassClick((AllTicketsTransitAbstractFragment) target, v); return;
        }
    }
}
