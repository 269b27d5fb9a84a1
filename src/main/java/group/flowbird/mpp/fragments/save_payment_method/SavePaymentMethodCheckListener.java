/*
 * Forwards a checked-state change to the save-payment-method default toggle or the on-street POS
 * item handler, chosen by the selector. The button and its new state pass through unchanged.
 */
package group.flowbird.mpp.fragments.save_payment_method;

import android.widget.CompoundButton;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.databinding.FragmentSavePaymentMethodBinding;
import group.flowbird.mpp.initializers.pos.OnStreetPosDetails;

// Forwards the checked change to the handler chosen by selector.
public final class SavePaymentMethodCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int selector;
    public final Object target;

    public SavePaymentMethodCheckListener(Object t, int s) {
        selector = s;
        target = t;
    }

    @Override
    public final void onCheckedChanged(CompoundButton b, boolean z) {
        switch (selector) {
            case 0:
                // Here the target is a view binding, not a fragment.
                SavePaymentMethodFragment.defaultMethodChecked((FragmentSavePaymentMethodBinding) target, b, z);
                return;
            default:
                // Any selector other than 0 requires the target to be an AbstractActivity.
                OnStreetPosDetails.onPosItemClick((AbstractActivity) target, b, z);
                return;
        }
    }
}
