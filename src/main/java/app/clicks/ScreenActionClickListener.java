/*
 * Dispatches a click to one of twelve handlers, chosen by the integer kind set in the constructor,
 * and passes the stored target and the clicked view. Kinds 0 to 10 have explicit cases, and every
 * other value falls to the default branch. The target is stored as Object and cast only inside
 * onClick. A kind paired with the wrong target type therefore compiles and constructs without
 * error, but throws ClassCastException on click.
 */
package app.clicks;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.FavoriteModalBottomSheetDialogFragment;

import group.flowbird.mpp.activities.AccountSetupActivity;
import group.flowbird.mpp.dialogs.RegistrationTypeDialog;
import group.flowbird.mpp.fragments.BaseArriveDataFragment;
import group.flowbird.mpp.fragments.BaseVerificationCodeFragment;
import group.flowbird.mpp.fragments.ParkingMapFragment;
import group.flowbird.mpp.fragments.account.AccountCompanyFragment;
import group.flowbird.mpp.fragments.account.BasePaymentMethodsRecyclerFragment;
import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment;
import group.flowbird.mpp.fragments.account_setup.GASWarningFragment;
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment;
import group.flowbird.mpp.model.order.OrderDetails;
import group.flowbird.transit.fragment.TransitTicketBuyPassFaresFragment;

public final class ScreenActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * The listener keeps a reference to target, so it holds that object alive for as long as the
     * view keeps this listener.
     */
    public ScreenActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FavoriteModalBottomSheetDialogFragment.y((FavoriteModalBottomSheetDialogFragment) this.target, view);
                return;
            case 1:
                AccountSetupActivity.handleClick((AccountSetupActivity) this.target, view);
                return;
            case 2:
                RegistrationTypeDialog.handleOtherClick((RegistrationTypeDialog) this.target, view);
                return;
            case 3:
                BaseArriveDataFragment.handleClick((BaseArriveDataFragment) this.target, view);
                return;
            case 4:
                BaseVerificationCodeFragment.handleClick((BaseVerificationCodeFragment) this.target, view);
                return;
            case 5:
                ParkingMapFragment.handleClick((ParkingMapFragment) this.target, view);
                return;
            case 6:
                AccountCompanyFragment.handleClick((AccountCompanyFragment) this.target, view);
                return;
            case 7:
                BasePaymentMethodsRecyclerFragment.handleClick((BasePaymentMethodsRecyclerFragment) this.target, view);
                return;
            case 8:
                SelectOrderVolumeFragment.handleOtherClick((SelectOrderVolumeFragment) this.target, view);
                return;
            case 9:
                GASWarningFragment.handleClick((GASWarningFragment) this.target, view);
                return;
            // Kind 10 takes an OrderDetails object rather than a fragment, so the handler receives
            // the data object directly.
            case 10:
                TicketDetailsFragment.handleClick((OrderDetails) this.target, view);
                return;
            // Kind 11 and any value above 10 or below 0 end up here.
            default:
                TransitTicketBuyPassFaresFragment.handleClick((TransitTicketBuyPassFaresFragment) this.target, view);
                return;
        }
    }
}
