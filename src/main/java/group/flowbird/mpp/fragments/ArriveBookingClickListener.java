/*
 * Holds an activity, a parking list fragment and a booking so a view click can reach the view
 * holder's booking-item handler with all three.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.model.offstreet.models.BookingModel;

public final class ArriveBookingClickListener implements View.OnClickListener {
   public final AbstractActivity activity;

   public final BookingModel booking;

   public final AbstractParkingsFragment fragment;

   public ArriveBookingClickListener(AbstractActivity activity, AbstractParkingsFragment fragment, BookingModel booking) {
      this.activity = activity;
      this.booking = booking;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // The captured values go out as activity, booking, fragment, which is not the order the
      // constructor takes them in.
      AbstractParkingsFragment.ArriveViewHolder.onBookingItemClick(this.activity, this.booking, this.fragment, view);
   }
}
