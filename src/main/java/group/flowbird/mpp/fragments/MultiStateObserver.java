/*
 * Dispatches each value an Observer emits to one of eleven static handlers, chosen by the index
 * stored at construction together with the target. The raw Observer hands over an Object. Before
 * the call it is cast to the type that branch expects, such as Boolean, List, NetworkState,
 * OffsetDateTime, ParkeonApiError or ErrorType. The target and the index have to be created as a
 * matching pair.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.databinding.AutoRechargeSettingsFragmentBinding;
import group.flowbird.mpp.fragments.account.ParkingEligibilityFragment;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment;
import group.flowbird.mpp.fragments.base_recycler.NetworkState;
import group.flowbird.mpp.fragments.epurse.EPurseAutoTopUpFragment;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.mpp.views.BottomSheetControlsView;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.PurchaseCategoryFragment;
import group.flowbird.transit.fragment.details.AdditionalDetailsTicketFragment;
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment;
import group.flowbird.transit.fragment.services.ServicesFragment;
import group.flowbird.transit.fragment.viewpager.ExpiredTicketTransitListFragment;

import java.time.OffsetDateTime;

import java.util.List;

public final class MultiStateObserver implements Observer {
    public final Object target;
    /**
     * 0 to 9 map to fixed branches; every other value goes to
     * ExpiredTicketTransitListFragment.onTicketsRemoved.
     */
    public final int caseIndex;

    public MultiStateObserver(Object target, int index) {
        caseIndex = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (caseIndex) {
            case 0 -> BasePayForParkingFragment.dispatchApiError((BasePayForParkingFragment) target, (ParkeonApiError) value);
            case 1 -> ParkingEligibilityFragment.onEditStateChanged((ParkingEligibilityFragment) target, (Boolean) value);
            case 2 -> AddVehicleFragment.bridgeOnEvPlateChanged((AddVehicleFragment) target, (Boolean) value);
            case 3 -> AbstractPagingRecyclerFragment.dispatchNetworkState((AbstractPagingRecyclerFragment) target, (NetworkState) value);
            // Here the target is a view binding rather than a fragment, while the static method
            // lives on EPurseAutoTopUpFragment; this mix is why target is typed Object.
            case 4 -> EPurseAutoTopUpFragment.dispatchSaveEnabled((AutoRechargeSettingsFragmentBinding) target, (Boolean) value);
            case 5 -> BottomSheetControlsView.dispatchStartTimeChanged((BottomSheetControlsView) target, (OffsetDateTime) value);
            // The raw List carries no element type here; the receiving method decides what the
            // elements are.
            case 6 -> PurchaseCategoryFragment.bridgeCitiesLoaded((PurchaseCategoryFragment) target, (List) value);
            case 7 -> AdditionalDetailsTicketFragment.onAdditionalInfo((AdditionalDetailsTicketFragment) target, (List) value);
            case 8 -> TransitQrScannerFragment.bridgeScannerActivated((TransitQrScannerFragment) target, (Boolean) value);
            case 9 -> ServicesFragment.forwardError((ServicesFragment) target, (ErrorType) value);
            default -> ExpiredTicketTransitListFragment.onTicketsRemoved((ExpiredTicketTransitListFragment) target, (List) value);
        }
    }
}
