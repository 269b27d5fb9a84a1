/*
 * Callable that runs addVehicle on the held AddVehicleFragment each time it is invoked.
 */
package group.flowbird.mpp.fragments.account.vehicle

internal class AddVehicleReference(private val receiver: AddVehicleFragment) : () -> Unit {
    override fun invoke() {
        receiver.addVehicle()
    }
}
