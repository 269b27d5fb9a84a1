/*
 * Forwards an activity result to one of three fragment handlers by kind: 0 for e-purse top-up, 1
 * for manual zone entry, anything else for the transit pass cart.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment;
import group.flowbird.mpp.views.ManagedAbstractFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;

public final class EPurseResultCallback implements ActivityResultCallback {

    public final int kind;
    /**
     * Stored under the common base type; the concrete class must match the kind or the cast in
     * onActivityResult throws ClassCastException when the result comes back.
     */
    public final ManagedAbstractFragment fragment;

    public EPurseResultCallback(ManagedAbstractFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        switch (kind) {
            case 0:
                EPurseTopUpFragment.forwardThreeDsResult((EPurseTopUpFragment) fragment, (ActivityResult) activityResult);
                return;
            case 1:
                ManualZoneEnterFragment.handleActivityResult((ManualZoneEnterFragment) fragment, (ActivityResult) activityResult);
                return;
            // Negative kinds and kinds above 1 both land here.
            default:
                TransitTicketBuyPassCartFragment.forwardCardResult((TransitTicketBuyPassCartFragment) fragment, (ActivityResult) activityResult);
                return;
        }
    }
}
