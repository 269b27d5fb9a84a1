/*
 * Routes a click to one of three static handlers by kind, passing two stored values and the
 * clicked view: a JourneysAdapter with a JourneyResultModel for kind 0, a LoginFragment with a
 * LoginActivity for kind 1, and a ValidationCodeViewInitializer with an Order for any other kind.
 */
package app.itemclicks;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter;

import group.flowbird.mpp.activities.LoginActivity;
import group.flowbird.mpp.fragments.LoginFragment;
import group.flowbird.mpp.model.order.Order;
import group.flowbird.mpp.viewInitializers.ValidationCodeViewInitializer;

/**
 * Forwards a click to the handler selected by {@code kind}, passing the two captured values.
 */
public final class MixedClickDispatcher implements View.OnClickListener {

    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Takes kind first. The first and second values must be the pair of types that kind expects,
     * because the casts in onClick run only when the view is clicked.
     */
    public MixedClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: JourneysAdapter.a(
                        (JourneysAdapter) first,
                        (JourneyResultModel) second,
                        v); return;
            case 1: LoginFragment.onGoogleClick((LoginFragment) first, (LoginActivity) second, v); return;
            default: ValidationCodeViewInitializer.forwardConfirmClick((ValidationCodeViewInitializer) first, (Order) second, v); return;
        }
    }
}
