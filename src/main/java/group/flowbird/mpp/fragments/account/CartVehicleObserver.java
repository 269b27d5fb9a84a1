/*
 * Routes LiveData values to one of eight fragment handlers through a single Observer, using the
 * kind fixed at construction. On each change the stored fragment is cast to the class that kind
 * names and the value to that handler's parameter type, such as Cart, IdentifiedVehicle,
 * NetworkState, Product, List, ErrorType or Boolean. Kinds 0 to 6 each have a case, and kind 7 and
 * any other number reach ExpiredTicketTransitListFragment. A target or value of the wrong type
 * throws ClassCastException when a value is delivered.
 */
package group.flowbird.mpp.fragments.account;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment;
import group.flowbird.mpp.fragments.base_recycler.NetworkState;
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle;
import group.flowbird.mpp.model.productOrder.Cart;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.PurchaseCategoryFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.details.ActiveDetailsTicketFragment;
import group.flowbird.transit.fragment.services.ServicesFragment;
import group.flowbird.transit.fragment.viewpager.ExpiredTicketTransitListFragment;

import java.util.List;

public final class CartVehicleObserver implements androidx.lifecycle.Observer {

    public final ScreenTrackAbstractFragment target;
    public final int kind;

    public CartVehicleObserver(ScreenTrackAbstractFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(java.lang.Object o) {
        // Kinds 4 and 6 cast to the raw List type, so only the fact that the value is a list is
        // checked here; its elements are not checked until the handler reads them.
        switch (kind) {
            case 0:
                ParkingEligibilityFragment.onCartChanged(((ParkingEligibilityFragment) target), (Cart) o);
                break;
            case 1:
                AddVehicleFragment.bridgeOnVehicleUpdated(((AddVehicleFragment) target), (IdentifiedVehicle) o);
                break;
            case 2:
                // AbstractPagingRecyclerFragment is a base type, so kind 2 accepts any subclass of
                // it as target.
                AbstractPagingRecyclerFragment.onNetworkStateChanged(((AbstractPagingRecyclerFragment) target), (NetworkState) o);
                break;
            case 3:
                PurchaseCategoryFragment.bridgeSpecialLabel(((PurchaseCategoryFragment) target), (Product) o);
                break;
            case 4:
                TransitTicketBuyPassCartFragment.forwardProductList(((TransitTicketBuyPassCartFragment) target), (List) o);
                break;
            case 5:
                ActiveDetailsTicketFragment.onErrorEvent(((ActiveDetailsTicketFragment) target), (ErrorType) o);
                break;
            case 6:
                ServicesFragment.forwardServices(((ServicesFragment) target), (List) o);
                break;
            // Covers kind 7 and every kind outside 0 to 6.
            default:
                ExpiredTicketTransitListFragment.onStopRefreshing(((ExpiredTicketTransitListFragment) target), (Boolean) o);
                break;
        }
    }
}
