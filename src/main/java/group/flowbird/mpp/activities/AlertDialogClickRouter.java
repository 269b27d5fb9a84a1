/*
 * Adapts dialog button clicks to one of five static handlers, chosen by an int selector that is
 * fixed at construction together with the object the handler receives. onClick switches on the
 * selector, casts target to the type that handler expects, and passes the dialog and the clicked
 * button index through unchanged.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.AbstractFragment;
import group.flowbird.mpp.fragments.ParkingMapFragment;
import group.flowbird.mpp.fragments.account.AccountFacebookFragment;
import group.flowbird.mpp.parking.presentation.ParkingBehaviourKt;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class AlertDialogClickRouter implements DialogInterface.OnClickListener {
    /**
     * Selector values 0 to 3 pick a named case, and any other value, such as 4 or -1, falls to the
     * default branch and goes to ParkingBehaviourKt.goToAccountProductOrder.
     */
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;

    public /* synthetic */ AlertDialogClickRouter(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.selector) {
            case 0:
                AlertDialogActivity.abortLaunch((AlertDialogActivity) this.target, dialogInterface, i);
                return;
            case 1:
                SplashActivity.finishOnErrorListener((SplashActivity) this.target, dialogInterface, i);
                return;
            case 2:
                ParkingMapFragment.onAlertOk((Function0) this.target, dialogInterface, i);
                return;
            case 3:
                AccountFacebookFragment.onDialogClick((AccountFacebookFragment) this.target, dialogInterface, i);
                return;
            default:
                ParkingBehaviourKt.goToAccountProductOrder((AbstractFragment) this.target, dialogInterface, i);
                return;
        }
    }
}
