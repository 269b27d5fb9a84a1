/*
 * Turns a dialog button click into a call on one of two static handlers, chosen by the selector
 * stored with the target at construction.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.BaseVerificationCodeFragment;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class VerificationDialogClickListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;

    public /* synthetic */ VerificationDialogClickListener(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Selector 0 treats target as a Function1 callback, and every other value treats it as a
        // BaseVerificationCodeFragment; either way the dialog and button index are passed on as
        // they are.
        switch (this.selector) {
            case 0:
                AlertDialogActivity.invokeOkCallbackWrapper((Function1) this.target, dialogInterface, i);
                return;
            default:
                BaseVerificationCodeFragment.dispatchResendNewCode((BaseVerificationCodeFragment) this.target, dialogInterface, i);
                return;
        }
    }
}
