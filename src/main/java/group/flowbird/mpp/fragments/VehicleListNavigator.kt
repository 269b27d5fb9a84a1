/*
 * Opens the vehicle pick list from the summary fragment, and can be passed wherever an (Int) ->
 * Unit is expected.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment

class VehicleListNavigator(private val fragment: AbstractSummaryFragment) :
    Function1<Int, Unit> {

    fun openVehicleList(position: Int) {
        val screenManager = fragment.screenManager
        // With no screen manager the call does nothing.
        if (screenManager != null) {
            val canonicalName = AddPickVehicleListFragment::class.java.canonicalName
            // Editing is allowed only when the customer, the person and the flag are all present
            // and the flag is true; any null gives false.
            val createArguments =
                AddPickVehicleListFragment.createArguments(
                    fragment.repository.accountRepository.currentCustomer?.person?.canEditVehicles == true)
            screenManager.goToFragment(canonicalName, createArguments)
        }
    }
    override fun invoke(position: Int) {
        openVehicleList(position)
    }
}
