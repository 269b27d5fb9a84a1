/*
 * Sends a dialog click either to the payment-type list, to set a default transaction, or to the
 * call helper, with the stored target and argument cast per branch. The constructor takes the
 * selector first, unlike the other listeners here.
 */
package group.flowbird.mpp.fragments.payment;

import android.content.DialogInterface;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.utils.ParkeonUtils;

// Forwards the dialog click to the handler chosen by selector.
public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Object target;
    public final Object argument;

    public PaymentDialogClickListener(int s, Object t, Object a) {
        selector = s;
        target = t;
        argument = a;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (selector) {
            case 0:
                BasePaymentTypeListFragment.setDefaultTransaction((BasePaymentTypeListFragment) target, (SmoothPaymentUi) argument, d, w);
                return;
            default:
                // Outside selector 0, the argument is cast to String, and the target must be an
                // AbstractActivity.
                ParkeonUtils.onCallClick((AbstractActivity) target, (String) argument, d, w);
                return;
        }
    }
}
