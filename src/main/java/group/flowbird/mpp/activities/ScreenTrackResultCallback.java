/*
 * Forwards an activity result to one of two static handlers, chosen by a selector fixed at
 * construction.
 */
package group.flowbird.mpp.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.activities.legal.ConditionAcceptanceActivity;

public final /* synthetic */ class ScreenTrackResultCallback implements ActivityResultCallback {
    public final /* synthetic */ int selector;
    /**
     * Typed as ScreenTrackAbstractActivity, then narrowed in each branch to the subclass its
     * handler takes. A target of another subclass compiles but fails with ClassCastException when
     * the result arrives.
     */
    public final /* synthetic */ ScreenTrackAbstractActivity target;

    public /* synthetic */ ScreenTrackResultCallback(ScreenTrackAbstractActivity screenTrackAbstractActivity, int i) {
        this.selector = i;
        this.target = screenTrackAbstractActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Only 0 picks BaseForgotPasswordActivity, and any other value goes to
        // ConditionAcceptanceActivity.
        switch (this.selector) {
            case 0:
                BaseForgotPasswordActivity.handleActivityResult((BaseForgotPasswordActivity) this.target, (ActivityResult) obj);
                return;
            default:
                ConditionAcceptanceActivity.handleLauncherResult((ConditionAcceptanceActivity) this.target, (ActivityResult) obj);
                return;
        }
    }
}
