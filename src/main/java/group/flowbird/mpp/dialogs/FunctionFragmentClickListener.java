/*
 * Dispatches a dialog click by id to one of three static handlers. Each branch casts the stored
 * target to the type its handler needs: a Function0 for id 0, a FragmentActivity for id 1, and an
 * UpdatePlateVehicleListFragment for any other id.
 */
package group.flowbird.mpp.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment;

import kotlin.jvm.functions.Function0;

public final class FunctionFragmentClickListener implements DialogInterface.OnClickListener {

    public final int id;
    public final Object target;

    public FunctionFragmentClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                // The cast runs only at click time, so a target of the wrong type for its id
                // throws ClassCastException then, not when the listener is created.
                DuplicateTicketDialog.handleSubmitForceClick((Function0) this.target, dialogInterface, i);
                return;
            case 1:
                AddDirectDebitFragment.onActivityDialogClick((FragmentActivity) this.target, dialogInterface, i);
                return;
            default:
                UpdatePlateVehicleListFragment.onCloseErrorClicked((UpdatePlateVehicleListFragment) this.target, dialogInterface, i);
                return;
        }
    }
}
