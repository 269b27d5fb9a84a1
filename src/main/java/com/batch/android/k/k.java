/*
 * Click listener that calls one of seven static handlers, chosen by the index given at
 * construction, casting the stored target to that handler's type. Index 0 is used by d for its
 * user data button.
 */
package com.batch.android.k;

import android.view.View;

import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter.FavoriteStationViewHolder;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.fragments.account.MyPersonalDataFragment;
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment;
import group.flowbird.mpp.fragments.more.FineSearchFragment;
import group.flowbird.transit.fragment.params.ListParam;

import kotlin.jvm.functions.Function0;

/**
 * Click listener forwarding to the handler selected by its index
 */
public final class k implements View.OnClickListener
{
    /**
     * Values 0 to 5 have their own case. Any other value calls ListParam.onConfirmClick.
     */
    public final int a;
    public final Object b;
    public k(Object target, int index) {
        this.a = index;
        this.b = target;
    }

    @Override
    public final void onClick(View t) {
        switch(a) {
            case 0:
                // d.a forwards to the fragment's user data handler, which reports choice 2 to the
                // activity.
                d.a((d) b, t);
                break;
            case 1:
                // The target here is a Kotlin Function0, passed after the view rather than before
                // it.
                FavoriteStationViewHolder.a(t, (Function0) b);
                break;
            case 2:
                JourneysFragment.t((JourneysFragment) b, t);
                break;
            case 3:
                MyPersonalDataFragment.onButtonClick((MyPersonalDataFragment) b, t);
                break;
            case 4:
                EditNoteToTransactionFragment.onDeleteClick((EditNoteToTransactionFragment) b, t);
                break;
            case 5:
                FineSearchFragment.onQrScanClick((FineSearchFragment) b, t);
                break;
            default:
                ListParam.onConfirmClick((ListParam) b, t);
                break;
        }
    }
}
