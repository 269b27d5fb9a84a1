/*
 * Dispatches a click to one of seven handlers, chosen by the integer kind fixed in the
 * constructor, and passes two stored objects and the clicked view. The order of the objects varies
 * by kind. In cases 2 and 3, target is an activity and extra is the fragment; elsewhere, target is
 * the owning fragment or view holder. The casts run only when the click arrives, so a mismatched
 * pair throws ClassCastException at that point.
 */
package app.clicks;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.activities.MainActivity;
import group.flowbird.mpp.adapters.vehicle.viewHolder.PickVehicleViewHolder;
import group.flowbird.mpp.fragments.InputPhoneNumberFragment;
import group.flowbird.mpp.fragments.ParkingMapFragment;
import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment;
import group.flowbird.mpp.fragments.registration.PrivateSecondStepRegistrationFragment;
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;

public final class MultiArgClickListener implements View.OnClickListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    public MultiArgClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                JourneysFragment.m((JourneysFragment) this.target, (AppCompatImageButton) this.extra, view);
                return;
            case 1:
                PickVehicleViewHolder.handleClick((PickVehicleViewHolder) this.target, (LocalVehicle) this.extra, view);
                return;
            case 2:
                InputPhoneNumberFragment.handleClick((AbstractActivity) this.target, (InputPhoneNumberFragment) this.extra, view);
                return;
            case 3:
                ParkingMapFragment.handleMainActivityClick((MainActivity) this.target, (ParkingMapFragment) this.extra, view);
                return;
            case 4:
                // Kind 4 passes along a MenuItem stored at construction together with the clicked
                // view.
                SelectOrderVolumeFragment.handleMenuItemClick((SelectOrderVolumeFragment) this.target, (MenuItem) this.extra, view);
                return;
            case 5:
                PrivateSecondStepRegistrationFragment.handleClick((PrivateSecondStepRegistrationFragment) this.target, (FlagInputLayout) this.extra, view);
                return;
            // Kind 6 and any value outside 0 to 5 take this branch, which needs target to be a
            // TransitTicketBuyPassCartFragment and extra one of its TicketToBuy values.
            default:
                TransitTicketBuyPassCartFragment.TicketToBuy.handleClick((TransitTicketBuyPassCartFragment) this.target, (TransitTicketBuyPassCartFragment.TicketToBuy) this.extra, view);
                return;
        }
    }
}
