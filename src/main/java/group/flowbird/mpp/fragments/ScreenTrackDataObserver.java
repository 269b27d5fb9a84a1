/*
 * Raw LiveData Observer that relays each emitted value to one of seven static methods chosen by
 * id, casting both the stored fragment and the value to the types that method takes. Ids 0 to 5
 * each map to one screen, from the circular payment tariff info to ticket brightness, and every
 * other id goes to the service login fragment's logout callback. The fragment is held as its
 * common ScreenTrackAbstractFragment base and narrowed only when a value arrives.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment;
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle;
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo;
import group.flowbird.transit.fragment.PurchaseCategoryFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.details.ActiveDetailsTicketFragment;
import group.flowbird.transit.fragment.services.ServiceSuccessLoginFragment;

public final class ScreenTrackDataObserver implements Observer {

    public final int id;
    /**
     * Narrowed per id inside onChanged; a fragment that is not the subclass the id expects throws
     * ClassCastException on the first emission, not at construction.
     */
    public final ScreenTrackAbstractFragment fragment;

    public ScreenTrackDataObserver(ScreenTrackAbstractFragment screenTrackAbstractFragment, int i) {
        this.id = i;
        this.fragment = screenTrackAbstractFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null emission passes every cast here, so handlers receive null values unchanged.
        switch (this.id) {
            case 0:
                BaseCircularPaymentFragment.dispatchTariffInfo((BaseCircularPaymentFragment) this.fragment, (TariffGeneralInfo) obj);
                return;
            case 1:
                AddVehicleFragment.bridgeOnVehicleCreated((AddVehicleFragment) this.fragment, (IdentifiedVehicle) obj);
                return;
            case 2:
                AbstractPagingRecyclerFragment.onPagedListChanged((AbstractPagingRecyclerFragment) this.fragment, (PagedList) obj);
                return;
            case 3:
                PurchaseCategoryFragment.bridgeSpecialVisibility((PurchaseCategoryFragment) this.fragment, (Boolean) obj);
                return;
            case 4:
                TransitTicketBuyPassCartFragment.forwardTotalPrice((TransitTicketBuyPassCartFragment) this.fragment, (Product) obj);
                return;
            case 5:
                ActiveDetailsTicketFragment.onBrightnessChanged((ActiveDetailsTicketFragment) this.fragment, (Float) obj);
                return;
            default:
                ServiceSuccessLoginFragment.onLogoutCallback((ServiceSuccessLoginFragment) this.fragment, (Boolean) obj);
                return;
        }
    }
}
