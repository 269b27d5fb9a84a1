/*
 * Routes a click to one of nine static fragment handlers, picked by the kind given at
 * construction, and passes each the stored fragment and the clicked view. The fragment is stored
 * as the general Fragment type and cast in onClick to the class that kind expects, so one listener
 * class covers buttons on many screens.
 */
package app.clicks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.fragments.MessageSentFragment;
import group.flowbird.mpp.fragments.ParkingMapFragment;
import group.flowbird.mpp.fragments.account.ParkingEligibilityFragment;
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchFragment;
import group.flowbird.mpp.fragments.account_setup.RatePlanFragment;
import group.flowbird.mpp.fragments.terms_conditions_and_privacy_policy.YBConditionAcceptanceFragment;
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment;
import group.flowbird.transit.fragment.viewpager.AllTicketsTransitAbstractFragment;

/**
 * Forwards a click to the fragment handler selected by {@code kind}.
 */
public final class FragmentClickDispatcher implements View.OnClickListener {

    public final Fragment fragment;
    /**
     * Cases 0 to 7 are matched exactly; every other value, negative or above 7, goes to the ticket
     * purchase handler in default.
     */
    public final int kind;

    public FragmentClickDispatcher(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The cast happens only at click time, so pairing a kind with a fragment of another class
        // compiles but throws ClassCastException when clicked, while a null fragment passes the
        // cast and reaches the handler as null.
        switch (kind) {
            case 0: JourneysFragment.g((JourneysFragment) fragment, v); return;
            case 1: MessageSentFragment.handleOpenMailClick((MessageSentFragment) fragment, v); return;
            case 2: ParkingMapFragment.onVerifyPhoneButton((ParkingMapFragment) fragment, v); return;
            case 3: ParkingEligibilityFragment.onEditToggleClick((ParkingEligibilityFragment) fragment, v); return;
            case 4: InvoiceHistorySearchFragment.dispatchSearchClick((InvoiceHistorySearchFragment) fragment, v); return;
            case 5: RatePlanFragment.onContinueClicked((RatePlanFragment) fragment, v); return;
            case 6: YBConditionAcceptanceFragment.forwardDppClick((YBConditionAcceptanceFragment) fragment, v); return;
            case 7: ManualZoneEnterFragment.onZoneScanClick((ManualZoneEnterFragment) fragment, v); return;
            default: AllTicketsTransitAbstractFragment.onBuyTicketClick((AllTicketsTransitAbstractFragment) fragment, v); return;
        }
    }
}
