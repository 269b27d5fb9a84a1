/*
 * Routes a click to one of two static handlers by kind, forwarding three stored values and the
 * clicked view. The fields hold different types per kind: for kind 0 they are a JourneysFragment,
 * a List and an ImageButton, and for any other kind a ViewGroup, a ParkingMapFragment and a
 * FragmentActivity.
 */
package app.clicks;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.fragments.ParkingMapFragment;

import java.util.List;

/**
 * Forwards a click to the handler selected by {@code kind}, passing the three captured values.
 */
public final class ListButtonClickDispatcher implements View.OnClickListener {

    public final Object first;
    public final Object second;
    public final KeyEvent.Callback button;
    public final int kind;

    public ListButtonClickDispatcher(Object first, Object second, KeyEvent.Callback button, int kind) {
        this.first = first;
        this.second = second;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // The List cast is unchecked, so elements of the wrong type are not caught here.
            case 0: JourneysFragment.b((JourneysFragment) first, (List) second, (ImageButton) button, v); return;
            default: ParkingMapFragment.onEventClose((ViewGroup) first, (ParkingMapFragment) second, (FragmentActivity) button, v); return;
        }
    }
}
