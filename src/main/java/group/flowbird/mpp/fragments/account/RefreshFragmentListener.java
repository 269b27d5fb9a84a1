/*
 * Serves as both a swipe-to-refresh callback and a fragment result listener for fragments
 * extending HeaderAbstractFragment. A refresh gesture is routed by kind to one of four reload
 * handlers, each called with only the cast fragment. A fragment result ignores kind entirely and
 * always goes to TransitTicketBuyPassFaresFragment, with the request key and bundle passed
 * through.
 */
package group.flowbird.mpp.fragments.account;

import group.flowbird.mpp.fragments.events.VenuesListFragment;
import group.flowbird.mpp.fragments.vehicles.VehicleListFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassFaresFragment;
import group.flowbird.transit.fragment.viewpager.ActiveTicketTransitListFragment;

public final class RefreshFragmentListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, androidx.fragment.app.FragmentResultListener {

    public final HeaderAbstractFragment target;
    public final int kind;

    public RefreshFragmentListener(HeaderAbstractFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(java.lang.String requestKey, android.os.Bundle bundle) {
        // Works only with a TransitTicketBuyPassFaresFragment target; any other target throws
        // ClassCastException here, whatever the kind.
        TransitTicketBuyPassFaresFragment.bridgeParametersResult(((TransitTicketBuyPassFaresFragment) target), requestKey, bundle);
    }

    @Override
    public final void onRefresh() {
        switch (kind) {
            case 0:
                BasePaymentMethodsRecyclerFragment.refreshPaymentMethods(((BasePaymentMethodsRecyclerFragment) target));
                break;
            case 1:
                VenuesListFragment.reload(((VenuesListFragment) target));
                break;
            case 2:
                VehicleListFragment.onRefreshRequested(((VehicleListFragment) target));
                break;
            // Kind 3 and all unmatched kinds.
            default:
                ActiveTicketTransitListFragment.onRefreshRequested(((ActiveTicketTransitListFragment) target));
                break;
        }
    }
}
