/*
 * Click listener that opens VehicleCategoryFragment through the ScreenManager. It always passes
 * the full category list, and passes the entry matching the held category as the preselection only
 * in preselect mode with non-empty text.
 */
package group.flowbird.mpp.fragments.account.vehicle

import android.view.View
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.fragments.vehicles.VehicleCategoryFragment
import group.flowbird.mpp.fragments.vehicles.VehicleCategoryFragment.VehicleCategoryListModel
import group.flowbird.mpp.listeners.ScreenManager

internal class VehicleCategoryClickListener(
    private val manager: ScreenManager?,
    private val list: List<VehicleCategoryListModel>,
    private val category: VehicleCategory,
    private val preselect: Boolean,
    private val text: String?
) : (View) -> Unit {

    override fun invoke(p1: View) {
        navigateToCategory(p1)
    }

    internal fun navigateToCategory(view: View) {
        // Without a manager the click does nothing.
        val navigator  = manager ?: return
        val fragmentClassName = VehicleCategoryFragment::class.java.canonicalName
        val vehicleCategory = list.firstOrNull { it.category == category }
        // For example, preselect true with text "" or null gives null, and so does a category that
        // is absent from the list.
        val arguments = if(preselect && !text.isNullOrEmpty()) vehicleCategory else null

        navigator.goToFragment(
            fragmentClassName,
            VehicleCategoryFragment.createArguments(
                list,
                arguments,
            )
        )
    }
}
