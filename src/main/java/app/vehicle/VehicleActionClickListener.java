/*
 * Routes a view click to one of four static handlers, chosen by the type fixed at construction.
 * The first and second objects are cast to that handler's parameter types. Type 0 goes to
 * EditVehicleViewHolder, 1 goes to AbstractParkingsFragment.ParkingViewHolder, 2 goes to
 * EventsListFragment.EventHolder, and any other value goes to
 * TransitTicketBuyPassCartFragment.TicketToBuy.
 */
package app.vehicle;

import android.view.View;

import group.flowbird.mpp.adapters.vehicle.viewHolder.EditVehicleViewHolder;
import group.flowbird.mpp.fragments.AbstractParkingsFragment;
import group.flowbird.mpp.fragments.events.EventsListFragment;
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData;
import group.flowbird.mpp.model.pojo.events.Event;
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;

// Forwards the click to the handler selected by the type given at creation.
public final class VehicleActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public VehicleActionClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                EditVehicleViewHolder.onEditItemClick((EditVehicleViewHolder) this.first, (LocalVehicle) this.second, v);
                return;
            case 1:
                // The handler is declared on ParkingViewHolder, yet the first object is cast to
                // the outer AbstractParkingsFragment, so it must hold that fragment.
                AbstractParkingsFragment.ParkingViewHolder.onEditPlateClick((AbstractParkingsFragment) this.first, (OngoingParkingViewData) this.second, v);
                return;
            case 2:
                // As with the parking case, the first object must be the EventsListFragment
                // itself, not an EventHolder.
                EventsListFragment.EventHolder.onMapClicked((EventsListFragment) this.first, (Event) this.second, v);
                return;
            // Any type other than 0, 1 or 2 ends up here.
            default:
                TransitTicketBuyPassCartFragment.TicketToBuy.forwardOpenModify((TransitTicketBuyPassCartFragment) this.first, (TransitTicketBuyPassCartFragment.TicketToBuy) this.second, v);
                return;
        }
    }
}
