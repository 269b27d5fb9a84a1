/*
 * Observes LiveData for two map screens, passing two captured objects and the new value to a
 * static handler picked by id.
 */
package group.flowbird.mpp.fragments;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.databinding.FragmentMapBinding;
import group.flowbird.mpp.databinding.FragmentMapFiltersBinding;

import java.util.HashMap;
import java.util.List;

public final class MapFilterLiveDataRouter implements Observer {
   public final int classId;

   public final Object first;

   public final Object second;

   public MapFilterLiveDataRouter(int classId, Object first, Object second) {
      this.classId = classId;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onChanged(Object value) {
      int id = this.classId;
      if (id != 0) {
         // For nonzero ids, first must be the map fragment and second its binding, and the value
         // is a bookmark list.
         ParkingMapFragment.onBookmarksLoaded((ParkingMapFragment)this.first, (FragmentMapBinding)this.second, (List)value);
      } else {
         // For id 0 the order flips: first is the filters binding, second is the fragment, and the
         // value is a filter map.
         ArriveFiltersFragment.onFiltersChanged((FragmentMapFiltersBinding)this.first, (ArriveFiltersFragment)this.second, (HashMap)value);
      }

   }
}
