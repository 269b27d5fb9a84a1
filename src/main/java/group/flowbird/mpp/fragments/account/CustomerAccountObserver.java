/*
 * Forwards LiveData values to one of nine handlers on fragments that extend
 * HeaderAbstractFragment, chosen by the kind given at construction. Each onChanged call casts the
 * held fragment to the subclass for that kind and the value to the handler's parameter type, then
 * calls that subclass's static method. Kinds 0 to 7 are matched explicitly, and everything else,
 * including negatives, reaches InactiveTicketTransitListFragment. A mismatch between kind, target
 * and value type shows up as ClassCastException only when a value arrives.
 */
package group.flowbird.mpp.fragments.account;

import lordeno.response.model.Product;
import lordeno.response.model.datablock.BoughtProduct;

import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.transit.fragment.SpecialFaresFragment;
import group.flowbird.transit.fragment.details.OngoingUnlockActiveDetailsTicketFragment;
import group.flowbird.transit.fragment.services.AbstractAuthorizationServiceFragment;
import group.flowbird.transit.fragment.viewpager.InactiveTicketTransitListFragment;

import kotlin.Pair;

public final class CustomerAccountObserver implements androidx.lifecycle.Observer {

    /**
     * The constructor's parameter type means every target extends HeaderAbstractFragment; it must
     * also be the exact subclass its kind casts to.
     */
    public final HeaderAbstractFragment target;
    public final int kind;

    public CustomerAccountObserver(HeaderAbstractFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(java.lang.Object o) {
        // Example: kinds 0 and 1 both deliver a CustomerModel, to BaseReminderFragment and
        // ParkingPreferencesFragment, while kinds 2, 3 and 4 all deliver an HttpResult to three
        // different fragments.
        switch (kind) {
            case 0:
                BaseReminderFragment.invokeHandlePatchCustomerResult(((BaseReminderFragment) target), (CustomerModel) o);
                break;
            case 1:
                ParkingPreferencesFragment.onCustomerPatched(((ParkingPreferencesFragment) target), (CustomerModel) o);
                break;
            case 2:
                AccountProductOrderCartFragment.dispatchConfirmOrderResult(((AccountProductOrderCartFragment) target), (HttpResult) o);
                break;
            case 3:
                BookmarkEditFragment.forwardUpdateResult(((BookmarkEditFragment) target), (HttpResult) o);
                break;
            case 4:
                EditVehicleListFragment.onEditResult(((EditVehicleListFragment) target), (HttpResult) o);
                break;
            case 5:
                SpecialFaresFragment.dispatchProceedServices(((SpecialFaresFragment) target), (Pair) o);
                break;
            case 6:
                OngoingUnlockActiveDetailsTicketFragment.onProductSelected(((OngoingUnlockActiveDetailsTicketFragment) target), (BoughtProduct) o);
                break;
            case 7:
                AbstractAuthorizationServiceFragment.forwardProduct(((AbstractAuthorizationServiceFragment) target), (Product) o);
                break;
            // Reached by kind 8 and any unmatched kind; the value must be a Boolean.
            default:
                InactiveTicketTransitListFragment.forwardEmptyList(((InactiveTicketTransitListFragment) target), (Boolean) o);
                break;
        }
    }
}
