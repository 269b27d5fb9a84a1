/*
 * Routes an activity result to one of three static handlers, picked by a selector set at
 * construction. onActivityResult casts the untyped result to ActivityResult and the stored target
 * to the class of the chosen handler, then forwards both.
 */
package group.flowbird.mpp.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.activities.legal.ConditionAcceptanceActivity;
import group.flowbird.mpp.fragments.thank_you.BaseThankYouFragment;

public final /* synthetic */ class AuthenticatedResultCallback implements ActivityResultCallback {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;

    public /* synthetic */ AuthenticatedResultCallback(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Selectors 0 and 1 name their cases, and every other value goes to BaseThankYouFragment.
        // A target of the wrong class throws ClassCastException only when a result arrives, not
        // when the callback is built.
        switch (this.selector) {
            case 0:
                AuthenticatedActivity.handleActivityResult((AuthenticatedActivity) this.target, (ActivityResult) obj);
                return;
            case 1:
                ConditionAcceptanceActivity.handleActivityResult((ConditionAcceptanceActivity) this.target, (ActivityResult) obj);
                return;
            default:
                BaseThankYouFragment.forwardCardRegistrationResult((BaseThankYouFragment) this.target, (ActivityResult) obj);
                return;
        }
    }
}
