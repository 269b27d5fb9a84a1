/*
 * Forwards a dialog button click to the static
 * BasePaymentMethodsRecyclerFragment.dispatchDialogClick, together with the fragment and boolean
 * fixed at construction and the dialog and button index from the click.
 */
package group.flowbird.mpp.fragments.account;

import android.content.DialogInterface;

public final class PaymentMethodsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once, so every click through this listener instance carries the same value.
     */
    public final boolean flag;
    public final BasePaymentMethodsRecyclerFragment fragment;

    public PaymentMethodsDialogClickListener(BasePaymentMethodsRecyclerFragment basePaymentMethodsRecyclerFragment, boolean z) {
        this.flag = z;
        this.fragment = basePaymentMethodsRecyclerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BasePaymentMethodsRecyclerFragment.dispatchDialogClick(this.flag, this.fragment, dialogInterface, i);
    }
}
