/*
 * Fans a LiveData callback out to one of five static handlers across the events, vehicles and
 * transit screens, picking the handler by selector. All share one observer class because each
 * target is stored under the common HeaderAbstractFragment supertype. Each branch narrows that
 * target and the delivered value to the types its handler expects.
 */
package group.flowbird.mpp.fragments.events;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.account.HeaderAbstractFragment;
import group.flowbird.mpp.fragments.vehicles.VehicleListFragment;
import group.flowbird.transit.fragment.TransitParametersFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassFaresFragment;
import group.flowbird.transit.fragment.services.AuthorizationServiceFragment;

import java.util.List;

// Forwards the observed value to the handler chosen by selector.
public final class EventsDispatchObserver implements Observer {
    public final int selector;
    public final HeaderAbstractFragment target;

    public EventsDispatchObserver(HeaderAbstractFragment t, int s) {
        selector = s;
        target = t;
    }

    @Override
    public final void onChanged(Object o) {
        // Selectors 0 to 3 map to fixed cases, and any other value reaches the authorization
        // handler. Cases 1 and 3 both expect a Boolean, and case 2 expects a List.
        switch (selector) {
            case 0:
                EventsSearchFragment.updateEvents((EventsSearchFragment) target, (PagedList) o);
                return;
            case 1:
                VehicleListFragment.onStateChanged((VehicleListFragment) target, (Boolean) o);
                return;
            case 2:
                TransitParametersFragment.mutateArguments((TransitParametersFragment) target, (List) o);
                return;
            case 3:
                TransitTicketBuyPassFaresFragment.updateSkywaveTicket((TransitTicketBuyPassFaresFragment) target, (Boolean) o);
                return;
            default:
                AuthorizationServiceFragment.handleVehicleVerificationNeeded((AuthorizationServiceFragment) target, (Product) o);
                return;
        }
    }
}
