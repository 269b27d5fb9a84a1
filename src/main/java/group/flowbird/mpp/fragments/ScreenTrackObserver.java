/*
 * Fans a single Observer implementation out to twelve handlers. The index set in the constructor
 * picks one static method, which receives the stored fragment cast to its own subclass and the
 * emitted value cast to the expected payload. Payloads range from ParkeonApiError and ErrorType to
 * CustomerModel, LinesResult and an Integer. An instance built with an index that does not match
 * the fragment's class fails only when a value is first emitted.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.fragments.account.BaseAccountNotificationFragment;
import group.flowbird.mpp.fragments.account.PaymentSectionFragment;
import group.flowbird.mpp.fragments.account_setup.AddVehicleStepFragment;
import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;
import group.flowbird.mpp.fragments.epurse.EPurseFragment;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.models.PaymentMethodModel;
import group.flowbird.mpp.model.pojo.map.LinesResult;
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider;
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketActionsData;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.StationFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.details.ParkingDetailsTicketFragment;
import group.flowbird.transit.fragment.services.ThirdPartyCreditCardFragment;
import group.flowbird.transit.fragment.viewpager.InactiveTicketTransitListFragment;

import java.util.List;

public final class ScreenTrackObserver implements Observer {
    public final ScreenTrackAbstractFragment fragment;
    /**
     * 0 through 10 have explicit branches; any other value, such as 11, reaches
     * forwardShowErrorAlert.
     */
    public final int caseIndex;

    public ScreenTrackObserver(ScreenTrackAbstractFragment fragment, int index) {
        caseIndex = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (caseIndex) {
            // Branches 0, 3 and 4 all take ParkeonApiError but belong to different fragment
            // classes; the index, not the value, chooses among them.
            case 0 -> BaseRatePlanFragment.handleApiError((BaseRatePlanFragment) fragment, (ParkeonApiError) value);
            case 1 -> ParkingMapFragment.onLinesLoaded((ParkingMapFragment) fragment, (LinesResult) value);
            case 2 -> BaseAccountNotificationFragment.dispatchPatchSuccess((BaseAccountNotificationFragment) fragment, (CustomerModel) value);
            case 3 -> PaymentSectionFragment.onErrorResponse((PaymentSectionFragment) fragment, (ParkeonApiError) value);
            case 4 -> AddVehicleStepFragment.forwardCallError((AddVehicleStepFragment) fragment, (ParkeonApiError) value);
            case 5 -> AddDirectDebitFragment.dispatchPaymentServiceProvider((AddDirectDebitFragment) fragment, (PaymentServiceProvider) value);
            case 6 -> EPurseFragment.forwardUpdatedPaymentMethod((EPurseFragment) fragment, (PaymentMethodModel) value);
            case 7 -> StationFragment.updateStations((StationFragment) fragment, (List) value);
            // The only branch whose value is a boxed Integer; the cast fails if the source emits
            // another number type, such as Long.
            case 8 -> TransitTicketBuyPassCartFragment.forwardRemoveButtons((TransitTicketBuyPassCartFragment) fragment, (Integer) value);
            case 9 -> ParkingDetailsTicketFragment.dispatchExtendTicketActions((ParkingDetailsTicketFragment) fragment, (ExtendTicketActionsData) value);
            case 10 -> ThirdPartyCreditCardFragment.onError((ThirdPartyCreditCardFragment) fragment, (ErrorType) value);
            default -> InactiveTicketTransitListFragment.forwardShowErrorAlert((InactiveTicketTransitListFragment) fragment, (ErrorType) value);
        }
    }
}
