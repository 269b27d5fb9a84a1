/*
 * Routes a click on a list element to one of three recycler screens. Each gets the stored
 * fragment, one item bound at construction and the clicked view.
 */
package group.flowbird.mpp.fragments;

import android.view.MenuItem;
import android.view.View;

import group.flowbird.mpp.fragments.account.productOrder.AccountSelectProductOrderFragment;
import group.flowbird.mpp.fragments.base_recycler.BaseAbstractRecyclerFragment;
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData;
import group.flowbird.transit.fragment.viewpager.InactiveTicketTransitListFragment;

public final class RecyclerViewClickRouter implements View.OnClickListener {
   public final int classId;

   /**
    * Kept as the shared recycler base type, then narrowed to the concrete screen in each branch.
    */
   public final BaseAbstractRecyclerFragment fragment;

   /**
    * Its type depends on the id: parking view data for 0, a MenuItem for 1, and an inactive ticket
    * view holder for all others.
    */
   public final Object item;

   public RecyclerViewClickRouter(BaseAbstractRecyclerFragment fragment, Object item, int classId) {
      this.classId = classId;
      this.fragment = fragment;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      int id = this.classId;
      // Any id other than 0 and 1 falls to the inactive transit ticket handler.
      if (id != 0) {
         if (id != 1) {
            InactiveTicketTransitListFragment.InactiveTicketTransitViewHolder.onItemClick((InactiveTicketTransitListFragment)this.fragment, (InactiveTicketTransitListFragment.InactiveTicketTransitViewHolder)this.item, view);
         } else {
            AccountSelectProductOrderFragment.onMenuItemClick((AccountSelectProductOrderFragment)this.fragment, (MenuItem)this.item, view);
         }
      } else {
         AbstractParkingsFragment.ParkingViewHolder.onParkingActionClick((AbstractParkingsFragment)this.fragment, (OngoingParkingViewData)this.item, view);
      }

   }
}
