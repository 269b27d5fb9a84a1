/*
 * Returns a lambda that, when run, refreshes account setup with the given model, possibly null,
 * only while the activity isn't finishing and the fragment is added.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.model.customer.CustomerModel

fun ParkingMapFragment.customerModelAction(
    activity: MainActivity,
    model: CustomerModel?
) = {
    if (!activity.isFinishing && isAdded) {
        refreshAccountSetup(model)
    }
}
