/*
 * Holds the activity, fragment and booking so that a click can call the view holder's booking
 * action handler along with the clicked view.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.model.offstreet.models.BookingModel;

public final class ParkingBookingClickListener implements View.OnClickListener {
   public final AbstractParkingsFragment fragment;

   public final AbstractActivity activity;

   public final BookingModel booking;

   public ParkingBookingClickListener(AbstractActivity activity, AbstractParkingsFragment fragment, BookingModel booking) {
      this.fragment = fragment;
      this.activity = activity;
      this.booking = booking;
   }

   @Override
   public final void onClick(View view) {
      // The arguments go out as activity, booking, fragment, even though the fields are assigned
      // in a different order.
      AbstractParkingsFragment.ArriveViewHolder.onBookingActionClick(this.activity, this.booking, this.fragment, view);
   }
}
