/*
 * Receives an activity result and passes it, cast to ActivityResult, to one of two fragment
 * handlers chosen by kind: 0 goes to AddPaymentMethodFragment and every other value to
 * AbstractRegistrationFragment. The stored fragment must match that choice or the cast throws
 * ClassCastException.
 */
package group.flowbird.mpp.fragments.account;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;
import group.flowbird.mpp.fragments.registration.AbstractRegistrationFragment;

public final class ActivityResultDispatcher implements androidx.activity.result.ActivityResultCallback {

    public final ScreenTrackAbstractFragment target;
    public final int kind;

    public ActivityResultDispatcher(ScreenTrackAbstractFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(java.lang.Object result) {
        switch (kind) {
            case 0:
                AddPaymentMethodFragment.handleActivityResult(((AddPaymentMethodFragment) target), (androidx.activity.result.ActivityResult) result);
                break;
            default:
                AbstractRegistrationFragment.forwardCheckEulaCheckbox(((AbstractRegistrationFragment) target), (androidx.activity.result.ActivityResult) result);
                break;
        }
    }
}
