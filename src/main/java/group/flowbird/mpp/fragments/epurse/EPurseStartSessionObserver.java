/*
 * Routes each observed LiveData value to either the e-purse top-up handler or the parking
 * start-session handler, depending on the selector. The target fragment and extra object are held
 * as general types and narrowed per branch.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.activities.EPurseActivity;
import group.flowbird.mpp.databinding.FragmentParkbeeStartSessionBinding;
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStartSessionFragment;
import group.flowbird.mpp.model.order.json.OrderConfirmationJson;
import group.flowbird.mpp.views.ManagedAbstractFragment;

import java.util.List;

// Forwards the observed value to the handler chosen by selector.
public final class EPurseStartSessionObserver implements Observer {
    public final int selector;
    public final ManagedAbstractFragment target;
    public final Object argument;

    public EPurseStartSessionObserver(ManagedAbstractFragment t, Object a, int s) {
        selector = s;
        target = t;
        argument = a;
    }

    @Override
    public final void onChanged(Object o) {
        // Only 0 is matched explicitly, so any other selector reaches the start-session branch.
        switch (selector) {
            case 0:
                EPurseTopUpFragment.forwardPaymentMethods((EPurseTopUpFragment) target, (EPurseActivity) argument, (List) o);
                return;
            default:
                // In this branch the extra argument must be the start-session view binding and the
                // observed value an order confirmation.
                ParkbeeStartSessionFragment.showStartParkingButton((ParkbeeStartSessionFragment) target, (FragmentParkbeeStartSessionBinding) argument, (OrderConfirmationJson) o);
                return;
        }
    }
}
