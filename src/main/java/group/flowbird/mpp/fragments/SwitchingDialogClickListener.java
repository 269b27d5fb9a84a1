/*
 * Routes a dialog button press, with a stored target, to one of two static handlers: index 0 goes
 * to BasePayForParkingFragment.dispatchBuyConfirmed, any other index to TravelCardActiveFragment.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.travel_card.TravelCardActiveFragment;
import group.flowbird.mpp.views.Popup;

public final class SwitchingDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int caseIndex;

    public SwitchingDialogClickListener(Object target, int index) {
        caseIndex = index;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            // The target here is a Popup rather than a fragment, which is why the field is
            // declared as Object.
            default -> TravelCardActiveFragment.onDismissPopupClick((Popup) target, dialog, which);
            case 0 -> BasePayForParkingFragment.dispatchBuyConfirmed((BasePayForParkingFragment) target, dialog, which);
        }
    }
}
