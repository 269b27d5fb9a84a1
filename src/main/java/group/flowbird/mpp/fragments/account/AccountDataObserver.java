/*
 * Lets one Observer class forward LiveData values to eight different screens or view models. The
 * constructor fixes a target and an integer kind, and each onChanged call casts both the target
 * and the emitted value to the types that kind expects before passing them to a static handler.
 * Kinds 0 to 6 each have their own case, and every other number falls through to the fares view
 * model. A mismatched target or value type shows up as a ClassCastException when a value is
 * delivered, not at construction.
 */
package group.flowbird.mpp.fragments.account;

import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment;
import group.flowbird.mpp.model.directDebit.IBanRedirect;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.InactiveDetailsTicketFragment;
import group.flowbird.transit.fragment.details.AbstractExpiredDetailsTicketFragment;
import group.flowbird.transit.fragment.services.ServiceInfoLoginFragment;
import group.flowbird.transit.fragment.viewpager.ActiveTicketTransitListFragment;
import group.flowbird.transit.model.ExpiredProduct;
import group.flowbird.transit.viewmodel.TransitTicketBuyPassFaresViewModel;

public final class AccountDataObserver implements androidx.lifecycle.Observer {

    /**
     * Typed as Object rather than as a fragment because the default branch casts it to a view
     * model.
     */
    public final java.lang.Object target;
    public final int kind;

    public AccountDataObserver(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(java.lang.Object o) {
        // Example: kind 3 with an ErrorType value calls
        // InactiveDetailsTicketFragment.onErrorReceived, while kind 7, 9 or -1 all reach the
        // default branch.
        switch (kind) {
            case 0:
                AccountFacebookFragment.onFacebookResult(((AccountFacebookFragment) target), (HttpResult) o);
                break;
            case 1:
                BasePaymentMethodsRecyclerFragment.onPaymentMethodsData(((BasePaymentMethodsRecyclerFragment) target), (PaymentMethodsRecyclerViewModel.PaymentMethodsData) o);
                break;
            case 2:
                DirectDebitValidationFragment.dispatchRedirect(((DirectDebitValidationFragment) target), (IBanRedirect) o);
                break;
            case 3:
                InactiveDetailsTicketFragment.onErrorReceived(((InactiveDetailsTicketFragment) target), (ErrorType) o);
                break;
            case 4:
                AbstractExpiredDetailsTicketFragment.dispatchProductLoaded(((AbstractExpiredDetailsTicketFragment) target), (ExpiredProduct) o);
                break;
            case 5:
                ServiceInfoLoginFragment.forwardLoginState(((ServiceInfoLoginFragment) target), (Boolean) o);
                break;
            case 6:
                ActiveTicketTransitListFragment.onErrorChanged(((ActiveTicketTransitListFragment) target), (ErrorType) o);
                break;
            default:
                TransitTicketBuyPassFaresViewModel.onFaresError(((TransitTicketBuyPassFaresViewModel) target), (ErrorType) o);
                break;
        }
    }
}
