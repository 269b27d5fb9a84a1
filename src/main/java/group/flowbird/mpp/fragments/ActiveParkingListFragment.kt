/*
 * Current-parkings screen whose session-count refresh shows the account's parking session total as
 * a badge on the bottom navigation's current item.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.parking.BaseParkingCurrentsFragment
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.views.CustomBottomNavigationView

class ActiveParkingListFragment : BaseParkingCurrentsFragment() {

    override val trackScreenNameResId: Int
        get() = R.string.current_parkings

    override fun updateNumberOFActiveSessions() {

        val activity = activity ?: return // Use elvis operator for simpler null check

        val bottomNavigationView = activity.findViewById<CustomBottomNavigationView>(R.id.navigation)
        // When the navigation view or its item is absent this is null, and the badge step below is
        // skipped.
        val homeLayout = bottomNavigationView?.getItemLayoutById(R.id.current_menu_button)

        val parkingSessions = flowbirdRepository.accountRepository.parkingSessions

        // Null sessions leave the badge unchanged.
        if (parkingSessions != null) {
            val totalCount = parkingSessions.getTotalCount()

            homeLayout?.setBadge(totalCount, uiParams.error100)
        }

    }
}
