/*
 * Handles a view click by calling one of two static handlers with the fragment, an extra object
 * and the clicked view; all but the view are fixed at construction. Kind 0 treats extra as a
 * CustomerModel for AccountCompanyFragment, and any other kind treats it as a MenuItem for
 * BaseHistoryTicketSearchFragment.
 */
package group.flowbird.mpp.fragments.account;

import group.flowbird.mpp.fragments.tickets.history.BaseHistoryTicketSearchFragment;
import group.flowbird.mpp.model.customer.CustomerModel;

public final class HistoryMenuClickListener implements android.view.View.OnClickListener {

    public final HeaderAbstractFragment target;
    /**
     * Untyped so it can hold either payload; its runtime type must match what the kind's branch
     * casts it to.
     */
    public final Object extra;
    public final int kind;

    public HistoryMenuClickListener(HeaderAbstractFragment target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                AccountCompanyFragment.dispatchSaveClick(((AccountCompanyFragment) target), (CustomerModel) extra, view);
                break;
            default:
                BaseHistoryTicketSearchFragment.onResetMenuItemClicked(((BaseHistoryTicketSearchFragment) target), (android.view.MenuItem) extra, view);
                break;
        }
    }
}
