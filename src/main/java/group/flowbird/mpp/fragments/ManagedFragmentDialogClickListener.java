/*
 * Forwards a dialog button click, together with a stored ManagedAbstractFragment, to one of three
 * static handlers chosen by a fixed index. The dialog and the pressed button code pass through
 * unchanged.
 */
package group.flowbird.mpp.fragments;

import android.content.DialogInterface;

import group.flowbird.mpp.fragments.epurse.EPurseAutoTopUpFragment;
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment;
import group.flowbird.mpp.views.ManagedAbstractFragment;

public final class ManagedFragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final ManagedAbstractFragment fragment;
    /**
     * 0 is PaymentSummaryFragment, 1 is EPurseAutoTopUpFragment and anything else is
     * EditVehicleListFragment; the fragment must be of the matching class, or the cast throws on
     * click.
     */
    public final int caseIndex;

    public ManagedFragmentDialogClickListener(ManagedAbstractFragment fragment, int index) {
        caseIndex = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0 -> PaymentSummaryFragment.forwardSpecificDaysDismiss((PaymentSummaryFragment) fragment, dialog, which);
            case 1 -> EPurseAutoTopUpFragment.dispatchPaymentChoice((EPurseAutoTopUpFragment) fragment, dialog, which);
            default -> EditVehicleListFragment.dispatchDialogClick((EditVehicleListFragment) fragment, dialog, which);
        }
    }
}
