/*
 * Acts as the Observer for eight different LiveData streams, whose payloads range over
 * AddressModel, BillingAccount, LegalEntity, kotlin Pair, ErrorType, StopTicketActionsData and
 * Boolean, with the kind given at construction deciding which one. Each update casts the held
 * fragment to the class that kind addresses and the value to the type that handler accepts, then
 * calls a static method on that class. Kinds 0 to 6 have explicit cases, and kind 7 together with
 * every unmatched number reaches InactiveTicketTransitListFragment.
 */
package group.flowbird.mpp.fragments.account;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;
import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment;
import group.flowbird.mpp.model.customer.AddressModel;
import group.flowbird.mpp.model.directDebit.LegalEntity;
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount;
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.StationFragment;
import group.flowbird.transit.fragment.details.ParkingDetailsTicketFragment;
import group.flowbird.transit.fragment.services.ThirdPartyCreditCardFragment;
import group.flowbird.transit.fragment.viewpager.InactiveTicketTransitListFragment;

import kotlin.Pair;

public final class BillingAccountObserver implements androidx.lifecycle.Observer {

    public final ScreenTrackAbstractFragment target;
    public final int kind;

    public BillingAccountObserver(ScreenTrackAbstractFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(java.lang.Object o) {
        // Kinds 3 and 6 both cast to the raw Pair type, so the element types are not checked here
        // and only matter inside the handler.
        switch (kind) {
            case 0:
                BillingAddressFragment.onBillingAddressChanged(((BillingAddressFragment) target), (AddressModel) o);
                break;
            case 1:
                PaymentSectionFragment.onBillingAccountChanged(((PaymentSectionFragment) target), (BillingAccount) o);
                break;
            case 2:
                AddDirectDebitFragment.onLegalEntityChanged(((AddDirectDebitFragment) target), (LegalEntity) o);
                break;
            case 3:
                UpdatePlateVehicleListFragment.onUpdatePlateResult(((UpdatePlateVehicleListFragment) target), (Pair) o);
                break;
            case 4:
                StationFragment.handleError(((StationFragment) target), (ErrorType) o);
                break;
            case 5:
                ParkingDetailsTicketFragment.onStopTicketActions(((ParkingDetailsTicketFragment) target), (StopTicketActionsData) o);
                break;
            case 6:
                ThirdPartyCreditCardFragment.onWebViewPost(((ThirdPartyCreditCardFragment) target), (Pair) o);
                break;
            // Expects a Boolean value; anything else throws ClassCastException before the handler
            // runs.
            default:
                InactiveTicketTransitListFragment.forwardStartRefreshing(((InactiveTicketTransitListFragment) target), (Boolean) o);
                break;
        }
    }
}
