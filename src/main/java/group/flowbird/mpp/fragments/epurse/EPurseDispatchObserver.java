/*
 * Passes each value a LiveData delivers to one of two static fragment handlers, chosen by an
 * integer fixed at construction. The stored fragment and extra argument are only cast to the
 * handler's types when a value arrives, so a wrong pairing fails with ClassCastException then, not
 * when the object is built.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.activities.EPurseActivity;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment;
import group.flowbird.mpp.model.models.UpdateTokenRespModel;
import group.flowbird.mpp.views.ManagedAbstractFragment;

import java.util.List;

// Forwards the observed value to the handler chosen by selector.
public final class EPurseDispatchObserver implements Observer {
    public final int selector;
    public final ManagedAbstractFragment target;
    public final Object argument;

    public EPurseDispatchObserver(ManagedAbstractFragment t, Object a, int s) {
        selector = s;
        target = t;
        argument = a;
    }

    @Override
    public final void onChanged(Object o) {
        // Selector 0 takes the top-up path. Every other value, including negative ones, falls
        // through to the payment-methods handler.
        switch (selector) {
            case 0:
                EPurseTopUpFragment.forwardResultObject((EPurseTopUpFragment) target, (EPurseActivity) argument, o);
                return;
            default:
                SavePaymentMethodFragment.onPaymentMethodsUpdated((SavePaymentMethodFragment) target, (UpdateTokenRespModel) argument, (List) o);
                return;
        }
    }
}
