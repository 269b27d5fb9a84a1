/*
 * Sends observed LiveData values to one of five fragment handlers, chosen by the id set at
 * construction. The fragment is stored as the common screen-tracking base and narrowed to the
 * concrete class per branch.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment;
import group.flowbird.mpp.fragments.account.vehicle.EditVehicleFragment;
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment;
import group.flowbird.mpp.model.order.json.OrderConfirmationJson;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.transit.fragment.SpecialFaresFragment;
import group.flowbird.transit.fragment.details.OngoingUnlockActiveDetailsTicketFragment;

import kotlin.Unit;

public final class ScreenLiveDataRouter implements Observer {
   public final int classId;

   public final ScreenTrackAbstractFragment fragment;

   public ScreenLiveDataRouter(ScreenTrackAbstractFragment fragment, int classId) {
      this.classId = classId;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // Ids 0 to 3 select the circular payment confirmation, the cart order result, the vehicle
      // update and the vehicle list result. Id 4 selects product selection on special fares, and
      // any other id selects the unlock ticket status. Ids 1 and 3 both expect an HttpResult, but
      // they reach different screens.
      int id = this.classId;
      if (id != 0) {
         if (id != 1) {
            if (id != 2) {
               if (id != 3) {
                  if (id != 4) {
                     OngoingUnlockActiveDetailsTicketFragment.onStatusChanged((OngoingUnlockActiveDetailsTicketFragment)this.fragment, (Boolean)value);
                  } else {
                     SpecialFaresFragment.onProductSelected((SpecialFaresFragment)this.fragment, (Product)value);
                  }
               } else {
                  EditVehicleListFragment.onVehiclesResult((EditVehicleListFragment)this.fragment, (HttpResult)value);
               }
            } else {
               // The value is Kotlin's Unit here, so only the fact of an emission matters to the
               // handler.
               EditVehicleFragment.onVehicleUpdated((EditVehicleFragment)this.fragment, (Unit)value);
            }
         } else {
            AccountProductOrderCartFragment.onOrderResult((AccountProductOrderCartFragment)this.fragment, (HttpResult)value);
         }
      } else {
         EvCircularPaymentFragment.onOrderConfirmed((EvCircularPaymentFragment)this.fragment, (OrderConfirmationJson)value);
      }

   }
}
