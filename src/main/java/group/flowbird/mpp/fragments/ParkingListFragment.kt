/*
 * Shows parking results from the activity-shared ParkingMapViewModel as a list, together with the
 * user's position. Once the view is created, it installs the toolbar, starts location updates with
 * itself as the callback and binds the RecyclerView to a ParkingSearchAdapter. Each emission of
 * map objects replaces the adapter's items, and each location callback updates the adapter's
 * current location.
 */
package group.flowbird.mpp.fragments

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.adapters.ParkingSearchAdapter
import group.flowbird.mpp.databinding.FragmentParkingListBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.helpers.LocationHelper
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel

class ParkingListFragment(override val trackScreenNameResId: Int? = R.string.analytics_parking_map_list_screen) :
    HeaderAbstractFragment(), LocationHelper.LocationCallback {

    /**
     * activityViewModels scopes the model to the host activity, so this list reads the same
     * googleMapsObjects as any other fragment in that activity that uses the model.
     */
    private val viewModel by activityViewModels<ParkingMapViewModel> { viewModelFactory }
    private val parkingListBinding: FragmentParkingListBinding
        get() = binding as FragmentParkingListBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when there is no host activity, so neither the location updates nor the
        // list are set up.
        val noTitleActivity = activity as NoTitleActivity? ?: return
        noTitleActivity.setDefaultToolbar(parkingListBinding.toolbar.root)
        startLocationUpdates(this)

        parkingListBinding.apply {
            recyclerView.layoutManager = LinearLayoutManager(noTitleActivity)
            recyclerView.adapter = parkingSearchAdapter
        }
        // Observing with viewLifecycleOwner stops the updates when the view is destroyed. Each
        // emission replaces the whole item list.
        viewModel.googleMapsObjects.observe(viewLifecycleOwner) { items ->
            parkingSearchAdapter.items = items
        }

    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentParkingListBinding {
        return FragmentParkingListBinding.inflate(inflater, container, false)
    }

    override fun getHeaderStringResId(): Int = R.string.parking_list

    /**
     * The adapter is created once per fragment instance and reattached to each new RecyclerView in
     * onViewCreated, so its items and location persist when the view is recreated.
     */
    private val parkingSearchAdapter = ParkingSearchAdapter()

    override fun onNewLocation(location: Location) {
        parkingSearchAdapter.currentLocation = LatLng(location.latitude, location.longitude)
    }

    /**
     * The first fix is handled the same way as later ones: it is converted to a LatLng and passed
     * to the adapter.
     */
    override fun onFirstLocationFound(location: Location) {
        parkingSearchAdapter.currentLocation = LatLng(location.latitude, location.longitude)
    }

    /**
     * Changes in location availability are ignored, so the adapter keeps its last known position.
     */
    override fun onLocationStatusChanged(isAvailable: Boolean) {}
}
