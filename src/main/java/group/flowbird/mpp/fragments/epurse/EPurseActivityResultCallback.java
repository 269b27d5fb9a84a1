/*
 * Receives an activity result and forwards it to one of two fragment handlers, chosen by kind,
 * after casting the stored fragment to the handler's type.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.fragments.terms_conditions_and_privacy_policy.YBConditionAcceptanceFragment;
import group.flowbird.mpp.views.ManagedAbstractFragment;

public final class EPurseActivityResultCallback implements ActivityResultCallback {

    public final int kind;
    public final ManagedAbstractFragment fragment;

    /**
     * The fragment is held as ManagedAbstractFragment and narrowed only when a result arrives, so
     * it must match the class the kind selects: a BaseEPurseTopUpFragment for 0, a
     * YBConditionAcceptanceFragment otherwise.
     */
    public EPurseActivityResultCallback(ManagedAbstractFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        switch (kind) {
            case 0:
                BaseEPurseTopUpFragment.dispatchThreeDsResult((BaseEPurseTopUpFragment) fragment, (ActivityResult) activityResult);
                return;
            default:
                YBConditionAcceptanceFragment.forwardDppResult((YBConditionAcceptanceFragment) fragment, (ActivityResult) activityResult);
                return;
        }
    }
}
