/*
 * Routes LiveData changes to one of seven fragment callbacks, picked by the integer kind fixed at
 * construction. The target is held as the shared HeaderAbstractFragment base type, and each branch
 * casts both it and the observed value to the types its callback expects. An observer built with a
 * kind that does not match the target's class or the LiveData's value type throws
 * ClassCastException on the first change, not when it is created. Kinds 0 to 5 each name one
 * callback, and any other value, negative included, falls to the default branch.
 */
package group.flowbird.mpp.fragments.account;

import androidx.lifecycle.Observer;

import lordeno.response.model.datablock.BoughtProduct;

import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment;
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.InactiveDetailsTicketFragment;
import group.flowbird.transit.fragment.details.AbstractOngoingUnlockDetailsTicketFragment;
import group.flowbird.transit.fragment.services.ServiceInfoLoginFragment;
import group.flowbird.transit.fragment.viewpager.ActiveTicketTransitListFragment;

import java.util.List;

public final class SwitchingFragmentObserver implements Observer {
    // Selects which fragment callback the observed value is forwarded to.
    public final int kind;
    /**
     * Narrowed to the concrete fragment only inside the chosen branch, so this field alone does
     * not show which fragment an instance serves.
     */
    public final HeaderAbstractFragment target;

    public SwitchingFragmentObserver(HeaderAbstractFragment headerAbstractFragment, int i) {
        this.kind = i;
        this.target = headerAbstractFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Example: kind 0 with a PaymentMethodsData value reaches dispatchPaymentMethods;
                // a null value also passes the cast and reaches the callback unchanged.
                BasePaymentMethodsRecyclerFragment.dispatchPaymentMethods((BasePaymentMethodsRecyclerFragment) this.target, (PaymentMethodsRecyclerViewModel.PaymentMethodsData) obj);
                return;
            case 1:
                DirectDebitValidationFragment.onValidationError((DirectDebitValidationFragment) this.target, (ParkeonApiError) obj);
                return;
            case 2:
                ManualZoneEnterFragment.dispatchZoneList((ManualZoneEnterFragment) this.target, (List) obj);
                return;
            case 3:
                InactiveDetailsTicketFragment.onProductLoaded((InactiveDetailsTicketFragment) this.target, (BoughtProduct) obj);
                return;
            case 4:
                // Kind 4 is the only branch here that takes an ErrorType, so it must observe a
                // LiveData of that type.
                AbstractOngoingUnlockDetailsTicketFragment.onTransitErrorReceived((AbstractOngoingUnlockDetailsTicketFragment) this.target, (ErrorType) obj);
                return;
            case 5:
                ServiceInfoLoginFragment.forwardLogoutResult((ServiceInfoLoginFragment) this.target, (Boolean) obj);
                return;
            default:
                // Reached for kind 6 and for every other value outside 0 to 5, so a mistyped kind
                // ends here instead of failing on the kind itself.
                ActiveTicketTransitListFragment.onEmptyStateChanged((ActiveTicketTransitListFragment) this.target, (Boolean) obj);
                return;
        }
    }
}
