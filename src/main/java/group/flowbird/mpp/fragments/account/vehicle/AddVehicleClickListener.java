/*
 * Turns a view click into a call to VehicleCategoryListCollector.dispatchClick, passing the
 * clicked view and the Kotlin one-argument function supplied at construction.
 */
package group.flowbird.mpp.fragments.account.vehicle;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class AddVehicleClickListener implements View.OnClickListener {
    public final Function1 action;

    public AddVehicleClickListener(Function1 function1) {
        this.action = function1;
    }

    @Override
    public final void onClick(View view) {
        AddVehicleFragment.VehicleCategoryListCollector.dispatchClick(view, this.action);
    }
}
