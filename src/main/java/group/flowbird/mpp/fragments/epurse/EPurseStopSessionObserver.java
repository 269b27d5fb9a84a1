/*
 * Sends an observed value to the top-up order-confirmed handler or the stop-session door-selection
 * handler by kind, along with the fragment and one captured object.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.databinding.FragmentParkbeStopSessionBinding;
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStopSessionFragment;
import group.flowbird.mpp.model.order.json.OrderConfirmationJson;
import group.flowbird.mpp.model.pojo.map.pos.Doors;
import group.flowbird.mpp.views.ManagedAbstractFragment;

public final class EPurseStopSessionObserver implements Observer {

    public final int kind;
    public final ManagedAbstractFragment fragment;
    /**
     * Holds an AbstractActivity when kind is 0 and a FragmentParkbeStopSessionBinding for every
     * other kind; the cast in onChanged depends on this pairing.
     */
    public final Object binding;

    public EPurseStopSessionObserver(ManagedAbstractFragment fragment, Object binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                BaseEPurseTopUpFragment.dispatchOrderConfirmed((BaseEPurseTopUpFragment) fragment, (AbstractActivity) binding, (OrderConfirmationJson) value);
                return;
            // Here the value is cast to Doors, the selected door, rather than an order
            // confirmation.
            default:
                ParkbeeStopSessionFragment.observeSelectedDoor((ParkbeeStopSessionFragment) fragment, (FragmentParkbeStopSessionBinding) binding, (Doors) value);
                return;
        }
    }
}
