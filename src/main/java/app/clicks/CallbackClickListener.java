/*
 * Routes a view click to one of several handlers, chosen by an integer kind fixed at construction,
 * and passes on the stored target and the clicked view. The target is held as Object and cast to
 * the type its kind expects only when onClick runs. A mismatched pair therefore fails with
 * ClassCastException on the first click, not when the listener is built. Both fields are final, so
 * one instance keeps the same route for its whole lifetime.
 */
package app.clicks;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.activities.MainActivity;
import group.flowbird.mpp.adapters.bookmarks.viewHolder.BookmarkViewHolder;
import group.flowbird.mpp.fragments.BasePaymentSummaryFragment;
import group.flowbird.mpp.fragments.QRScannerFragment;
import group.flowbird.mpp.fragments.account.BaseAccountNotificationFragment;
import group.flowbird.mpp.fragments.parking.ParkingPayBySpaceFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CallbackClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                JourneysFragment.o((JourneysFragment) this.target, view);
                return;
            // Kind 1 treats the target as a no-argument Kotlin function and does not pass the
            // clicked view on.
            case 1:
                ((Function0) this.target).invoke();
                return;
            case 2:
                BookmarkViewHolder.handleClick((BookmarkViewHolder) this.target, view);
                return;
            case 3:
                BasePaymentSummaryFragment.handleClick((BasePaymentSummaryFragment) this.target, view);
                return;
            case 4:
                QRScannerFragment.handleClick((MainActivity) this.target, view);
                return;
            case 5:
                BaseAccountNotificationFragment.handleClick((BaseAccountNotificationFragment) this.target, view);
                return;
            case 6:
                ParkingPayBySpaceFragment.handleClick((ParkingPayBySpaceFragment) this.target, view);
                return;
            // Any kind other than 0 to 6, including negative values, lands here, and the target is
            // invoked as a one-argument function that receives the clicked view.
            default:
                ((Function1) this.target).invoke(view);
                return;
        }
    }
}
