/*
 * Casts an activity result to ActivityResult and sends it, with the stored fragment, to a static
 * handler: index 0 reaches BasePayForParkingFragment.dispatchPurchaseResult and every other index
 * reaches BaseEPurseTopUpFragment.
 */
package group.flowbird.mpp.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.fragments.epurse.BaseEPurseTopUpFragment;
import group.flowbird.mpp.views.ManagedAbstractFragment;

public final class SwitchingActivityResultCallback implements ActivityResultCallback {
    public final ManagedAbstractFragment fragment;
    public final int caseIndex;

    public SwitchingActivityResultCallback(ManagedAbstractFragment fragment, int index) {
        caseIndex = index;
        this.fragment = fragment;
    }

    public final @Override
    void onActivityResult(Object value) {
        switch (caseIndex) {
            // The default label is written before case 0, but Java checks the case labels first
            // whatever their order, so index 0 still takes the next line.
            default -> BaseEPurseTopUpFragment.dispatchPaymentMethodResult((BaseEPurseTopUpFragment) fragment, (ActivityResult) value);
            case 0 -> BasePayForParkingFragment.dispatchPurchaseResult((BasePayForParkingFragment) fragment, (ActivityResult) value);
        }
    }
}
