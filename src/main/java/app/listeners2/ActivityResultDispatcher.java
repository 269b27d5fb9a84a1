/*
 * Routes an activity result to one of two static fragment handlers by kind, casting the stored
 * fragment and the result to the types that handler takes. It implements the raw
 * ActivityResultCallback, so onActivityResult receives an Object and accepts any result type until
 * the cast.
 */
package app.listeners2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;

import group.flowbird.mpp.fragments.registration.AbstractRegistrationFragment;

/**
 * Forwards an activity result to the fragment handler selected by {@code kind}.
 */
public final class ActivityResultDispatcher implements ActivityResultCallback {

    public final Fragment fragment;
    public final int kind;

    public ActivityResultDispatcher(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            // Kind 0 expects a Boolean result and default expects an ActivityResult, so a launcher
            // whose contract yields another type fails here with ClassCastException.
            case 0: RoadmapFragment.i(
                    (RoadmapFragment) fragment,
                    (Boolean) result);
                return;
            default: AbstractRegistrationFragment.forwardCountryResult(
                    (AbstractRegistrationFragment) fragment,
                    (ActivityResult) result);
                return;
        }
    }
}
