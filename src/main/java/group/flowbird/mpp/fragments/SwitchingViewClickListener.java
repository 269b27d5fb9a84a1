/*
 * On click, hands the view and the stored Kotlin function to a static helper: index 0 uses the
 * BasePayForParkingFragment companion, any other index uses DurationParameterView.bindClick.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.transit.customview.DurationParameterView;

import kotlin.jvm.functions.Function1;

public final class SwitchingViewClickListener implements View.OnClickListener {
    public final Function1 function;
    public final int caseIndex;

    public SwitchingViewClickListener(Function1 function, int index) {
        caseIndex = index;
        this.function = function;
    }

    @Override
    public final void onClick(View v) {
        // The function is not invoked here; it is passed on unchanged.
        if (caseIndex != 0) DurationParameterView.bindClick(v, function);
        else BasePayForParkingFragment.Companion.bindEmptyCardsClick(v, function);
    }
}
