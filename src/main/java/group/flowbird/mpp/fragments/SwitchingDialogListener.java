/*
 * Holds nothing but its index: each click passes only the dialog and the button code to one of
 * five static handlers, so this listener keeps no fragment reference.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.account.BasePaymentMethodsRecyclerFragment;
import group.flowbird.mpp.fragments.payment.offstreet.arrive.ExtendArriveTicket;
import group.flowbird.mpp.parking.presentation.ParkingBehaviourKt;

public final class SwitchingDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 to 3 pick named handlers; every other value calls ParkingBehaviourKt.doNothing.
     */
    public final int caseIndex;

    public SwitchingDialogListener(int index) {
        caseIndex = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0 -> AbstractFragment.dismissOnClick(dialog, which);
            case 1 -> ParkingMapFragment.onDismissClicked(dialog, which);
            case 2 -> BasePaymentMethodsRecyclerFragment.onDialogClick(dialog, which);
            case 3 -> ExtendArriveTicket.onDismissClick(dialog, which);
            default -> ParkingBehaviourKt.doNothing(dialog, which);
        }
    }
}
