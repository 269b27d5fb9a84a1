/*
 * Dispatches dialog button clicks to four static handlers across one activity and three fragments,
 * using a selector chosen when the listener is created. Each branch casts the stored target to
 * what its handler takes and forwards the dialog and the clicked button index.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.LoginFragment;
import group.flowbird.mpp.fragments.account.BasePaymentMethodsRecyclerFragment;
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MultiTargetDialogClickListener2 implements DialogInterface.OnClickListener {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;

    public /* synthetic */ MultiTargetDialogClickListener2(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Case 1 expects a Function0 as target rather than a fragment, and any selector outside 0
        // to 2, for example 3 or 7, ends at BasePaymentTypeListFragment.onDialogClick.
        switch (this.selector) {
            case 0:
                AccountSetupActivity.onDialogClick((AccountSetupActivity) this.target, dialogInterface, i);
                return;
            case 1:
                LoginFragment.runActionOnDialogClick((Function0) this.target, dialogInterface, i);
                return;
            case 2:
                BasePaymentMethodsRecyclerFragment.onDialogClick((BasePaymentMethodsRecyclerFragment) this.target, dialogInterface, i);
                return;
            default:
                BasePaymentTypeListFragment.onDialogClick((BasePaymentTypeListFragment) this.target, dialogInterface, i);
                return;
        }
    }
}
