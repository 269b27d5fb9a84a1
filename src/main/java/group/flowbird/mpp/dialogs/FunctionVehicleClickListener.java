/*
 * Sends a dialog click either to DuplicateTicketDialog.handleCancelClick with the target as a
 * Function0 (id 0), or for any other id to UpdatePlateVehicleListFragment.onPlateDialogClick with
 * the target as that fragment.
 */
package group.flowbird.mpp.dialogs;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment;

import kotlin.jvm.functions.Function0;

public final class FunctionVehicleClickListener implements DialogInterface.OnClickListener {

    public final int id;
    /**
     * Held as Object so one field can carry either target type; the id decides which cast onClick
     * applies.
     */
    public final Object target;

    public FunctionVehicleClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                DuplicateTicketDialog.handleCancelClick((Function0) this.target, dialogInterface, i);
                return;
            default:
                UpdatePlateVehicleListFragment.onPlateDialogClick((UpdatePlateVehicleListFragment) this.target, dialogInterface, i);
                return;
        }
    }
}
