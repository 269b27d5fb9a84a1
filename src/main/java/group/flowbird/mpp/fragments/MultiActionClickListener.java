/*
 * Routes a view click to one of five static handlers, each taking a target, an extra argument and
 * the view. Both values are stored as Object at construction. In onClick they are cast to the
 * types the chosen branch needs, so index, target and extra must be created together.
 */
package group.flowbird.mpp.fragments;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import group.flowbird.mpp.databinding.RatePlanItemPromoCodeViewBinding;
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchFragment;
import group.flowbird.mpp.fragments.account_setup.RatePlanFragment;
import group.flowbird.mpp.initializers.pos.PromotionPosDetails;
import group.flowbird.transit.fragment.viewpager.ActiveTicketTransitListFragment;

import java.util.List;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * The type of this second argument varies by branch: a List for 0, a MenuItem for 1, a binding
     * for 2, a Context for 3 and a view holder otherwise.
     */
    public final Object extra;
    public final int caseIndex;

    public MultiActionClickListener(int index, Object target, Object extra) {
        caseIndex = index;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0 -> ParkingMapFragment.onBookmarksToggleClicked((ParkingMapFragment) target, (List) extra, v);
            case 1 -> InvoiceHistorySearchFragment.dispatchMenuItemClick((InvoiceHistorySearchFragment) target, (MenuItem) extra, v);
            case 2 -> RatePlanFragment.onPromoImageClicked((RatePlanFragment) target, (RatePlanItemPromoCodeViewBinding) extra, v);
            case 3 -> PromotionPosDetails.handleAddonsClick((PromotionPosDetails) target, (Context) extra, v);
            // A static method on the nested holder class, called with the outer fragment and the
            // holder instance.
            default -> ActiveTicketTransitListFragment.ActiveTicketTransitViewHolder.onCardClicked((ActiveTicketTransitListFragment) target,
                    (ActiveTicketTransitListFragment.ActiveTicketTransitViewHolder) extra, v);
        }
    }
}
