/*
 * Forwards an activity result to one of three static handlers according to the selector stored at
 * construction, casting the result to ActivityResult and the target to the handler's own class.
 */
package group.flowbird.mpp.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.fragments.BasePaymentSummaryFragment;
import group.flowbird.mpp.fragments.registration.BasePrivateRegistrationFragment;

public final /* synthetic */ class LoginResultCallbackRouter implements ActivityResultCallback {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;

    /**
     * The target comes first and the selector second, while the fields are assigned the other way
     * round; swapping the arguments at a call site does not compile, because an Object cannot be
     * passed where the int is expected.
     */
    public /* synthetic */ LoginResultCallbackRouter(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Only 0 and 1 have their own cases, so any other selector, for example 2 or -1, goes to
        // BasePrivateRegistrationFragment.
        switch (this.selector) {
            case 0:
                LoginActivity.onLauncherResult((LoginActivity) this.target, (ActivityResult) obj);
                return;
            case 1:
                BasePaymentSummaryFragment.onActivityResultReceived((BasePaymentSummaryFragment) this.target, (ActivityResult) obj);
                return;
            default:
                BasePrivateRegistrationFragment.handleActivityResult((BasePrivateRegistrationFragment) this.target, (ActivityResult) obj);
                return;
        }
    }
}
