/*
 * Receives a dialog button press and passes the dialog and the pressed button's index, unchanged,
 * to one of two fragment handlers selected by kind. Kind 0 reaches ParkingEligibilityFragment; any
 * other value reaches AccountProductOrderCartFragment, and the held fragment must be of the class
 * its branch casts to.
 */
package group.flowbird.mpp.fragments.account;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment;

public final class ParkingDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public final ScreenTrackAbstractFragment target;
    public final int kind;

    public ParkingDialogClickListener(ScreenTrackAbstractFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                ParkingEligibilityFragment.onUpdateQuantityClick(((ParkingEligibilityFragment) target), dialogInterface, which);
                break;
            default:
                AccountProductOrderCartFragment.dispatchDeleteConfirmed(((AccountProductOrderCartFragment) target), dialogInterface, which);
                break;
        }
    }
}
