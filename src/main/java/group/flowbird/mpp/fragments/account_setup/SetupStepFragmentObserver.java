/*
 * Routes LiveData changes to one of five fragment callbacks picked by the kind fixed at
 * construction, using an if-else chain tested from 0 to 3. The target is held as
 * ScreenTrackAbstractFragment and each branch casts it and the observed value to the types its
 * callback takes. A kind that does not fit the registering fragment or value type throws
 * ClassCastException on the first change. Every kind outside 0 to 3 falls to
 * ActiveTicketTransitListFragment.onRefreshNeeded.
 */
package group.flowbird.mpp.fragments.account_setup;

import androidx.lifecycle.Observer;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment;
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.services.ServiceInfoLoginFragment;
import group.flowbird.transit.fragment.viewpager.ActiveTicketTransitListFragment;

public final class SetupStepFragmentObserver implements Observer {
    // Selects which fragment callback the observed value is forwarded to.
    public final int kind;
    public final ScreenTrackAbstractFragment target;

    public SetupStepFragmentObserver(ScreenTrackAbstractFragment screenTrackAbstractFragment, int i) {
        this.kind = i;
        this.target = screenTrackAbstractFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // Example: kind 0 with an HttpResult value reaches forwardPaymentMethodsLoaded; a
            // Product value here would fail the cast.
            PaymentStepFragment.forwardPaymentMethodsLoaded((PaymentStepFragment) this.target, (HttpResult) obj);
        } else if (i == 1) {
            ManualZoneEnterFragment.dispatchPosesAndGroups((ManualZoneEnterFragment) this.target, (PosesAndGroupsResult) obj);
        } else if (i == 2) {
            TransitTicketBuyPassCartFragment.forwardErrorMessage((TransitTicketBuyPassCartFragment) this.target, (String) obj);
        } else if (i == 3) {
            ServiceInfoLoginFragment.forwardProductLoaded((ServiceInfoLoginFragment) this.target, (Product) obj);
        } else {
            // Reached for kind 4 and for any other value outside 0 to 3, so the target must then
            // be an ActiveTicketTransitListFragment.
            ActiveTicketTransitListFragment.onRefreshNeeded((ActiveTicketTransitListFragment) this.target, (Boolean) obj);
        }
    }
}
