/*
 * Handles a view click on a recycler-based fragment by calling one of three static handlers with
 * the fragment, an extra object captured at construction and the clicked view. Kind 0 treats extra
 * as a MenuItem for ProductOrderListFragment, kind 1 as a TicketToBuy for
 * TransitTicketBuyPassCartFragment, and any other kind reaches InactiveTicketTransitListFragment.
 * The target must be the subclass its kind casts to, or the click throws ClassCastException.
 */
package group.flowbird.mpp.fragments.account;

import group.flowbird.mpp.fragments.base_recycler.BaseAbstractRecyclerFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.viewpager.InactiveTicketTransitListFragment;

public final class RecyclerMenuClickListener implements android.view.View.OnClickListener {

    public final BaseAbstractRecyclerFragment target;
    public final Object extra;
    public final int kind;

    public RecyclerMenuClickListener(BaseAbstractRecyclerFragment target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                ProductOrderListFragment.onCartMenuClick(((ProductOrderListFragment) target), (android.view.MenuItem) extra, view);
                break;
            case 1:
                TransitTicketBuyPassCartFragment.TicketToBuy.forwardShowRemoveDialog(((TransitTicketBuyPassCartFragment) target), (TransitTicketBuyPassCartFragment.TicketToBuy) extra, view);
                break;
            default:
                // Here extra is passed on as a plain Object with no cast, so its type is left to
                // the handler.
                InactiveTicketTransitListFragment.InactiveTicketTransitViewHolder.forwardActivateClick(((InactiveTicketTransitListFragment) target), extra, view);
                break;
        }
    }
}
