/*
 * Unit tests for `TicketingConnectionInvoke` over a `java.lang.reflect.Proxy` that stands in for
 * `TicketingConnection`. Each call's name is recorded and answered at once through the call's own
 * callbacks, so `results` is filled by the time the call returns. The cases cover bought products
 * filtered by customer, basket answers, server error codes turned into `ErrorMsg` kinds, and
 * proposal info fetched once per ticket.
 */
package lordeno

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import lordeno.connection.TicketingConnection
import lordeno.data.response.OnResponse
import lordeno.data.response.TicketingResponse
import lordeno.response.ErrorMsg
import lordeno.response.error.BoughtProductNotContainDataBlockIdError
import lordeno.response.model.Basket
import lordeno.response.model.datablock.BoughtProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** The app's ticketing calls (UI) turning the ticketing server's answers into tickets, baskets and errors. */
class TicketingResponsesTest {
    /**
     * Method names in the order the proxy received them; each `ui()` within one test appends to
     * the same list.
     */
    private val calls = mutableListOf<String>()
    /**
     * Every value either callback delivered, success or error alike, in call order.
     */
    private val results = mutableListOf<Any>()

    /** The UI over a connection that answers each named call with a body (String) or an error (ErrorMsg). */
    @Suppress("UNCHECKED_CAST")
    private fun ui(vararg answers: Pair<String, Any>) = TicketingConnectionInvoke(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TicketingConnection::class.java)) { _, method, args ->
            calls += method.name
            // `getValue` throws for a call with no answer, failing the test. An `ErrorMsg` goes to
            // the last argument. Otherwise `getProposalInfo` gets an `OnResponse` with status 200
            // through its last argument, and other calls get the body through the second-to-last.
            when (val answer = answers.toMap().getValue(method.name)) {
                is ErrorMsg -> (args.last() as (ErrorMsg) -> Unit)(answer)
                else -> if (method.name == "getProposalInfo") (args.last() as (TicketingResponse) -> Unit)(OnResponse(200, answer as String))
                else (args[args.size - 2] as (String) -> Unit)(answer as String)
            }
            // The proxy returns null from every method, so the connection's methods must return
            // nothing.
            null
        } as TicketingConnection)

    /** A stored data block as LordenoProxy answers it: the JWT claims of its token under "json". */
    private fun dataBlock(id: String, customerId: String?, abt: Boolean = false) = JsonObject().apply {
        addProperty("id", id); addProperty("type", "TICKET"); addProperty("category", "PRODUCT"); addProperty("operatorId", "OP")
        addProperty("json", JsonObject().apply {
            addProperty("id", id); addProperty("type", "COUNTER"); addProperty("datablockStatus", "DISTRIBUTED")
            addProperty("datablockData", JsonObject().apply {
                customerId?.let { addProperty("customerId", it) }; addProperty("abt", abt.toString())
                addProperty("barCodeType", "DEFAULT"); addProperty("counter", "3")
                addProperty("code", "FARE-$id"); addProperty("operatorId", "OP")
                add("options", JsonObject().apply { addProperty("activationAfterPurchase", "true") })
            }.toString())
        }.toString())
    }

    @Test
    fun `bought tickets are read from the answer, without those of another customer`() {
        val data = JsonObject().apply {
            add("datablocks", JsonArray().apply {
                // Worked case for customer `C1`: `THEIRS` (`C2`, abt false) must be dropped, `ABT`
                // kept despite `C2` because abt is true, and `NOBODYS` kept without a customer,
                // giving `MINE`, `ABT`, `NOBODYS`.
                listOf(dataBlock("MINE", "C1"), dataBlock("THEIRS", "C2"), dataBlock("ABT", "C2", abt = true), dataBlock("NOBODYS", null)).forEach(::add)
            })
            add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("code", "E1"); addProperty("operatorId", "PBSC") }) })
        }
        ui("fetchAllDataBlocks" to """{"result":{"code":"10000"},"data":$data}""")
            .getAllBoughtProducts("M1", "OP", "C1", { results.add(it) }, { results.add(it) })

        val bought = results.single() as lordeno.response.model.BoughtProductsData
        assertEquals(listOf("MINE", "ABT", "NOBODYS"), bought.boughtProducts.map { it.dataBlock?.dataBlockId })
        val mine = bought.boughtProducts.first()
        // Expected for a DEFAULT bar code counter ticket: a counter product, a 15-second refresh,
        // counter 3 from the string "3", and activation allowed from its options.
        assertEquals(listOf(true, 15, 3, true), listOf(mine.isCounterProduct, mine.qrCodeRefreshTimeInSeconds,
            mine.dataBlock?.dataBlockContent?.dataBlockData?.counter, mine.dataBlock?.dataBlockContent?.isAllowToActivateAfterPurchase))
        // The answer's errors list must come through with its operator id.
        assertEquals("PBSC", bought.errors.single().operatorId)
    }

    @Test
    fun `a basket answer gives the basket, and one without a basket or without a body is an error`() {
        val basket = """{"basketStatus":"OPEN","signature":"S","products":[{"id":"P1"}]}"""
        ui("createBasket" to """{"result":{"code":"10000"},"data":{"basket":$basket}}""")
            .createBasket("M1", "C1", "OP", { results.add(it) }, { results.add(it) })
        val created = results.single() as Basket
        assertEquals(listOf("OPEN", "S", 1), listOf(created.basketStatus, created.signature, created.products?.size))

        results.clear()
        // Code 04007 with an empty data object must give a `JsonParse` error carrying the server's
        // message; a blank body must give `EmptyResponse`.
        ui("resetBasket" to """{"result":{"code":"04007","message":"already distributed"},"data":{}}""", "getMedia" to " ")
            .apply { resetBasket(created, "OP", { results.add(it) }, { results.add(it) }) }
            .getMedia("M1", { results.add(it) }, { results.add(it) })
        assertTrue(results[0] is ErrorMsg.JsonParse)
        assertEquals("already distributed", (results[0] as ErrorMsg).message)
        assertTrue(results[1] is ErrorMsg.EmptyResponse)
    }

    @Test
    fun `a server error code in a failed call becomes its own error`() {
        // An `UnknownError` whose text is a JSON body with code 04011 must become
        // `ProposalNotFound` with message "no fare". A plain-text "timeout" stays `UnknownError`,
        // and `NetworkConnection` passes through unchanged.
        ui("getMedia" to ErrorMsg.UnknownError("""{"result":{"code":"04011","message":"no fare"}}"""))
            .getMedia("M1", { results.add(it) }, { results.add(it) })
        ui("getMedia" to ErrorMsg.UnknownError("timeout"), "getCategories" to ErrorMsg.NetworkConnection("offline"))
            .apply { getMedia("M1", { results.add(it) }, { results.add(it) }) }
            .getCategories("OP", { results.add(it) }, { results.add(it) })
        assertEquals(listOf(ErrorMsg.ProposalNotFound::class, ErrorMsg.UnknownError::class, ErrorMsg.NetworkConnection::class),
            results.map { it::class })
        assertEquals(listOf("no fare", "timeout", "offline"), results.map { (it as ErrorMsg).message })
    }

    @Test
    fun `a ticket's proposal info is fetched once and added to it, and a ticket without an id is refused`() {
        val ticket = BoughtProduct(JsonObject().apply { add("dataBlock", dataBlock("INFO-1", "C1")) }.toString())
        val ui = ui("getProposalInfo" to """{"result":{"code":"10000"},"data":{"label":"Day pass","barCodeType":"MYFARE"}}""")
        // Two requests but one connection call: the second is expected to be answered from the
        // info already on the ticket.
        repeat(2) { ui.getProposalInfo(ticket, { results.add(it) }, { results.add(it) }, { results.add(it) }) }
        assertEquals(listOf("getProposalInfo"), calls)
        assertEquals(listOf("Day pass", "Day pass"), results.map { (it as BoughtProduct).dataBlockInfo?.label })
        // With the fetched `barCodeType` MYFARE the refresh time is expected to be 3, against 15
        // for the DEFAULT ticket in the first test.
        assertEquals(3, ticket.qrCodeRefreshTimeInSeconds)

        results.clear()
        // A data block with no id must be refused with `BoughtProductNotContainDataBlockIdError`
        // through exactly one callback.
        ui.getProposalInfo(BoughtProduct("""{"dataBlock":{"operatorId":"OP"}}"""), { results.add(it) }, { results.add(it) }, { results.add(it) })
        assertTrue(results.single() is BoughtProductNotContainDataBlockIdError)
    }
}
