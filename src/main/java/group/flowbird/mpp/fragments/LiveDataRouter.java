/*
 * A LiveData observer that hands each value to one of seven static handlers, selected by the id
 * given at construction. The target is typed as Object because it is not always a fragment. For id
 * 2 it is a view binding, and for id 3 it is a function that takes the offset.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.databinding.FragmentPedestrianDoorSelectionBinding;
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment;
import group.flowbird.mpp.fragments.offstreet.parkbee.PedestrianDoorSelectionFragment;
import group.flowbird.mpp.model.ev.ChargingTariffs;
import group.flowbird.mpp.model.pojo.map.pos.Doors;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.mpp.views.BottomSheetControlsView;
import group.flowbird.transit.fragment.SpecialFaresFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.details.OngoingActiveDetailsTicketFragment;
import group.flowbird.transit.fragment.services.ThirdPartyAccountFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LiveDataRouter implements Observer {
   public final int classId;

   /**
    * Its concrete type must match the branch picked by classId, since each branch casts it without
    * a check.
    */
   public final Object target;

   public LiveDataRouter(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      // Ids 0 to 5 map one-to-one onto handlers, and any other id reaches the third-party account
      // handler. For example, id 5 passes an Integer count to the pass cart, and id 4 passes a
      // fares List.
      int id = this.classId;
      if (id != 0) {
         if (id != 1) {
            if (id != 2) {
               if (id != 3) {
                  if (id != 4) {
                     if (id != 5) {
                        if (id != 6) {
                           ThirdPartyAccountFragment.onStatusChanged((ThirdPartyAccountFragment)this.target, (Boolean)value);
                        } else {
                           OngoingActiveDetailsTicketFragment.onStatusChanged((OngoingActiveDetailsTicketFragment)this.target, (Boolean)value);
                        }
                     } else {
                        TransitTicketBuyPassCartFragment.onCountChanged((TransitTicketBuyPassCartFragment)this.target, (Integer)value);
                     }
                  } else {
                     SpecialFaresFragment.onFaresChanged((SpecialFaresFragment)this.target, (List)value);
                  }
               } else {
                  // For this branch the bottom sheet control passes a float offset to a
                  // caller-supplied function, so the value must be a Float.
                  BottomSheetControlsView.onOffsetChanged((Function1)this.target, (Float)value);
               }
            } else {
               // The target here is the door selection binding, not the fragment, so the handler
               // works on views directly.
               PedestrianDoorSelectionFragment.onDoorsChanged((FragmentPedestrianDoorSelectionBinding)this.target, (Doors)value);
            }
         } else {
            AccountProductOrderCartFragment.onCartResult((AccountProductOrderCartFragment)this.target, (HttpResult)value);
         }
      } else {
         // Id 0 expects charging tariff data from the observed source.
         EvCircularPaymentFragment.onChargingTariffsChanged((EvCircularPaymentFragment)this.target, (ChargingTariffs)value);
      }

   }
}
