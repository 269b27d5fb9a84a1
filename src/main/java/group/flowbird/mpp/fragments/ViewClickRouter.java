/*
 * A click listener for three unrelated views. It stores two objects whose roles change with the id
 * and forwards them with the clicked view.
 */
package group.flowbird.mpp.fragments;

import android.view.View;

import group.flowbird.mpp.databinding.MarketingCommunicationFragmentBinding;
import group.flowbird.mpp.fragments.account.MarketingCommunicationFragment;
import group.flowbird.mpp.model.offstreet.models.OngoingParkingViewData;
import group.flowbird.mpp.views.CustomBottomNavigationView;

public final class ViewClickRouter implements View.OnClickListener {
   public final int classId;

   /**
    * Parking view data for id 0, the marketing fragment for id 1, and the navigation view for all
    * other ids.
    */
   public final Object first;

   public final Object second;

   public ViewClickRouter(int classId, Object first, Object second) {
      this.classId = classId;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onClick(View view) {
      // Id 0 reverses the usual order: second is the parking fragment and first its item data. Ids
      // 1 and 2 pass first, then second. Any id other than 0 or 1 reaches the bottom navigation
      // item handler.
      switch(this.classId) {
      case 0:
         AbstractParkingsFragment.ParkingViewHolder.onParkingItemClick((AbstractParkingsFragment)this.second, (OngoingParkingViewData)this.first, view);
         break;
      case 1:
         MarketingCommunicationFragment.onViewClick((MarketingCommunicationFragment)this.first, (MarketingCommunicationFragmentBinding)this.second, view);
         break;
      default:
         CustomBottomNavigationView.ItemLayout.onItemClick((CustomBottomNavigationView)this.first, (CustomBottomNavigationView.ItemLayout)this.second, view);
      }

   }
}
