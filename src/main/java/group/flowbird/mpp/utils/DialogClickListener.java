/*
 * Routes a dialog button click to one of three handlers, chosen by the integer kind given at
 * construction. The stored target is cast to whatever that handler needs: kind 0 passes it as an
 * AbstractActivity, kind 1 as a TransitParametersFragment, and any other value as a Function1.
 */
package group.flowbird.mpp.utils;

import android.content.DialogInterface;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.transit.fragment.TransitParametersFragment;
import group.flowbird.transit.fragment.dialog.ConfirmationPopup;

import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast happens only at click time, so a target that does not match its kind fails with
        // a ClassCastException when the button is pressed, not when the listener is built.
        switch (this.kind) {
            case 0:
                ParkeonUtils.finishOnClick((AbstractActivity) this.target, dialog, which);
                break;
            case 1:
                TransitParametersFragment.onParametersDialogClick((TransitParametersFragment) this.target, dialog, which);
                break;
            default:
                ConfirmationPopup.handlePositiveClick((Function1) this.target, dialog, which);
                break;
        }
    }
}
