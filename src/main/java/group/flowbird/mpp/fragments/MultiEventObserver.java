/*
 * Lets one Observer class serve eleven subscriptions. Each instance keeps a target and an index,
 * and every onChanged call casts the emitted value and forwards it to the static handler that the
 * index names. Targets are mostly fragments, plus a BottomSheetControlsView. Because Observer is
 * used raw, the value arrives as Object and is checked only by the cast. An index paired with the
 * wrong source type therefore fails with ClassCastException when a value is emitted, not when the
 * observer is created.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.fragments.account.ParkingEligibilityFragment;
import group.flowbird.mpp.fragments.epurse.EPurseAutoTopUpFragment;
import group.flowbird.mpp.fragments.thank_you.BaseThankYouFragment;
import group.flowbird.mpp.model.models.PaymentMethodModel;
import group.flowbird.mpp.model.models.PaymentMethodType;
import group.flowbird.mpp.viewModel.product_order.ParkingEligibilityViewModel;
import group.flowbird.mpp.views.BottomSheetControlsView;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.PurchaseCategoryFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.details.CommonActiveTicketDetailsFragment;
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment;
import group.flowbird.transit.fragment.scanner.UnlockResult;
import group.flowbird.transit.fragment.services.ThirdPartyAccountFragment;
import group.flowbird.transit.fragment.viewpager.ExpiredTicketTransitListFragment;

import java.time.OffsetDateTime;

import java.util.List;

import kotlin.Triple;

public final class MultiEventObserver implements Observer {
    public final Object target;
    /**
     * Values 0 through 9 each select one branch; any other value, such as 10, reaches
     * ExpiredTicketTransitListFragment.onError.
     */
    public final int caseIndex;

    public MultiEventObserver(Object target, int index) {
        caseIndex = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (caseIndex) {
            case 0 -> BasePayForParkingFragment.dispatchPaymentMethodSelected((BasePayForParkingFragment) target, (PaymentMethodModel) value);
            case 1 -> ParkingEligibilityFragment.onEditingAvailabilityChanged((ParkingEligibilityFragment) target, (ParkingEligibilityViewModel.EditingAvailability) value);
            case 2 -> EPurseAutoTopUpFragment.dispatchInitialPaymentMethod((EPurseAutoTopUpFragment) target, (String) value);
            case 3 -> BaseThankYouFragment.forwardPaymentMethodChosen((BaseThankYouFragment) target, (PaymentMethodType) value);
            case 4 -> BottomSheetControlsView.dispatchEndTimeChanged((BottomSheetControlsView) target, (OffsetDateTime) value);
            case 5 -> PurchaseCategoryFragment.bridgeCityTitle((PurchaseCategoryFragment) target, (String) value);
            case 6 -> TransitTicketBuyPassCartFragment.forwardProducts((TransitTicketBuyPassCartFragment) target, (List) value);
            // The kotlin Triple is passed whole; its three components are not unpacked here.
            case 7 -> CommonActiveTicketDetailsFragment.onProgressTimeChanged((CommonActiveTicketDetailsFragment) target, (Triple) value);
            case 8 -> TransitQrScannerFragment.bridgeUnlockResult((TransitQrScannerFragment) target, (UnlockResult) value);
            // Index 9 and the default branch both take ErrorType values but reach different
            // fragments, so only the index decides which screen receives the error.
            case 9 -> ThirdPartyAccountFragment.onErrorEvent((ThirdPartyAccountFragment) target, (ErrorType) value);
            default -> ExpiredTicketTransitListFragment.onError((ExpiredTicketTransitListFragment) target, (ErrorType) value);
        }
    }
}
