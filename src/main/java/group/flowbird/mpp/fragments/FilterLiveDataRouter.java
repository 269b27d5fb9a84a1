/*
 * A LiveData observer that sends each new value to one of three screen handlers, each taking two
 * captured objects plus the value. What first and second hold depends on the id, and the cast of
 * each value must match the chosen handler's data type.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.databinding.FragmentFiltersMiniBinding;
import group.flowbird.mpp.databinding.FragmentParkbeStopSessionBinding;
import group.flowbird.mpp.fragments.epurse.BaseEPurseTopUpFragment;
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStopSessionFragment;
import group.flowbird.mpp.model.order.json.OrderConfirmationJson;

import java.util.HashMap;

public final class FilterLiveDataRouter implements Observer {
   public final int classId;

   /**
    * For id 0 this is a view binding. For the other ids it is the fragment.
    */
   public final Object first;

   /**
    * For id 0 this is the filters fragment. For id 1 it is an activity, and for higher ids it is a
    * view binding.
    */
   public final Object second;

   public FilterLiveDataRouter(int classId, Object first, Object second) {
      this.classId = classId;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onChanged(Object value) {
      int id = this.classId;
      // Id 0 gets a filter map, id 1 gets a Boolean top-up state, and every id from 2 upward, or
      // below 0, gets an order confirmation.
      if (id != 0) {
         if (id != 1) {
            ParkbeeStopSessionFragment.onOrderConfirmed((ParkbeeStopSessionFragment)this.first, (FragmentParkbeStopSessionBinding)this.second, (OrderConfirmationJson)value);
         } else {
            BaseEPurseTopUpFragment.onTopUpStateChanged((BaseEPurseTopUpFragment)this.first, (AbstractActivity)this.second, (Boolean)value);
         }
      } else {
         BetalaPFiltersFragment.onFiltersChanged((FragmentFiltersMiniBinding)this.first, (BetalaPFiltersFragment)this.second, (HashMap)value);
      }

   }
}
