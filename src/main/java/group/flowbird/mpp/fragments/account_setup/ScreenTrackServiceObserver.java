/*
 * Routes LiveData changes to one of four fragment callbacks picked by the kind fixed at
 * construction, tested in order 0, 1, 2. The target is held as ScreenTrackAbstractFragment, and
 * each branch casts it and the observed value to the types its callback expects. A kind that does
 * not fit the target or value type throws ClassCastException on the first change.
 */
package group.flowbird.mpp.fragments.account_setup;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.services.ServiceSuccessLoginFragment;
import group.flowbird.transit.viewmodel.ServiceSuccessLoginViewModel;

public final class ScreenTrackServiceObserver implements Observer {
    // Selects which fragment callback the observed value is forwarded to.
    public final int kind;
    public final ScreenTrackAbstractFragment target;

    public ScreenTrackServiceObserver(ScreenTrackAbstractFragment screenTrackAbstractFragment, int i) {
        this.kind = i;
        this.target = screenTrackAbstractFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // Kinds 0 and 1 both take a ParkeonApiError, so only the target cast tells them apart.
            PaymentStepFragment.forwardApiError((PaymentStepFragment) this.target, (ParkeonApiError) obj);
        } else if (i == 1) {
            ManualZoneEnterFragment.handleParkeonError((ManualZoneEnterFragment) this.target, (ParkeonApiError) obj);
        } else if (i == 2) {
            // Kind 2 expects a Boolean; a null value passes the cast and reaches forwardMaasFlag
            // as null.
            TransitTicketBuyPassCartFragment.forwardMaasFlag((TransitTicketBuyPassCartFragment) this.target, (Boolean) obj);
        } else {
            // Catches every kind other than 0 to 2 and expects a ShortPersonalInfo value.
            ServiceSuccessLoginFragment.onShortInfoCallback((ServiceSuccessLoginFragment) this.target, (ServiceSuccessLoginViewModel.ShortPersonalInfo) obj);
        }
    }
}
