/*
 * Routes a click to one of thirteen static handlers, chosen by the integer kind fixed at
 * construction, so one listener class can serve many fragments and dialogs. The creator stores a
 * receiver object and a kind. onClick casts the receiver to the type that kind expects and
 * forwards it with the clicked view. Instances share no state, and both fields are final, so an
 * instance dispatches the same way on every click.
 */
package com.garlato.navitia.sdk.engine.design.component;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment;

import group.flowbird.mpp.fragments.BaseCircularPaymentFragment;
import group.flowbird.mpp.fragments.EvCircularPaymentFragment;
import group.flowbird.mpp.fragments.NewEmailVerificationFragment;
import group.flowbird.mpp.fragments.PaymentSummaryFragment;
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment;
import group.flowbird.mpp.fragments.creditCard.PCardRegistrationFragment;
import group.flowbird.mpp.fragments.epurse.OperationTypeDialog;
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment;
import group.flowbird.mpp.fragments.registration.AbstractRegistrationFragment;
import group.flowbird.mpp.fragments.thank_you.BaseThankYouFragment;
import group.flowbird.mpp.fragments.tutorial.OptionsFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentClickDispatcher implements View.OnClickListener {
    /**
     * Receiver handed to the selected handler; its runtime type must match what kind expects, or
     * the cast in onClick throws ClassCastException at click time, not here.
     */
    public final Object target;
    /**
     * Values 0 to 11 pick an explicit case; any other value, including negatives, falls to the
     * default branch.
     */
    public final int kind;

    /**
     * Takes target first and kind second, the reverse of ViewClickDispatcher's constructor.
     */
    public FragmentClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts, forwards and returns, so exactly one handler runs per click; for
        // example kind 7 with a PCardRegistrationFragment target calls onRegisterClick(target,
        // view).
        switch (kind) {
            case 0:
                CustomDialog.onCancelClick((CustomDialog) target, view);
                return;
            case 1:
                GuidanceFragment.onCloseButtonClick((GuidanceFragment) target, view);
                return;
            case 2:
                BaseCircularPaymentFragment.dispatchConfirmClick((BaseCircularPaymentFragment) target, view);
                return;
            case 3:
                EvCircularPaymentFragment.onChangePaymentClickBridge((EvCircularPaymentFragment) target, view);
                return;
            case 4:
                NewEmailVerificationFragment.onFloatingButtonClicked((NewEmailVerificationFragment) target, view);
                return;
            case 5:
                PaymentSummaryFragment.forwardReminderPeriodClick((PaymentSummaryFragment) target, view);
                return;
            case 6:
                AbstractPagingRecyclerFragment.NetworkStateItemViewHolder.onNetworkRetryClick((AbstractPagingRecyclerFragment) target, view);
                return;
            case 7:
                PCardRegistrationFragment.onRegisterClick((PCardRegistrationFragment) target, view);
                return;
            case 8:
                OperationTypeDialog.onCloseClicked((OperationTypeDialog) target, view);
                return;
            case 9:
                OffStreetPayForParkingFragment.onEndTimeClick((OffStreetPayForParkingFragment) target, view);
                return;
            case 10:
                AbstractRegistrationFragment.forwardFinishClick((AbstractRegistrationFragment) target, view);
                return;
            case 11:
                // Unlike the other cases, the view is passed first and the target is cast to a
                // Kotlin no-argument function rather than to a fragment.
                BaseThankYouFragment.forwardClickListener(view, (Function0) target);
                return;
            // Reached for 12 and every other unmatched value, so an unexpected kind still calls
            // this handler instead of doing nothing.
            default:
                OptionsFragment.onPCardClicked((OptionsFragment) target, view);
        }
    }
}
