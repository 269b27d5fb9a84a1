/*
 * Delivers an ActivityResult to PaymentStepFragment when kind is 0 and to
 * TransitTicketBuyPassCartFragment for any other kind. The target is held as
 * ScreenTrackAbstractFragment and cast in the chosen branch, so the kind must match the
 * registering fragment or the cast fails.
 */
package group.flowbird.mpp.fragments.account_setup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;

public final class ScreenTrackActivityResultCallback implements ActivityResultCallback {
    // Selects which fragment receives the activity result.
    public final int kind;
    public final ScreenTrackAbstractFragment target;

    public ScreenTrackActivityResultCallback(ScreenTrackAbstractFragment screenTrackAbstractFragment, int i) {
        this.kind = i;
        this.target = screenTrackAbstractFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        if (this.kind == 0) {
            PaymentStepFragment.forwardActivityResult((PaymentStepFragment) this.target, (ActivityResult) obj);
        } else {
            TransitTicketBuyPassCartFragment.forwardDistributeResult((TransitTicketBuyPassCartFragment) this.target, (ActivityResult) obj);
        }
    }
}
