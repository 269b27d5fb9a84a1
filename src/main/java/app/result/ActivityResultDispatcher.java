/*
 * Delivers an activity result to one of four fragment handlers, chosen by the integer kind set at
 * construction. Kind 0 expects the result as a Boolean, and the other kinds expect an
 * ActivityResult. Both the fragment and the result are cast only when the callback fires. The kind
 * must therefore match both the fragment's type and the type of result delivered, or
 * ClassCastException is thrown.
 */
package app.result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment;

import group.flowbird.mpp.fragments.BaseEmailLoginFragment;
import group.flowbird.mpp.fragments.ParkingMapFragment;
import group.flowbird.mpp.fragments.registration.AbstractRegistrationFragment;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int kind;
    public final Fragment fragment;

    public ActivityResultDispatcher(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                GuidanceFragment.b((GuidanceFragment) this.fragment, (Boolean) result);
                return;
            case 1:
                BaseEmailLoginFragment.handleActivityResult((BaseEmailLoginFragment) this.fragment, (ActivityResult) result);
                return;
            case 2:
                ParkingMapFragment.handleActivityResult((ParkingMapFragment) this.fragment, (ActivityResult) result);
                return;
            // Kind 3 and any other unmatched value are routed here.
            default:
                AbstractRegistrationFragment.handleActivityResult((AbstractRegistrationFragment) this.fragment, (ActivityResult) result);
                return;
        }
    }
}
