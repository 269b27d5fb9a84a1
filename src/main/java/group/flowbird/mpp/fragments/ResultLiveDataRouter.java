/*
 * A LiveData observer that forwards each emitted value to one of ten static handlers, chosen by
 * the id fixed at construction. The target is typed as Object because it is usually a fragment
 * but, for id 0, is a result activity. Each branch casts both target and value without a check, so
 * a wrong pairing of id, target and source fails only when data arrives.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import lordeno.response.model.datablock.options.MppParkingSpecificParams;

import group.flowbird.mpp.activities.ResultActivity;
import group.flowbird.mpp.fragments.account.BaseReminderFragment;
import group.flowbird.mpp.fragments.account.productOrder.AccountProductOrderCartFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;
import group.flowbird.mpp.fragments.directDebit.AddDirectDebitFragment;
import group.flowbird.mpp.model.order.json.OrderConfirmationJson;
import group.flowbird.mpp.model.pojo.Country;
import group.flowbird.mpp.rest.HttpResult;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.error.ErrorType;
import group.flowbird.transit.fragment.SpecialFaresFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.details.ParkingDetailsTicketFragment;
import group.flowbird.transit.fragment.services.AbstractAuthorizationServiceFragment;
import group.flowbird.transit.fragment.viewpager.InactiveTicketTransitListFragment;

import java.util.List;

public final class ResultLiveDataRouter implements Observer {
   public final int classId;

   /**
    * Must be the exact class named in the case for classId.
    */
   public final Object target;

   public ResultLiveDataRouter(Object target, int classId) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      // Ids 0 to 8 each match one case, and every other id, including negatives, goes to the
      // inactive ticket list. For example, id 4 expects a Country and updates the direct debit
      // screen, while id 7 expects parking-specific parameters.
      switch(this.classId) {
      case 0:
         // This case takes an activity, not a fragment, and an order confirmation.
         EvCircularPaymentFragment.showOrderConfirmation((ResultActivity)this.target, (OrderConfirmationJson)value);
         break;
      case 1:
         BaseReminderFragment.onApiError((BaseReminderFragment)this.target, (ParkeonApiError)value);
         break;
      case 2:
         AccountProductOrderCartFragment.onUpdateResult((AccountProductOrderCartFragment)this.target, (HttpResult)value);
         break;
      case 3:
         BookmarkEditFragment.onBookmarksChanged((BookmarkEditFragment)this.target, (List)value);
         break;
      case 4:
         AddDirectDebitFragment.onCountryChanged((AddDirectDebitFragment)this.target, (Country)value);
         break;
      case 5:
         // Ids 5 and 8, and the default case, all take an ErrorType value but report it to
         // different screens.
         SpecialFaresFragment.onError((SpecialFaresFragment)this.target, (ErrorType)value);
         break;
      case 6:
         TransitTicketBuyPassCartFragment.onSelectionChanged((TransitTicketBuyPassCartFragment)this.target, (Integer)value);
         break;
      case 7:
         ParkingDetailsTicketFragment.onParkingParamsChanged((ParkingDetailsTicketFragment)this.target, (MppParkingSpecificParams)value);
         break;
      case 8:
         AbstractAuthorizationServiceFragment.onError((AbstractAuthorizationServiceFragment)this.target, (ErrorType)value);
         break;
      default:
         InactiveTicketTransitListFragment.onError((InactiveTicketTransitListFragment)this.target, (ErrorType)value);
      }

   }
}
