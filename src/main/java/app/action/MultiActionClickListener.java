/*
 * Routes a view click to one of three static handlers, chosen by the integer type fixed at
 * construction. The two held objects are cast to the parameter types that handler takes. Type 0
 * goes to CardTypeAdapter.ViewHolder, 1 goes to AddPaymentMethodFragment, and any other value goes
 * to StopTicketAction.
 */
package app.action;

import android.view.View;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.adapters.CardTypeAdapter;
import group.flowbird.mpp.enumeration.CardType;
import group.flowbird.mpp.fragments.account.AddPaymentMethodFragment;
import group.flowbird.mpp.ticketActions.hourly.StopTicketAction;
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData;

// Forwards the click to the handler selected by the type given at creation.
public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public MultiActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                CardTypeAdapter.ViewHolder.onCardTypeClicked((CardTypeAdapter.ViewHolder) first, (CardType) second, v);
                return;
            case 1:
                AddPaymentMethodFragment.handleDirectDebitClick((AddPaymentMethodFragment) first, (AbstractActivity) second, v);
                return;
            // Any type other than 0 or 1, negative values included, falls through to the
            // stop-ticket handler.
            default:
                StopTicketAction.dispatchStopClick((StopTicketAction) first, (StopTicketActionsData) second, v);
                return;
        }
    }
}
