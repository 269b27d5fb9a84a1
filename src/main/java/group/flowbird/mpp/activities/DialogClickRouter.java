/*
 * Turns a dialog button click into a call on one of three static handlers, with the int selector
 * and the target object both fixed when the listener is built. The dialog and the clicked button
 * index pass through unchanged.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

import group.flowbird.mpp.dialogs.DateTimePickerDialog;
import group.flowbird.mpp.fragments.account.vehicle.EditVehicleFragment;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DialogClickRouter implements DialogInterface.OnClickListener {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;

    public /* synthetic */ DialogClickRouter(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // For selector 0 the target is a Function0, not a screen object, and any value other than
        // 0 and 1 reaches EditVehicleFragment.onDialogClick.
        switch (this.selector) {
            case 0:
                LoginActivity.onContinueClicked((Function0) this.target, dialogInterface, i);
                return;
            case 1:
                DateTimePickerDialog.onPositiveClicked((DateTimePickerDialog) this.target, dialogInterface, i);
                return;
            default:
                EditVehicleFragment.onDialogClick((EditVehicleFragment) this.target, dialogInterface, i);
                return;
        }
    }
}
