/*
 * Observer that routes each new value, plus a fragment and two captured objects, to either the
 * top-up payment-method handler or the stop-session data-state handler, picked by kind.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.activities.ResultActivity;
import group.flowbird.mpp.databinding.FragmentParkbeStopSessionBinding;
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStopSessionFragment;
import group.flowbird.mpp.model.models.PaymentMethodModel;
import group.flowbird.mpp.model.order.json.OrderConfirmationJson;
import group.flowbird.mpp.rest.DataState;
import group.flowbird.mpp.views.ManagedAbstractFragment;

public final class EPurseSessionObserver implements Observer {

    public final int kind;
    public final ManagedAbstractFragment fragment;
    /**
     * For kind 0, first is the activity and second the order confirmation; for any other kind,
     * first is the view binding and second the result activity.
     */
    public final Object first;
    public final Object second;

    public EPurseSessionObserver(ManagedAbstractFragment fragment, Object first, Object second, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    /**
     * The observed value is cast per kind too: a PaymentMethodModel for 0, a DataState otherwise;
     * a null value passes either cast.
     */
    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                BaseEPurseTopUpFragment.dispatchPaymentMethodSelected((BaseEPurseTopUpFragment) fragment, (AbstractActivity) first, (OrderConfirmationJson) second, (PaymentMethodModel) value);
                return;
            default:
                ParkbeeStopSessionFragment.observeDataState((ParkbeeStopSessionFragment) fragment, (FragmentParkbeStopSessionBinding) first, (ResultActivity) second, (DataState) value);
                return;
        }
    }
}
