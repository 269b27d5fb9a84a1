/*
 * Adapts a Kotlin one-argument function into a View click listener, handing the clicked view and
 * the function to the vehicle-type click handler.
 */
package group.flowbird.mpp.fragments.registration;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class RegistrationClickListener implements View.OnClickListener {
    public final Function1 listener;

    public RegistrationClickListener(Function1 l) {
        listener = l;
    }

    @Override
    public final void onClick(View v) {
        PrivateSecondStepRegistrationFragment.VehicleTypeObserver.onVehicleTypeClick(v, listener);
    }
}
