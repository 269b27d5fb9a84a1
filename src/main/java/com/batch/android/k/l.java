/*
 * Click listener that dispatches by its construction-time index to one of nine static handlers,
 * with the stored target cast to the type each handler expects. Index 0 serves d's local campaign
 * button.
 */
package com.batch.android.k;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.fragments.BasePayForParkingFragment;
import group.flowbird.mpp.fragments.account.AccountInformationFragment;
import group.flowbird.mpp.fragments.account.MyPersonalDataFragment;
import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment;
import group.flowbird.mpp.viewInitializers.ValidationCodeViewInitializer;
import group.flowbird.transit.fragment.details.AbstractOngoingUnlockDetailsTicketFragment;
import group.flowbird.transit.fragment.params.ListParam;

/**
 * Click listener forwarding to the handler selected by its index
 */
public final class l implements View.OnClickListener
{
    /**
     * Cases 0 to 7 are explicit. Every other value, negative or larger, goes to the default
     * branch.
     */
    public final int a;
    public final Object b;
    public l(Object target, int index) {
        this.a = index;
        this.b = target;
    }

    @Override
    public final void onClick(View t) {
        switch(a) {
            case 0:
                // d.c leads to the fragment's c(View), which passes choice 3 to its activity
                // listener.
                d.c((d) b, t);
                break;
            case 1:
                JourneysFragment.d((JourneysFragment) b, t);
                break;
            case 2:
                BasePayForParkingFragment.dispatchDayCardClick((BasePayForParkingFragment) b, t);
                break;
            case 3:
                AccountInformationFragment.dispatchEmailClick((AccountInformationFragment) b, t);
                break;
            case 4:
                MyPersonalDataFragment.onIconClick((MyPersonalDataFragment) b, t);
                break;
            case 5:
                DirectDebitValidationFragment.dispatchFinish((DirectDebitValidationFragment) b, t);
                break;
            case 6:
                // Unlike most branches here, the target is a view initializer rather than a
                // fragment.
                ValidationCodeViewInitializer.forwardInfoClick((ValidationCodeViewInitializer) b, t);
                break;
            case 7:
                AbstractOngoingUnlockDetailsTicketFragment.onStartNewRideButtonClick((AbstractOngoingUnlockDetailsTicketFragment) b, t);
                break;
            default:
                // The default branch expects the nested ListParam.ListTypeViewHolder class, so a
                // target of any other type fails the cast when the view is clicked.
                ListParam.ListTypeViewHolder.onRadioClick((ListParam.ListTypeViewHolder) b, t);
                break;
        }
    }
}
