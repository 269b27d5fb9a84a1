/*
 * Forwards values emitted by LiveData to one of nine fragment handlers, picked by the kind passed
 * at construction. Each onChanged call casts the stored fragment to the subclass that kind expects
 * and casts the emitted value to that handler's parameter type, such as HttpResult, NetworkState,
 * Product or Integer, then calls a static method on that subclass. Kinds 0 to 7 are explicit, and
 * all other values, including negatives, go to TransitFragment. Because the casts happen per
 * value, a target or payload of the wrong type throws ClassCastException only when a value
 * arrives.
 */
package group.flowbird.mpp.fragments.account;

import lordeno.response.model.Product;
import lordeno.response.model.datablock.BoughtProduct;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;
import group.flowbird.mpp.fragments.base_recycler.NetworkState;
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment;
import group.flowbird.mpp.fragments.tickets.history.BaseHistoryListFragment;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.fragment.TransitParametersFragment;
import group.flowbird.transit.fragment.details.UnlockActiveDetailsTicketFragment;
import group.flowbird.transit.fragment.services.AbstractRegistrationServiceFragment;
import group.flowbird.transit.fragment.services.TransfolioServiceInfoFragment;
import group.flowbird.transit.fragment.viewpager.TransitFragment;
import group.flowbird.transit.viewmodel.TransitParametersViewModel;

public final class AccountListObserver implements androidx.lifecycle.Observer {

    /**
     * Held for the life of this observer; it must be an instance of the subclass that kind
     * selects.
     */
    public final ScreenTrackAbstractFragment target;
    public final int kind;

    public AccountListObserver(ScreenTrackAbstractFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(java.lang.Object value) {
        // Example: kinds 6 and 7 both expect a Product but route it to
        // AbstractRegistrationServiceFragment and TransfolioServiceInfoFragment, so the kind, not
        // the payload type, decides the handler.
        switch (kind) {
            case 0:
                BaseAddressFragment.onPostCodeResult(((BaseAddressFragment) target), (HttpResult) value);
                break;
            case 1:
                ProductOrderListFragment.onCartLoaded(((ProductOrderListFragment) target), (HttpResult) value);
                break;
            case 2:
                BookmarkListFragment.onBookmarkError(((BookmarkListFragment) target), (ParkeonApiError) value);
                break;
            case 3:
                BaseHistoryListFragment.handleNetworkState(((BaseHistoryListFragment) target), (NetworkState) value);
                break;
            case 4:
                TransitParametersFragment.onParametersChanged(((TransitParametersFragment) target), (TransitParametersViewModel.ParametersConditionsAndMandatory) value);
                break;
            case 5:
                UnlockActiveDetailsTicketFragment.onProductSelected(((UnlockActiveDetailsTicketFragment) target), (BoughtProduct) value);
                break;
            case 6:
                AbstractRegistrationServiceFragment.handleProductResult(((AbstractRegistrationServiceFragment) target), (Product) value);
                break;
            case 7:
                TransfolioServiceInfoFragment.onProductInfoChanged(((TransfolioServiceInfoFragment) target), (Product) value);
                break;
            // Reached by kind 8 and by any number outside 0 to 7; the value must be an Integer,
            // and a null value passes the cast unchanged.
            default:
                TransitFragment.refreshOptionMenu(((TransitFragment) target), (Integer) value);
                break;
        }
    }
}
