/*
 * Routes a click to one of two static handlers by kind, passing the stored fragment, a host and
 * the clicked view. The host is typed as KeyEvent.Callback, which both View and Activity
 * implement, so it can carry the AppCompatImageView for kind 0 or the MainActivity for any other
 * kind.
 */
package app.clicks;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.activities.MainActivity;
import group.flowbird.mpp.fragments.ParkingMapFragment;

/**
 * Forwards a click to the handler selected by {@code kind}, passing the fragment and the host view or activity.
 */
public final class FragmentKeyClickDispatcher implements View.OnClickListener {

    public final Fragment fragment;
    public final KeyEvent.Callback host;
    public final int kind;

    public FragmentKeyClickDispatcher(Fragment fragment, KeyEvent.Callback host, int kind) {
        this.fragment = fragment;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only 0 is matched; any other kind reaches the parking filter handler.
        switch (kind) {
            case 0: JourneysFragment.w((JourneysFragment) fragment, (AppCompatImageView) host, v); return;
            default: ParkingMapFragment.onFilterButtonClicked((MainActivity) host, (ParkingMapFragment) fragment, v); return;
        }
    }
}
