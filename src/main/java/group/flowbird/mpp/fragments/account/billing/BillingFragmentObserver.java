/*
 * Forwards LiveData values to one of six callbacks chosen by the kind fixed at construction.
 * Targets include a view model as well as fragments, so the target is held as Object and cast in
 * each branch together with the observed value. A kind that does not match the target's class or
 * the value type throws ClassCastException when the first value arrives. Kinds 0 to 4 each name
 * one callback, and every other kind goes to AllTicketsTransitViewModel.postErrorType.
 */
package group.flowbird.mpp.fragments.account.billing;

import androidx.lifecycle.Observer;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.TransitParametersFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassFaresFragment;
import group.flowbird.transit.fragment.services.AuthorizationServiceFragment;
import group.flowbird.transit.viewmodel.AllTicketsTransitViewModel;

public final class BillingFragmentObserver implements Observer {
    // Selects which callback the observed value is forwarded to.
    public final int kind;
    /**
     * No type check happens at construction; the cast in onChanged is the first point where a
     * wrong target is detected.
     */
    public final Object target;

    public BillingFragmentObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BillingAccountDetailsFragment.onPaymentMethodResult((BillingAccountDetailsFragment) this.target, (HttpResult) obj);
                return;
            case 1:
                SavePaymentMethodFragment.dispatchApiError((SavePaymentMethodFragment) this.target, (ParkeonApiError) obj);
                return;
            case 2:
                // Example: kind 2 expects a String; a null value passes the cast and reaches
                // dispatchString as null.
                TransitParametersFragment.dispatchString((TransitParametersFragment) this.target, (String) obj);
                return;
            case 3:
                TransitTicketBuyPassFaresFragment.bridgeProductLoaded((TransitTicketBuyPassFaresFragment) this.target, (Product) obj);
                return;
            case 4:
                AuthorizationServiceFragment.handleRegisterVisibility((AuthorizationServiceFragment) this.target, (Boolean) obj);
                return;
            default:
                // Also reached by any kind outside 0 to 4, not only 5, so the target must then be
                // an AllTicketsTransitViewModel.
                AllTicketsTransitViewModel.postErrorType((AllTicketsTransitViewModel) this.target, (ErrorType) obj);
                return;
        }
    }
}
