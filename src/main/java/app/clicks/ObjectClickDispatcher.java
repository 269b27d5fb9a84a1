/*
 * Routes a click to one of thirteen static handlers, chosen by the kind given at construction, and
 * passes each the single stored target and the clicked view. The target is kept as Object because
 * the handlers take unrelated types: fragments for most kinds and a BaseParkingDateTimePicker view
 * for kind 10. onClick casts it to the type that kind expects.
 */
package app.clicks;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.OccupancyBottomSheetFragment;

import group.flowbird.mpp.fragments.MessageSentFragment;
import group.flowbird.mpp.fragments.account.AccountInformationFragment;
import group.flowbird.mpp.fragments.account.ParkingEligibilityFragment;
import group.flowbird.mpp.fragments.creditCard.CreditCardFragment;
import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment;
import group.flowbird.mpp.fragments.terms_conditions_and_privacy_policy.YBConditionAcceptanceFragment;
import group.flowbird.mpp.fragments.travel_card.TravelCardActiveFragment;
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment;
import group.flowbird.mpp.views.BaseParkingDateTimePicker;
import group.flowbird.transit.fragment.PurchaseCategoryFragment;
import group.flowbird.transit.fragment.services.ServiceSuccessLoginFragment;

/**
 * Forwards a click to the handler selected by {@code kind}.
 */
public final class ObjectClickDispatcher implements View.OnClickListener {

    /**
     * Must match the class the kind expects in onClick; a mismatch surfaces only at click time as
     * a ClassCastException, and null passes every cast unchanged.
     */
    public final Object target;
    public final int kind;

    public ObjectClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0 to 11 are matched exactly and every other value goes to the back handler in
        // default, so for example kind 12 and kind 99 behave the same.
        switch (kind) {
            case 0: JourneysFragment.A((JourneysFragment) target, v); return;
            case 1: OccupancyBottomSheetFragment.w((OccupancyBottomSheetFragment) target, v); return;
            case 2: MessageSentFragment.handleMainScreenClick((MessageSentFragment) target, v); return;
            case 3: AccountInformationFragment.dispatchSocialNetworksClick((AccountInformationFragment) target, v); return;
            case 4: ParkingEligibilityFragment.onSubmitButtonClick((ParkingEligibilityFragment) target, v); return;
            case 5: CreditCardFragment.onCardActionClick((CreditCardFragment) target, v); return;
            case 6: EPurseTopUpFragment.forwardTransferClick((EPurseTopUpFragment) target, v); return;
            case 7: YBConditionAcceptanceFragment.forwardFinishClick((YBConditionAcceptanceFragment) target, v); return;
            case 8: TravelCardActiveFragment.onRegisterInfoButtonClick((TravelCardActiveFragment) target, v); return;
            case 9: ManualZoneEnterFragment.onZoneConfirmClick((ManualZoneEnterFragment) target, v); return;
            // The only case whose target is a view rather than a fragment.
            case 10: BaseParkingDateTimePicker.onLayoutClick((BaseParkingDateTimePicker) target, v); return;
            case 11: PurchaseCategoryFragment.bridgeOpenCity((PurchaseCategoryFragment) target, v); return;
            default: ServiceSuccessLoginFragment.onBackClickCallback((ServiceSuccessLoginFragment) target, v); return;
        }
    }
}
