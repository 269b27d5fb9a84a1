/*
 * Maps a click to one of nine handlers, picked by the integer kind given at construction; each
 * handler receives the stored target and the clicked view. Kinds 0 to 7 are matched explicitly and
 * all others reach the default case. The caller must pair every kind with a target of the matching
 * type, or the cast in onClick throws ClassCastException when the click arrives. The listener
 * holds no other state and does nothing after the handler returns.
 */
package app.clicks;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment;

import group.flowbird.mpp.fragments.account.AccountInformationFragment;
import group.flowbird.mpp.fragments.confirmation.StartConfirmationFragment;
import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment;
import group.flowbird.mpp.fragments.travel_card.TravelCardActiveFragment;
import group.flowbird.mpp.views.circlePicker.CircularTariffLayout;
import group.flowbird.transit.fragment.details.AbstractOngoingUnlockDetailsTicketFragment;
import group.flowbird.transit.fragment.params.ListParam;

public final class FragmentOpenClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentOpenClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                JourneysFragment.j((JourneysFragment) this.target, view);
                return;
            case 1:
                RidesharingFragment.a((RidesharingFragment) this.target, view);
                return;
            case 2:
                AccountInformationFragment.handleOtherClick((AccountInformationFragment) this.target, view);
                return;
            case 3:
                StartConfirmationFragment.handleClick((StartConfirmationFragment) this.target, view);
                return;
            case 4:
                DirectDebitValidationFragment.handleClick((DirectDebitValidationFragment) this.target, view);
                return;
            case 5:
                TravelCardActiveFragment.handleClick((TravelCardActiveFragment) this.target, view);
                return;
            // Kind 6 expects a CircularTariffLayout, a layout and not a fragment, so the target
            // here need not be a screen.
            case 6:
                CircularTariffLayout.handleClick((CircularTariffLayout) this.target, view);
                return;
            case 7:
                AbstractOngoingUnlockDetailsTicketFragment.handleClick((AbstractOngoingUnlockDetailsTicketFragment) this.target, view);
                return;
            // Any kind outside 0 to 7 dispatches here, with the target cast to
            // ListParam.ListTypeViewHolder.
            default:
                ListParam.ListTypeViewHolder.handleClick((ListParam.ListTypeViewHolder) this.target, view);
                return;
        }
    }
}
