/*
 * Forwards a click to one of seven handlers picked by the integer kind. Each handler gets the
 * stored target and, in every case except kind 1, the clicked view. Kinds 0 to 5 are matched
 * explicitly, and every other value reaches the default branch.
 */
package app.clicks;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.fragments.MessageSentFragment;
import group.flowbird.mpp.fragments.account.AccountInformationFragment;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.confirmation.StopConfirmationFragment;
import group.flowbird.transit.fragment.params.TicketParamText;

import kotlin.jvm.functions.Function0;

public final class RidesharingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RidesharingClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                JourneysFragment.p((JourneysFragment) this.target, view);
                return;
            // For kind 1 the target must be a zero-argument Kotlin function, and the clicked view
            // is not passed on.
            case 1:
                ((Function0) this.target).invoke();
                return;
            case 2:
                MessageSentFragment.handleClick((MessageSentFragment) this.target, view);
                return;
            case 3:
                AccountInformationFragment.handleClick((AccountInformationFragment) this.target, view);
                return;
            case 4:
                AddVehicleFragment.handleClick((AddVehicleFragment) this.target, view);
                return;
            case 5:
                StopConfirmationFragment.handleClick((StopConfirmationFragment) this.target, view);
                return;
            // Unmatched kinds, including 6, require a TicketParamText target, or the cast throws.
            default:
                TicketParamText.handleClick((TicketParamText) this.target, view);
                return;
        }
    }
}
