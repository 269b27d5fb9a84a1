/*
 * Delivers an observed LiveData value to the fine-search, parking-account or active-ticket
 * handler, according to the selector. The fragment given at construction is the first argument to
 * the chosen handler, cast from HeaderAbstractFragment.
 */
package group.flowbird.mpp.fragments.more;

import androidx.lifecycle.Observer;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.account.HeaderAbstractFragment;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.transit.fragment.services.ParkingAccountDetailsFragment;
import group.flowbird.transit.fragment.viewpager.ActiveTicketTransitListFragment;

import java.util.List;

// Forwards the observed value to the handler chosen by selector.
public final class MoreDispatchObserver implements Observer {
    public final int selector;
    public final HeaderAbstractFragment target;

    public MoreDispatchObserver(HeaderAbstractFragment t, int s) {
        selector = s;
        target = t;
    }

    @Override
    public final void onChanged(Object o) {
        // Selector 0 expects an HttpResult and 1 expects a Product. Every other value treats the
        // change as a List of active tickets.
        switch (selector) {
            case 0:
                FineSearchFragment.createFineReportAndHandlePayment((FineSearchFragment) target, (HttpResult) o);
                return;
            case 1:
                ParkingAccountDetailsFragment.handleProductRequest((ParkingAccountDetailsFragment) target, (Product) o);
                return;
            default:
                ActiveTicketTransitListFragment.onActiveTicketsChanged((ActiveTicketTransitListFragment) target, (List) o);
                return;
        }
    }
}
