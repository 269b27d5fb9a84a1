/*
 * Routes dialog button clicks to one of five static handlers, picking the handler by a selector
 * fixed at construction and casting the shared target field to the type that handler needs. The
 * dialog and button index are passed on untouched, and no other state is kept.
 */
package group.flowbird.mpp.activities;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.account.ParkingEligibilityFragment;
import group.flowbird.mpp.fragments.thank_you.BaseThankYouFragment;
import group.flowbird.mpp.ticketSearch.ListPickInputField;
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MultiTargetDialogClickRouter implements DialogInterface.OnClickListener {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;

    public /* synthetic */ MultiTargetDialogClickRouter(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cases 0 to 3 take an activity, two fragments and a ListPickInputField. Every other
        // selector value treats target as a Function0 for
        // TransitQrScannerFragment.bridgePopupButton, so a mismatched pairing fails with
        // ClassCastException on click.
        switch (this.selector) {
            case 0:
                CreditCardRegistrationActivity.onDialogClick((CreditCardRegistrationActivity) this.target, dialogInterface, i);
                return;
            case 1:
                ParkingEligibilityFragment.onDiscardClick((ParkingEligibilityFragment) this.target, dialogInterface, i);
                return;
            case 2:
                BaseThankYouFragment.forwardParkingDialogConfirmed((BaseThankYouFragment) this.target, dialogInterface, i);
                return;
            case 3:
                ListPickInputField.onDialogItemClick((ListPickInputField) this.target, dialogInterface, i);
                return;
            default:
                TransitQrScannerFragment.bridgePopupButton((Function0) this.target, dialogInterface, i);
                return;
        }
    }
}
