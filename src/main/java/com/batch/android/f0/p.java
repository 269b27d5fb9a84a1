/*
 * Dispatches view clicks through one shared listener class. Each instance is built with a target
 * object and an integer kind, and both stay fixed after construction. On a click, onClick switches
 * on the kind and passes the target, cast to the branch's expected type, together with the clicked
 * view to a static handler method. This lets many buttons share one listener class instead of each
 * needing its own.
 */
package com.batch.android.f0;

import android.view.View;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteModalBottomSheetDialogFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.DateTimeDialogFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.adapters.vehicle.viewHolder.EditVehicleViewHolder;
import group.flowbird.mpp.fragments.BaseEmailLoginFragment;
import group.flowbird.mpp.fragments.account.ProductOrderListFragment;
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;

// Routes a click to one of several handlers, chosen by the kind passed at construction.
public final class p implements View.OnClickListener {
    /**
     * Kind selector: values 0 to 7 each pick a handler, and anything else goes to the default
     * branch.
     */
    public final int a;
    /**
     * Its runtime type must match the cast in the branch chosen by the kind, otherwise a click
     * throws ClassCastException.
     */
    public final Object b;
    public p(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }
    @Override
    public final void onClick(View view) {
        switch (a) {
            case 0:
                e.f((e) b, view);
                break;
            case 1:
                FavoriteModalBottomSheetDialogFragment.B((FavoriteModalBottomSheetDialogFragment) b, view);
                break;
            case 2:
                DateTimeDialogFragment.d((DateTimeDialogFragment) b, view);
                break;
            case 3:
                JourneysFragment.y((JourneysFragment) b, view);
                break;
            case 4:
                EditVehicleViewHolder.onSelectorRowClick((EditVehicleViewHolder) b, view);
                break;
            case 5:
                BaseEmailLoginFragment.onAlternateActionClick((BaseEmailLoginFragment) b, view);
                break;
            case 6:
                ProductOrderListFragment.onAddButtonClick((ProductOrderListFragment) b, view);
                break;
            case 7:
                BillingAddressStepFragment.onNextStepClick((BillingAddressStepFragment) b, view);
                break;
            // Reached for kind 8 or any other unlisted value, for example 100.
            default:
                // The target here is an instance of the nested TicketToBuy type.
                TransitTicketBuyPassCartFragment.TicketToBuy.forwardCollapse((TransitTicketBuyPassCartFragment.TicketToBuy) b, view);
                break;
        }
    }
}
