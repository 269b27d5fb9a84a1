/*
 * Puts a badge on the sessions tab of the bottom navigation with the count of parking session
 * responses, in the error color.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.parking.BaseParkingCurrentsFragment
import group.flowbird.mpp.views.CustomBottomNavigationView

class ActiveParkingsListFragment : BaseParkingCurrentsFragment() {

    override fun updateNumberOFActiveSessions() {
        // Returns while detached because requireActivity would throw; no badge is set when the
        // session list or its responses are null.
        if (activity == null) return
        val bottomNavigationView: CustomBottomNavigationView? = requireActivity().findViewById(R.id.bottomNavigationView)
        val view = bottomNavigationView?.getItemLayoutById(R.id.sessions)
        flowbirdRepository.accountRepository.parkingSessions?.let {
            if (it.listOfResponses != null) {
                view?.setBadge(it.listOfResponses!!.size, uiParams.error100)
            }
        }
    }

}
