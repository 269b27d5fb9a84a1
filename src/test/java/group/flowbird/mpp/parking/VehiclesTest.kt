/*
 * Drives the account's vehicle list end to end: the customer signs in with plates the server
 * already holds, opens the account tab's vehicle list, and either adds a vehicle through
 * AddVehicleFragment or deletes one in edit mode. Each test checks both what the list shows and
 * what Vehicles keeps for the customer Auth finds by login, so a change that reaches only the
 * screen or only the server fails. The two add tests share addVan and differ only in how the
 * customer record is changed before sign-in.
 */
package group.flowbird.mpp.parking

import group.flowbird.mpp.R
import group.flowbird.mpp.account.openAccountTab
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import server.Auth
import server.Vehicles

class VehiclesTest : ParkingRun() {
    @Test
    fun `a vehicle added in the account shows in the list and is kept by the server`() = addVan()

    /**
     * The person's favouriteCountry is removed before sign-in, so adding a vehicle must work
     * without it.
     */
    @Test
    fun `a customer with no favourite country adds a vehicle and it is listed and kept`() =
        addVan { Auth.find(it)!!.data.getAsJsonObject("person").remove("favouriteCountry") }

    @Test
    fun `the list's edit mode ticks a vehicle and deletes it at the server`() {
        signInWithVehicles("AB-123-CD", "GH-456-JK")
        openAccountTab()
        clickText(tr(R.string.more_my_cars))
        waitForFragment(EditVehicleListFragment::class.java)
        // Rows are matched by containment, as a row's text may hold more than the plate.
        waitFor(what = "both vehicles") { texts().any { "GH-456-JK" in it } && texts().any { "AB-123-CD" in it } }
        // Tapping the header turns the list to edit mode.
        click(R.id.headerTextView)
        // The rows are bound again in edit mode: each shows its tick box.
        click(R.id.vehicleSelector)
        // The tick box clicked is AB-123-CD's, as the wait below expects that plate gone and
        // GH-456-JK kept.
        click(R.id.fabVehicleAction)
        clickText(tr(R.string.remove))
        waitFor(what = "one vehicle left") { texts().none { "AB-123-CD" in it } && texts().any { "GH-456-JK" in it } }
        // The server's list is checked after the screen, so the delete must have reached Vehicles
        // and not just the view.
        assertEquals(listOf("GH-456-JK"), Vehicles.of(Auth.find(login)!!.id).map { it["plate"].asString })
    }

    /** Signs in with AB-123-CD ([before] sets the customer at the stand-in), adds GH-456-JK in the account's vehicles, then checks the list and the server. */
    private fun addVan(before: (String) -> Unit = {}) {
        signInWithVehicles("AB-123-CD", before = before)
        openAccountTab()
        clickText(tr(R.string.more_my_cars))
        waitForFragment(EditVehicleListFragment::class.java)
        waitFor(what = "the vehicle") { texts().any { "AB-123-CD" in it } }
        click(R.id.fabVehicleAction)
        waitForFragment(AddVehicleFragment::class.java)
        type(R.id.plateInputField, "GH-456-JK")
        type(R.id.labelInputField, "Van")
        click(R.id.floatingBottomButton)
        landed(R.id.action_account, EditVehicleListFragment::class.java, AddVehicleFragment::class.java)
        waitFor(what = "both vehicles") { texts().any { "GH-456-JK" in it } && texts().any { "AB-123-CD" in it } }
        // The order is the existing plate first, then the added one.
        assertEquals(listOf("AB-123-CD", "GH-456-JK"), Vehicles.of(Auth.find(login)!!.id).map { it["plate"].asString })
    }
}
