/*
 * Groups the layout ids for the in-progress list's empty, active, title and inactive rows as
 * compile-time constants.
 */
package group.flowbird.transit.fragment.viewpager

import group.flowbird.mpp.R

class InProgressLayoutItem {
    companion object {
        const val IN_PROGRESS_EMPTY = R.layout.in_progress_empty
        const val IN_PROGRESS_ACTIVE = R.layout.in_progress_active
        const val IN_PROGRESS_TITLE = R.layout.in_progress_title
        const val IN_PROGRESS_INACTIVE = R.layout.in_progress_inactive
    }
}
