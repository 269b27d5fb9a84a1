/*
 * Confirmation shown after a vehicle plate is saved, with no download link. Finishing first
 * broadcasts the plate update, then asks the navigation to switch to the ongoing tab.
 */
package group.flowbird.mpp.fragments.confirmation

import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter

class PlateUpdateConfirmationFragment : BaseConfirmationFragment() {

    override val trackScreenNameResId: Int
        get() = R.string.screen_create_vehicle

    override val downloadLinkAction: ((AbstractActivity, View) -> Unit)? get() = null

    override fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?) {
        // This is posted ahead of the tab selection, and both go through the same notification
        // hub.
        NotificationCenter.notify(NotificationCenter.ON_VEHICLE_PLATE_UPDATED)
        NotificationCenter.notify(
            NotificationCenter.ON_SELECT_BOTTOM_NAV,
            NoTitleActivity.BottomNavData(R.id.action_ongoings)
        )
    }
}
