/*
 * Routes a dialog click by id to one of four static handlers, casting the stored target to what
 * each needs: a FragmentActivity for id 0, a NewPasswordFragment for id 1, a Function0 for id 2,
 * and a BaseThankYouFragment for every other id.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.thank_you.BaseThankYouFragment;

import kotlin.jvm.functions.Function0;

public final class FunctionThankYouClickListener implements DialogInterface.OnClickListener {

    public final int id;
    public final Object target;

    public FunctionThankYouClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each branch casts only when the click arrives, so pairing an id with the wrong target
        // type surfaces as ClassCastException on that click.
        switch (this.id) {
            case 0:
                BaseCircularPaymentFragment.dispatchPopupDismiss((FragmentActivity) this.target, dialogInterface, i);
                return;
            case 1:
                NewPasswordFragment.onResetDialogButtonClick((NewPasswordFragment) this.target, dialogInterface, i);
                return;
            case 2:
                ((AddVehicleFragment.Companion) null).invokeAndDismiss((Function0) this.target, dialogInterface, i);
                return;
            default:
                BaseThankYouFragment.forwardParkingDismissed((BaseThankYouFragment) this.target, dialogInterface, i);
                return;
        }
    }
}
