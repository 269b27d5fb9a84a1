/*
 * Index-dispatched click listener: the index fixed at construction picks one of nine static
 * handlers, and the stored target is cast to that handler's type. In d, the identifier button uses
 * index 0, which routes through d.b to the fragment's identifier handler and reports choice 1 to
 * its activity.
 */
package com.batch.android.k;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter;

import group.flowbird.mpp.fragments.account.MyPersonalDataFragment;
import group.flowbird.mpp.fragments.account.invoice.InvoiceFAOFragment;
import group.flowbird.mpp.fragments.account_setup.PaymentStepFragment;
import group.flowbird.mpp.fragments.more.FineSearchFragment;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment;
import group.flowbird.transit.fragment.dialog.SimpleDialog;

/**
 * Click listener forwarding to the handler selected by its index
 */
public final class j_2 implements View.OnClickListener
{
    /**
     * Branch selector. Values 0 to 7 have their own case, and every other value reaches
     * SimpleDialog.onButtonClick.
     */
    public final int a;
    public final Object b;
    /**
     * Arguments are target first, then index, the reverse of the field order.
     */
    public j_2(Object target, int index) {
        this.a = index;
        this.b = target;
    }

    @Override
    public final void onClick(View t) {
        switch(a) {
            case 0:
                // Case 0 serves d's identifier button, registered in d.onCreateView with this
                // listener and index 0.
                d.b((d) b, t);
                break;
            case 1:
                // The target here must be the fragment itself, since the cast is to
                // JourneysFragment.
                JourneysFragment.v((JourneysFragment) b, t);
                break;
            case 2:
                JourneysAdapter.b((JourneysAdapter) b, t);
                break;
            case 3:
                MyPersonalDataFragment.onItemClick((MyPersonalDataFragment) b, t);
                break;
            case 4:
                InvoiceFAOFragment.onConfirmClick((InvoiceFAOFragment) b, t);
                break;
            case 5:
                PaymentStepFragment.forwardAddBankCardClick((PaymentStepFragment) b, t);
                break;
            case 6:
                FineSearchFragment.onSubmitClickCallback((FineSearchFragment) b, t);
                break;
            case 7:
                SavePaymentMethodFragment.dispatchCancelClick((SavePaymentMethodFragment) b, t);
                break;
            default:
                SimpleDialog.onButtonClick((SimpleDialog) b, t);
                break;
        }
    }
}
