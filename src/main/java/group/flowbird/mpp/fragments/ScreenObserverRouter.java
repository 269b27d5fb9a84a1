/*
 * Observes a LiveData source and passes each value to one of six fragment handlers, chosen by the
 * stored id. The value types range from an order confirmation to a Bitmap, and each branch casts
 * the value to the type its handler takes.
 */
package group.flowbird.mpp.fragments;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import lordeno.response.model.Product;

import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.model.order.json.OrderConfirmationJson;
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError;
import group.flowbird.transit.fragment.PurchaseCategoryFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment;
import group.flowbird.transit.fragment.details.ActiveDetailsTicketFragment;
import group.flowbird.transit.fragment.services.ServiceSuccessLoginFragment;

import java.util.List;

public final class ScreenObserverRouter implements Observer {
   public final int classId;

   public final ScreenTrackAbstractFragment fragment;

   public ScreenObserverRouter(ScreenTrackAbstractFragment fragment, int classId) {
      this.classId = classId;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // Ids 0 through 4 are matched directly, and any other id sends a Product to the login
      // success screen. For example, id 4 hands a loaded Bitmap to the active ticket details. A
      // mismatch between id, fragment and source shows up as a ClassCastException on the first
      // emission.
      switch(this.classId) {
      case 0:
         BaseCircularPaymentFragment.onOrderConfirmed((BaseCircularPaymentFragment)this.fragment, (OrderConfirmationJson)value);
         break;
      case 1:
         AddVehicleFragment.onApiError((AddVehicleFragment)this.fragment, (ParkeonApiError)value);
         break;
      case 2:
         PurchaseCategoryFragment.onCategoriesChanged((PurchaseCategoryFragment)this.fragment, (List)value);
         break;
      case 3:
         // The pass cart takes a Boolean loading flag here, separate from its count and selection
         // sources in other routers.
         TransitTicketBuyPassCartFragment.onLoadingChanged((TransitTicketBuyPassCartFragment)this.fragment, (Boolean)value);
         break;
      case 4:
         ActiveDetailsTicketFragment.onBitmapLoaded((ActiveDetailsTicketFragment)this.fragment, (Bitmap)value);
         break;
      default:
         ServiceSuccessLoginFragment.onProductChanged((ServiceSuccessLoginFragment)this.fragment, (Product)value);
      }

   }
}
