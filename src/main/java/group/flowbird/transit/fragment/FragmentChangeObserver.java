/*
 * Routes each value emitted to this androidx Observer to a static callback on one of three
 * fragment types. The integer kind fixed at construction picks both the callback and the type the
 * stored fragment and the value are cast to.
 */
package group.flowbird.transit.fragment;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.fragments.account.HeaderAbstractFragment;
import group.flowbird.transit.fragment.scanner.TransitQrScannerFragment;
import group.flowbird.transit.fragment.viewpager.ExpiredTicketTransitListFragment;

import java.util.List;

public final class FragmentChangeObserver implements Observer {
    // Selects which fragment callback handles the change
    public final int kind;
    public final HeaderAbstractFragment fragment;

    public FragmentChangeObserver(HeaderAbstractFragment headerAbstractFragment, int i) {
        this.kind = i;
        this.fragment = headerAbstractFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Kind 0 expects a TransitTicketBuyPassCartFragment and a Boolean, and kind 1 a
        // TransitQrScannerFragment and a String. Every other kind, negatives included, goes to
        // ExpiredTicketTransitListFragment with a List. A kind paired with the wrong fragment or
        // value type throws ClassCastException, while a null value passes the casts and reaches
        // the callback as null.
        switch (this.kind) {
            case 0:
                TransitTicketBuyPassCartFragment.forwardRemoveAllUi((TransitTicketBuyPassCartFragment) this.fragment, (Boolean) obj);
                return;
            case 1:
                TransitQrScannerFragment.bridgeGenerateCode((TransitQrScannerFragment) this.fragment, (String) obj);
                return;
            default:
                ExpiredTicketTransitListFragment.onTicketsLoaded((ExpiredTicketTransitListFragment) this.fragment, (List) obj);
                return;
        }
    }
}
