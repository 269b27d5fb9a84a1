/*
 * Every value goes to a static handler on the fragment's concrete class, which takes the fragment
 * and the value. Ids 0 through 6 each name one handler, and all other ids share the last one. The
 * stored fragment and the value type must both match the chosen handler, or a ClassCastException
 * is raised when the data changes, not when the observer is built.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.account.MarketingCommunicationFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment;
import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;
import group.flowbird.mpp.fragments.epurse.EPurseFragment;
import group.flowbird.mpp.fragments.parking.ParkingItemsInfo;
import group.flowbird.mpp.model.customer.CustomerModel;
import group.flowbird.mpp.model.rateplan.RatePlanModel;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.fragment.TransitParametersFragment;
import group.flowbird.transit.fragment.details.TransfolioActiveDetailsTicketFragment;

import java.util.List;

// Forwards a LiveData change to the fragment callback selected by classId.
public final class FragmentLiveDataRouter implements Observer {
   /**
    * Fixed for the observer's lifetime, so one instance always feeds the same handler. Register a
    * separate instance for each LiveData source.
    */
   public final int classId;

   /**
    * Declared as the common base type but narrowed by cast to the concrete fragment in each
    * branch.
    */
   public final ScreenTrackAbstractFragment fragment;

   public FragmentLiveDataRouter(ScreenTrackAbstractFragment fragment, int classId) {
      this.classId = classId;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // The nested checks act as a lookup. For example, id 3 fails the tests for 0, 1 and 2,
      // passes the one for 3, and hands the value to the bookmark list as a List. Id 6 passes a
      // transit Product, and ids 7 and above, or negative ids, pass a Boolean status to the ticket
      // details screen.
      int id = this.classId;
      if (id != 0) {
         if (id != 1) {
            if (id != 2) {
               if (id != 3) {
                  if (id != 4) {
                     if (id != 5) {
                        if (id != 6) {
                           TransfolioActiveDetailsTicketFragment.onStatusChanged((TransfolioActiveDetailsTicketFragment)this.fragment, (Boolean)value);
                        } else {
                           TransitParametersFragment.onProductChanged((TransitParametersFragment)this.fragment, (Product)value);
                        }
                     } else {
                        EPurseFragment.onValueChanged((EPurseFragment)this.fragment, (String)value);
                     }
                  } else {
                     AddDirectDebitFragment.onApiError((AddDirectDebitFragment)this.fragment, (ParkeonApiError)value);
                  }
               } else {
                  BookmarkListFragment.onBookmarksChanged((BookmarkListFragment)this.fragment, (List)value);
               }
            } else {
               MarketingCommunicationFragment.onCustomerChanged((MarketingCommunicationFragment)this.fragment, (CustomerModel)value);
            }
         } else {
            ParkingMapFragment.onParkingItemsLoaded((ParkingMapFragment)this.fragment, (ParkingItemsInfo)value);
         }
      } else {
         // Id 0 expects the value to be a rate plan model.
         BaseRatePlanFragment.onRatePlanChanged((BaseRatePlanFragment)this.fragment, (RatePlanModel)value);
      }
   }
}
