/*
 * Receives values from an Observer and forwards each one, with the stored
 * ScreenTrackAbstractFragment, to one of eleven static handlers picked by a fixed index. The
 * fragment is cast to the concrete subclass the branch names. The value is cast to that branch's
 * payload type, such as LegalEntity, LinkedList, CustomerModel or Product. Index and fragment are
 * set in the constructor, so one instance always feeds the same handler.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.account.BaseAccountNotificationFragment;
import group.flowbird.mpp.fragments.account.MarketingCommunicationFragment;
import group.flowbird.mpp.fragments.account_setup.AddVehicleStepFragment;
import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;
import group.flowbird.mpp.fragments.epurse.EPurseFragment;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.directDebit.IBanRedirect;
import group.flowbird.mpp.model.directDebit.LegalEntity;
import group.flowbird.mpp.model.models.PaymentMethodModel;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.fragment.TransitCategoryChildFragment;
import group.flowbird.transit.fragment.services.AbstractAuthorizationServiceFragment;
import group.flowbird.transit.fragment.services.ThirdPartyCreditCardFragment;
import group.flowbird.transit.fragment.viewpager.InactiveTicketTransitListFragment;

import java.util.LinkedList;
import java.util.List;

public final class ScreenTrackListObserver implements Observer {
    public final ScreenTrackAbstractFragment fragment;
    /**
     * 0 through 9 select a named branch; anything else ends at
     * InactiveTicketTransitListFragment.forwardHandleList.
     */
    public final int caseIndex;

    public ScreenTrackListObserver(ScreenTrackAbstractFragment fragment, int index) {
        caseIndex = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (caseIndex) {
            case 0 -> BaseRatePlanFragment.dispatchLegalEntity((BaseRatePlanFragment) fragment, (LegalEntity) value);
            // The value must be a LinkedList, not just any List, because the cast names the
            // concrete class.
            case 1 -> ParkingMapFragment.onMarkersReceived((ParkingMapFragment) fragment, (LinkedList) value);
            case 2 -> BaseAccountNotificationFragment.dispatchPatchError((BaseAccountNotificationFragment) fragment, (ParkeonApiError) value);
            case 3 -> MarketingCommunicationFragment.onLatestCustomerChanged((MarketingCommunicationFragment) fragment, (CustomerModel) value);
            case 4 -> AddVehicleStepFragment.forwardVehiclesLoaded((AddVehicleStepFragment) fragment, (List) value);
            case 5 -> AddDirectDebitFragment.dispatchIbanRedirect((AddDirectDebitFragment) fragment, (IBanRedirect) value);
            case 6 -> EPurseFragment.forwardPaymentMethodChanged((EPurseFragment) fragment, (PaymentMethodModel) value);
            case 7 -> TransitCategoryChildFragment.onCategoriesChanged((TransitCategoryChildFragment) fragment, (List) value);
            // Product here comes from the lordeno.response.model package, not from this app's own
            // model classes.
            case 8 -> AbstractAuthorizationServiceFragment.forwardLoginSuccess((AbstractAuthorizationServiceFragment) fragment, (Product) value);
            // A null value passes the Boolean cast unchanged; only a value of another type throws.
            case 9 -> ThirdPartyCreditCardFragment.onFinalizeResult((ThirdPartyCreditCardFragment) fragment, (Boolean) value);
            default -> InactiveTicketTransitListFragment.forwardHandleList((InactiveTicketTransitListFragment) fragment, (List) value);
        }
    }
}
