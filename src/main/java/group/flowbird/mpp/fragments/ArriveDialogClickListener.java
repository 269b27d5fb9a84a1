/*
 * Routes a dialog button click to one of two static handlers, chosen by the index fixed at
 * construction: 0 goes to AbstractFragment, any other value to BaseArriveDataFragment.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

public final class ArriveDialogClickListener implements DialogInterface.OnClickListener {
    public final int caseIndex;

    public ArriveDialogClickListener(int index) {
        caseIndex = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (caseIndex != 0) BaseArriveDataFragment.onWarningDismissed(dialog, which);
        else AbstractFragment.dismissOnCancel(dialog, which);
    }
}
