/*
 * Forwards a view click to one of three static handlers, picked by the integer kind fixed at
 * construction, together with the two captured objects and the clicked view; the listener keeps no
 * other state and returns after that single call.
 */
package group.flowbird.mpp.fragments.confirmation;

import android.view.View;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment;
import group.flowbird.mpp.initializers.pos.OnStreetPosDetails;
import group.flowbird.mpp.model.order.OrderDetails;
import group.flowbird.mpp.model.pojo.map.pos.Pos;

import kotlin.jvm.functions.Function1;

public final class ConfirmationActionClickListener implements View.OnClickListener {

    /**
     * 0 routes to the confirmation note handler, 1 to the ticket-details maps handler, and every
     * other value, negatives included, to the on-street continue handler.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfirmationActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BaseConfirmationFragment.onNoteClickHandler((BaseConfirmationFragment) first, (AbstractActivity) second, view);
                return;
            case 1:
                TicketDetailsFragment.onMapsClicked((TicketDetailsFragment) first, (OrderDetails) second, view);
                return;
            default:
                OnStreetPosDetails.onContinueClickedAlt((Function1) first, (Pos) second, view);
                return;
        }
    }
}
