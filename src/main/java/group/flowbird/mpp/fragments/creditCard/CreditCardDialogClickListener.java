/*
 * Passes a dialog button click, with its which code, to one of two static dialog handlers chosen
 * by kind; no objects are captured.
 */
package group.flowbird.mpp.fragments.creditCard;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment;

public final class CreditCardDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public CreditCardDialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                PCardRegistrationFragment.onDialogClick(dialog, which);
                return;
            // Every kind other than 0 goes to the manual zone entry handler.
            default:
                ManualZoneEnterFragment.onDialogClick(dialog, which);
                return;
        }
    }
}
