/*
 * Adapts one androidx.lifecycle Observer class so that it can forward each emitted value to one of
 * seven handlers, chosen by an integer fixed at construction. The observed LiveData calls
 * onChanged, and the switch casts both the stored target and the value to the types that handler
 * expects. The selector and target must be paired correctly by whoever constructs the dispatcher,
 * because a mismatch only shows up as a ClassCastException on the first emission.
 */
package com.garlato.navitia.sdk.engine.design.extension;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.fragments.account.invoice.InvoiceAnnotationFragment;
import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment;
import group.flowbird.mpp.fragments.more.FineSearchFragment;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.viewpager.ActiveTicketTransitListFragment;
import group.flowbird.transit.model.payment.PaymentProviderState;
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ObserverDispatcher implements Observer {

    /**
     * Picks the branch in onChanged; it is never changed after construction.
     */
    public final int selector;
    /**
     * The receiver for the chosen handler; its runtime type must match the class that the
     * selector's branch casts it to.
     */
    public final Object target;

    public ObserverDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (selector) {
            case 0:
                ((Function1) target).invoke(obj);
                return;
            case 1:
                InvoiceAnnotationFragment.onRemoveAnnotationResult((InvoiceAnnotationFragment) target, (HttpResult) obj);
                return;
            case 2:
                DirectDebitValidationFragment.dispatchPaymentMethods((DirectDebitValidationFragment) target, (List) obj);
                return;
            case 3:
                FineSearchFragment.onParkFacilityResultCallback((FineSearchFragment) target, (HttpResult) obj);
                return;
            case 4:
                TransitTicketBuyPassCartFragment.forwardPaymentState((TransitTicketBuyPassCartFragment) target, (PaymentProviderState) obj);
                return;
            case 5:
                ActiveTicketTransitListFragment.onTicketListChanged((ActiveTicketTransitListFragment) target, (List) obj);
                return;
            default:
                // Any selector outside 0 to 5, including negative values, falls through to this
                // error-posting branch. For example, a selector of 6 or of -1 both end up here.
                PurchaseCategoryViewModel.postError((PurchaseCategoryViewModel) target, (ErrorType) obj);
                return;
        }
    }
}
