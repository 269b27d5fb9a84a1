/*
 * Routes LiveData changes to one of six fragment callbacks picked by the kind fixed at
 * construction, using an if-else chain tested in order from 0 to 4. The target is held as
 * ManagedAbstractFragment, and each branch casts it and the observed value to what its callback
 * takes. A kind that does not fit the target's class or value type throws ClassCastException on
 * the first change. Any kind other than 0 to 4 reaches ServiceInfoLoginFragment.forwardError.
 */
package group.flowbird.mpp.fragments.account_setup;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.fragments.epurse.EPurseTopUpFragment;
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment;
import group.flowbird.mpp.model.directDebit.LegalEntity;
import group.flowbird.mpp.model.models.PaymentMethodModel;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.mpp.views.ManagedAbstractFragment;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.InactiveDetailsTicketFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.services.ServiceInfoLoginFragment;

public final class ManagedFragmentObserver implements Observer {
    // Selects which fragment callback the observed value is forwarded to.
    public final int kind;
    public final ManagedAbstractFragment target;

    public ManagedFragmentObserver(ManagedAbstractFragment managedAbstractFragment, int i) {
        this.kind = i;
        this.target = managedAbstractFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            PaymentStepFragment.forwardLegalEntityUpdate((PaymentStepFragment) this.target, (LegalEntity) obj);
        } else if (i == 1) {
            EPurseTopUpFragment.dispatchPaymentMethod((EPurseTopUpFragment) this.target, (PaymentMethodModel) obj);
        } else if (i == 2) {
            ManualZoneEnterFragment.dispatchParkeonError((ManualZoneEnterFragment) this.target, (ParkeonApiError) obj);
        } else if (i == 3) {
            // Kinds 3 and 4 both receive a Boolean, so the kind alone decides which fragment gets
            // it; swapping them fails only on the target cast.
            InactiveDetailsTicketFragment.onActivationResult((InactiveDetailsTicketFragment) this.target, (Boolean) obj);
        } else if (i == 4) {
            TransitTicketBuyPassCartFragment.forwardProfileMessage((TransitTicketBuyPassCartFragment) this.target, (Boolean) obj);
        } else {
            // Catches every kind outside 0 to 4, negatives included, and expects an ErrorType
            // value.
            ServiceInfoLoginFragment.forwardError((ServiceInfoLoginFragment) this.target, (ErrorType) obj);
        }
    }
}
