/*
 * Relays values from a LiveData to one of five static methods by id, casting the held
 * ScreenTrackAbstractFragment and the emitted value to the pair each method expects. Not every
 * branch takes an error type: id 1 receives an IdentifiedVehicle and id 3 an Integer, while ids 0,
 * 2 and the default receive ParkeonApiError or ErrorType values.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.PurchaseCategoryFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.services.ServiceSuccessLoginFragment;

public final class ScreenTrackErrorObserver implements Observer {

    public final int id;
    public final ScreenTrackAbstractFragment fragment;

    public ScreenTrackErrorObserver(ScreenTrackAbstractFragment screenTrackAbstractFragment, int i) {
        this.id = i;
        this.fragment = screenTrackAbstractFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // For example, an observer built with id 3 turns an emitted Integer into a call to
        // TransitTicketBuyPassCartFragment.forwardTicketPrice; a Float there would fail the
        // Integer cast.
        switch (this.id) {
            case 0:
                BaseCircularPaymentFragment.dispatchApiError((BaseCircularPaymentFragment) this.fragment, (ParkeonApiError) obj);
                return;
            case 1:
                AddVehicleFragment.bridgeDuplicateCheckResult((AddVehicleFragment) this.fragment, (IdentifiedVehicle) obj);
                return;
            case 2:
                PurchaseCategoryFragment.bridgeErrorReceived((PurchaseCategoryFragment) this.fragment, (ErrorType) obj);
                return;
            case 3:
                TransitTicketBuyPassCartFragment.forwardTicketPrice((TransitTicketBuyPassCartFragment) this.fragment, (Integer) obj);
                return;
            default:
                ServiceSuccessLoginFragment.onErrorCallback((ServiceSuccessLoginFragment) this.fragment, (ErrorType) obj);
                return;
        }
    }
}
