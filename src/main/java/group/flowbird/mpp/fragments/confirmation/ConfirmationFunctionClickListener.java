/*
 * Dispatches a view click to a download handler or a charge handler by kind; unlike the two-object
 * listeners it carries a third captured object because both handlers take three arguments besides
 * the view.
 */
package group.flowbird.mpp.fragments.confirmation;

import android.view.View;

import group.flowbird.mpp.initializers.pos.EVPosDetails;
import group.flowbird.mpp.initializers.pos.PosDetailsInitData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmationFunctionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ConfirmationFunctionClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Here third is cast to View, a stored view that is separate from the clicked view
                // passed as the last argument.
                BaseConfirmationFragment.onDownloadClick((BaseConfirmationFragment) first, (Function2) second, (View) third, view);
                return;
            default:
                EVPosDetails.onChargeClick((Function0) first, (EVPosDetails) second, (PosDetailsInitData) third, view);
                return;
        }
    }
}
