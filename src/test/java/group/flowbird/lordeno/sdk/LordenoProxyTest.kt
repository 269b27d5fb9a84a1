/*
 * Tests LordenoProxy against the servers that SdkRun starts: authorization by the sign-in's bearer
 * token, linking of third-party services, tickets answered by customer with a local fallback,
 * product activation, and the categories and manifest kept after a fetch. Every call goes through
 * SdkRun's answer or body, which wait for the callback; answer gives back the Response or the
 * Throwable, so a test can check an HTTP code or an exception type. Servers.stopAll in a test
 * leaves later calls to what the proxy kept from earlier ones.
 */
package group.flowbird.lordeno.sdk

import com.google.gson.JsonParser
import group.flowbird.lordeno.sdk.headers.auth.BasicRequestHeaders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import server.Servers
import java.io.IOException

/** LordenoProxy's rules over the ticketing stand-in: its token, its local tickets and its caches. */
@RunWith(RobolectricTestRunner::class)
class LordenoProxyTest : SdkRun() {

    /**
     * The ids of the answer's data.datablocks array, sorted so two answers compare whatever their
     * order.
     */
    private fun ids(answer: String) = data(answer)["datablocks"].asJsonArray.map { it.asJsonObject["id"].asString }.sorted()

    @Test
    fun `the profile token of the sign-in is sent with the next requests, and a service login's renewed token replaces it`() {
        body { proxy.issueMedia("""{"media":{"id":"M1"}}""", it) }
        // Before sign-in the same media request answers 401.
        assertEquals(401, (answer<String> { proxy.getMedia("M1", it) } as Response<*>).code())
        signIn()
        assertEquals("M1", data(body { proxy.getMedia("M1", it) })["id"].asString)
        // No service is linked before the service login below.
        assertFalse(proxy.isServiceLinked("BIKE", "ext-bike"))

        val service = """{"thirdPartyAdapterId":"ext-bike","operatorId":"BIKE","values":{"login":"r@bike.example","password":"pw"}}"""
        body { proxy.updateThirdPartyProfile("""{"profile":$service,"mediaId":"M1"}""", it) }
        body { proxy.login("""{"product":$service,"mediaId":"M1"}""", it) }
        // The login links only its own adapter: the same operator with another adapter id is not
        // linked.
        assertTrue(proxy.isServiceLinked("BIKE", "ext-bike"))
        assertFalse(proxy.isServiceLinked("BIKE", "ext-scooter"))

        // A bearer token the server did not issue answers 401.
        val wrong = BasicRequestHeaders.createFromAuthorizationHeaderValue("Bearer forged")
        assertEquals(401, (answer<String> { proxy.performAuthorization("M1", login, wrong, null, it) } as Response<*>).code())
    }

    @Test
    fun `bought tickets are stored, answered for their customer, and still answered when the server is down`() {
        signIn()
        // Two fares in one basket give two stored tickets for this customer.
        buy("SINGLE" to """{"passengers":"2"}""", "LAKE" to "{}")
        val mine = ids(body { proxy.fetchAllDataBlocks("M1", operatorId = null, customerId = login, callback = it) })
        assertEquals(2, mine.size)
        // Another customer id gets an empty list from the same media.
        assertEquals(emptyList<String>(), ids(body { proxy.fetchAllDataBlocks("M1", operatorId = null, customerId = "someone@else", callback = it) }))

        Servers.stopAll()
        // With the servers stopped, the answer comes with code 05003 and the same ids, so it is
        // built from the stored tickets.
        val answer = JsonParser.parseString(body { proxy.fetchAllDataBlocks("M1", operatorId = null, customerId = login, callback = it) }).asJsonObject
        assertEquals("05003", answer["result"].asJsonObject["code"].asString)
        assertEquals(mine, ids(answer.toString()))
    }

    @Test
    fun `activating sends the stored ticket and keeps the server's new one, and an unknown ticket is not sent`() {
        signIn()
        // With no stored ticket of that id, the callback gets an IOException and no HTTP response.
        assertTrue(answer<String> { proxy.validateProduct("NONE", "1", it) } is IOException)
        val id = data(buy("LAKE" to "{}"))["basket"].asJsonObject["products"].asJsonArray[0].asJsonObject["id"].asString
        assertTrue(proxy.fetchDataBlock(id, "1")!!.json.contains("\"datablockStatus\":\"DISTRIBUTED\""))
        body { proxy.validateProduct(id, "1", it) }
        // The stored copy now has the VALIDATED status of the server's new ticket.
        assertTrue(proxy.fetchDataBlock(id, "1")!!.json.contains("\"datablockStatus\":\"VALIDATED\""))
        // A second activation of the same ticket answers 400.
        assertEquals(400, (answer<String> { proxy.validateProduct(id, "1", it) } as Response<*>).code())
    }

    @Test
    fun `categories are served from the cache once fetched, and the manifest from its copy when the server is down`() {
        signIn()
        val categories = body { proxy.getCategories(it) }
        val manifest = """{"artifacts":[{"id":"DM-1","type":"DM.Params","version":"3","deviceType":"MOBILE"}]}"""
        assertEquals(manifest, body { proxy.getManifest(it) })
        Servers.stopAll()
        // With the servers stopped, categories and manifest come back equal to the earlier
        // answers.
        assertEquals(categories, body { proxy.getCategories(it) })
        assertEquals(manifest, body { proxy.getManifest(it) })
    }
}
