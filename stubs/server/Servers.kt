/*
 * Stand-in servers (not the app's code): starts every stand-in on the port that the app's resources name
 * (README, "Servers"). Run alone, it keeps them running until the process is stopped.
 */
package server

object Servers {
    val all: List<StandIn> by lazy {
        listOf(RestServer, TranslationServer, WebSiteServer, PaymentPageServer, DirectDebitServer, SwishServer,
            TicketingServer, JourneyServer, FeedbackServer)
    }

    fun startAll() {
        Billing.paid = false
        all.forEach { it.start() }
    }

    fun stopAll() = all.forEach { it.stop() }
}

fun main() {
    Servers.startAll()
    Servers.all.forEach { println("${it.javaClass.simpleName} on http://127.0.0.1:${it.port}/") }
    Thread.currentThread().join()
}

/**
 * The billing stand-ins' one switch: every payment-service step (card page, 3-D Secure, wallet, bank redirect,
 * a charge on a stored card) answers unpaid or refused unless a test's own call sets [paid].
 */
object Billing {
    @Volatile
    var paid = false
}
