/*
 * Routes a single click to one of two static handlers, chosen by an int fixed at construction. The
 * constructor stores a fragment, a captured value and a host, and onClick casts each one to the
 * type the chosen handler needs before passing them on with the clicked view.
 */
package app.clicks;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.fragments.AbstractParkingsFragment;
import group.flowbird.mpp.model.offstreet.models.BookingModel;

import java.util.List;

/**
 * Forwards a click to the handler selected by {@code kind}, passing the fragment, a captured value and the host.
 */
public final class BookingClickDispatcher implements View.OnClickListener {

    public final Fragment fragment;
    public final Object booking;
    /**
     * Typed as KeyEvent.Callback because both View and Activity implement that interface, so it
     * can hold the ImageButton for kind 0 or the AbstractActivity for any other kind.
     */
    public final KeyEvent.Callback host;
    public final int kind;

    public BookingClickDispatcher(Fragment fragment, Object booking, KeyEvent.Callback host, int kind) {
        this.fragment = fragment;
        this.booking = booking;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 0 falls to default, so an unexpected kind still reaches the QR
        // handler, and a value of the wrong type fails with ClassCastException at the cast.
        switch (kind) {
            case 0: JourneysFragment.s((JourneysFragment) fragment, (List) booking, (ImageButton) host, v); return;
            default: AbstractParkingsFragment.ArriveViewHolder.onShowQrClick(
                        (AbstractActivity) host,
                        (BookingModel) booking,
                        (AbstractParkingsFragment) fragment,
                        v); return;
        }
    }
}
