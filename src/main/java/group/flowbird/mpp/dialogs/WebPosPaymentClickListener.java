/*
 * Carries a fragment and an extra argument and, on a dialog click, casts both to the pair its id
 * expects. Id 0 treats them as a WebPosDetailsDialog and an AbstractActivity, and any other id
 * treats them as a BasePaymentTypeListFragment and a PaymentTypeUiModel.
 */
package group.flowbird.mpp.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment;
import group.flowbird.mpp.fragments.payment.PaymentTypeUiModel;

public final class WebPosPaymentClickListener implements DialogInterface.OnClickListener {

    public final int id;
    public final Fragment fragment;
    /**
     * Typed Object because its meaning depends on id; a mismatched pair fails with
     * ClassCastException only when the button is pressed.
     */
    public final Object argument;

    public WebPosPaymentClickListener(Fragment fragment, Object obj, int i) {
        this.id = i;
        this.fragment = fragment;
        this.argument = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                WebPosDetailsDialog.invokePositiveClick((WebPosDetailsDialog) this.fragment, (AbstractActivity) this.argument, dialogInterface, i);
                return;
            default:
                BasePaymentTypeListFragment.confirmPaymentType((BasePaymentTypeListFragment) this.fragment, (PaymentTypeUiModel) this.argument, dialogInterface, i);
                return;
        }
    }
}
