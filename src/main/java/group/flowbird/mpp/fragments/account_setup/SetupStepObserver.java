/*
 * Routes LiveData changes to one of five fragment callbacks picked by the kind fixed at
 * construction, tested in order from 0 to 3. The target is held as ScreenTrackAbstractFragment,
 * and each branch casts it and the observed value to what its callback takes. A kind that does not
 * match the target's class or value type throws ClassCastException when the first value arrives.
 * Any kind outside 0 to 3 reaches TransfolioServiceInfoFragment.handleProduct.
 */
package group.flowbird.mpp.fragments.account_setup;

import androidx.lifecycle.Observer;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;
import group.flowbird.mpp.fragments.vehicles.VehicleListFragment;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.TransitParametersFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassFaresFragment;
import group.flowbird.transit.fragment.services.TransfolioServiceInfoFragment;

import java.util.List;

public final class SetupStepObserver implements Observer {
    // Selects which fragment callback the observed value is forwarded to.
    public final int kind;
    public final ScreenTrackAbstractFragment target;

    public SetupStepObserver(ScreenTrackAbstractFragment screenTrackAbstractFragment, int i) {
        this.kind = i;
        this.target = screenTrackAbstractFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            BillingAddressStepFragment.onHttpResult((BillingAddressStepFragment) this.target, (HttpResult) obj);
        } else if (i == 1) {
            // Kind 1 expects an Integer; a null value passes the cast and is forwarded as null.
            VehicleListFragment.onVehicleLimitChanged((VehicleListFragment) this.target, (Integer) obj);
        } else if (i == 2) {
            // The List cast is unchecked, so wrong element types pass here and surface only where
            // the callback uses the elements.
            TransitParametersFragment.handleParameters((TransitParametersFragment) this.target, (List) obj);
        } else if (i == 3) {
            TransitTicketBuyPassFaresFragment.bridgeErrorReceived((TransitTicketBuyPassFaresFragment) this.target, (ErrorType) obj);
        } else {
            // Catches every kind other than 0 to 3 and expects a Product value.
            TransfolioServiceInfoFragment.handleProduct((TransfolioServiceInfoFragment) this.target, (Product) obj);
        }
    }
}
