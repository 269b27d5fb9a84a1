package group.flowbird.mpp.parking2

import com.google.gson.JsonObject
import group.flowbird.mpp.AppRun
import group.flowbird.mpp.R
import server.Orders
import server.Vehicles
import server.Zones
import server.gson
import java.time.temporal.ChronoUnit

/** A customer with vehicles and parking sessions the server already holds (bought before), signed in. */
abstract class Parking2Run : AppRun() {
    val login = "lea.martin@mail.example"

    /** Registers the customer with [plates] and, per (zone, plate, minutes) of [sessions], an ongoing order; signs in ([atLogin] runs on the login screen) (staying signed in). */
    fun signInParked(plates: List<String>, vararg sessions: Triple<String, String, Long>, atLogin: () -> Unit = {}) {
        val customer = customer(login, "Parking-2024")
        plates.forEach { Vehicles.add(customer.id, gson.fromJson("""{"plate": "$it", "country-plate": "FR", "label": "Car $it"}""", JsonObject::class.java)) }
        sessions.forEach { (number, plate, minutes) ->
            val (facility, zone) = Zones.find(null, number)!!
            val userType = zone["userTypes"].asJsonArray[0].asJsonObject
            val order = Orders.Order(Orders.newId(), customer.id).apply {
                this.zone = zone; this.facility = facility; this.userType = userType
                vehicle = gson.fromJson("""{"plate": "$plate", "countryPlate": "FR", "label": "Car $plate"}""", JsonObject::class.java)
                steps += Orders.step("create", minutes, Zones.cents(userType, minutes), start.plus(minutes, ChronoUnit.MINUTES))
                steps.last().status = "confirmed"
            }
            Orders.all[order.id] = order
        }
        launch()
        toLogin()
        atLogin()
        click(R.id.loginWithEmailButton)
        click(R.id.rememberMeCheckBox) // stays signed in: the widget's buttons open the app signed in
        logIn(login, "Parking-2024")
    }
}
