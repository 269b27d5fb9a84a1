/*
 * Sends a view click to one of three static handlers, support, parking or confirm, chosen by kind,
 * passing the two captured objects and the view unchanged.
 */
package group.flowbird.mpp.fragments.confirmation;

import android.view.View;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.activities.MainActivity;
import group.flowbird.mpp.initializers.pos.EVPosDetails;
import group.flowbird.mpp.initializers.pos.PosDetailsInitData;
import group.flowbird.transit.fragment.AddonsFragment;

import kotlin.jvm.functions.Function1;

public final class ConfirmationClickListener implements View.OnClickListener {

    /**
     * 0 selects the support handler, 1 the parking handler, and any other value, negatives
     * included, the confirm handler.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfirmationClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // For kind 0, second must be a String or null; null passes the cast and reaches
                // the handler as is.
                BaseConfirmationFragment.onSupportClick((AbstractActivity) first, (String) second, view);
                return;
            case 1:
                EVPosDetails.onParkingClick((Function1) first, (PosDetailsInitData) second, view);
                return;
            default:
                AddonsFragment.onConfirmClick((AddonsFragment) first, (MainActivity) second, view);
                return;
        }
    }
}
