/*
 * Stand-in of the app's REST back end (not the app's code): the paths of group/flowbird/mpp/rest/RestApi,
 * under tm/whooshstore.com/, one file of routes a part of the app.
 */
package server

object RestServer : StandIn(8080) {
    private val resets = mutableListOf<() -> Unit>()

    /** State a part keeps in memory, cleared by [reset]. */
    fun onReset(action: () -> Unit) { resets += action }

    const val TM = "/tm/whooshstore.com"

    init {
        authRoutes()
        startRoutes()
        accountRoutes()
        // Payment routes come before the parking ones, which answer every order id they do not hold; so do the off-street ones.
        paymentRoutes()
        offStreetRoutes()
        arriveRoutes()
        parkbeeRoutes()
        parkingRoutes()
    }

    override fun reset() = resets.forEach { it() }
}
