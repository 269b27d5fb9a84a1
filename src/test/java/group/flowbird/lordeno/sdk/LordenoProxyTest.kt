package group.flowbird.lordeno.sdk

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import group.flowbird.lordeno.sdk.headers.auth.BasicRequestHeaders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.io.IOException

/** LordenoProxy's calls to the ticketing rules engine. */
@RunWith(RobolectricTestRunner::class)
class LordenoProxyTest : TicketingServer() {

    private val context = """"context":{"appVersion":"2.22","language":"en","isMaasActive":false}"""

    private fun ids(answer: String) = JsonParser.parseString(answer).asJsonObject["data"].asJsonObject["datablocks"].asJsonArray
        .map { it.asJsonObject["id"].asString }.sorted()

    @Test
    fun `a basket is created for the media under the configured operator`() {
        serve("""{"result":{"code":"10000"},"data":{"basket":{"basketStatus":"NEW"}}}""")
        val answer = body { proxy.createBasket("M1", operatorId = null, customerId = "C9", callback = it) }
        val sent = server.takeRequest()
        assertEquals("/v1/basket/create", sent.path)
        assertEquals("""{"media":{"mediaId":"M1","mediaType":"MOBILE","datablocks":[],"operatorId":"OP"},$context}""", sent.body.readUtf8())
        assertEquals(listOf("OP", "NET", "KEY", "C9"), listOf("iv-transit-operator", "iv-transit-network", "X-Flowbird-Api-Key", "X_CUSTOMER_ID").map { sent.getHeader(it) })
        assertEquals("""{"result":{"code":"10000"},"data":{"basket":{"basketStatus":"NEW"}}}""", answer)
    }

    @Test
    fun `signing in keeps the profile token for the next requests and its linked services, and a login's new token replaces it`() {
        val profileToken = jwt(JsonObject().apply {
            add("thirdPartyParams", JsonArray().apply { add(JsonObject().apply { addProperty("operatorId", "BIKE"); addProperty("thirdPartyAdapterId", "ext-bike") }) })
        })
        serve("""{"result":{"code":"10000"},"data":{"profileToken":"$profileToken"}}""")
        assertEquals("""{"result":{"code":"10000"},"data":""}""",
            body { proxy.performAuthorization("M1", "u@x.y", BasicRequestHeaders.createFromUsernamePassword("u", "p"), null, it) })
        val signIn = server.takeRequest()
        assertEquals("/v1/auth/signin/M1/u@x.y", signIn.path)
        assertEquals("Basic dTpw", signIn.getHeader("Authorization"))
        assertTrue(proxy.isServiceLinked("BIKE", "ext-bike"))
        assertFalse(proxy.isServiceLinked("BIKE", "ext-scooter"))

        serve("{}", "X-Authorization" to "renewed")
        body { proxy.login("""{"mediaId":"M1"}""", it) }
        assertEquals("Bearer $profileToken", server.takeRequest().getHeader("Authorization"))
        serve("{}")
        body { proxy.getMedia("M1", it) }
        assertEquals("Bearer renewed", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun `fetched tickets follow the server's actions and come back with its errors, for the operator and customer asked`() {
        distribute(dataBlock("GONE"))
        serve("""{"result":{"code":"10000"},"data":{"datablocks":[{"action":"DELETE","datablock":${dataBlock("GONE")}},
            {"action":"UPDATE","datablock":${dataBlock("MINE")}},{"action":"UPDATE","datablock":${dataBlock("ELSEWHERE", operatorId = "OTHER")}},
            {"action":"UPDATE","datablock":${dataBlock("THEIRS", customerId = "C2")}}],"errors":[{"code":"E1"}]}}""")

        val answer = body { proxy.fetchAllDataBlocks("M1", operatorId = "OP", customerId = "C1", callback = it) }
        val sent = server.takeRequest()
        assertEquals("/v2/media/M1/datablocks?transfer=false", sent.path)
        assertEquals("""{"media":{"mediaId":"M1","mediaType":"MOBILE","datablocks":[],"operatorId":"OP"},$context}""", sent.body.readUtf8())
        assertEquals(listOf("MINE"), ids(answer))
        assertEquals("E1", JsonParser.parseString(answer).asJsonObject["data"].asJsonObject["errors"].asJsonArray[0].asJsonObject["code"].asString)
        serve("""{"result":{"code":"10000"},"data":{"datablocks":[]}}""")
        assertEquals(listOf("ELSEWHERE", "MINE", "THEIRS"), ids(body { proxy.fetchAllDataBlocks("M1", operatorId = null, customerId = null, callback = it) }))
    }

    @Test
    fun `a refused ticket fetch is passed on as it is, while a failed one still answers the stored tickets`() {
        distribute(dataBlock("KEPT"))
        serve("""{"result":{"code":"00001"}}""", code = 401)
        assertEquals(401, (answer { proxy.fetchAllDataBlocks("M1", operatorId = null, customerId = null, callback = it) } as Response<*>).code())

        serve("down", code = 500)
        val answer = JsonParser.parseString(body { proxy.fetchAllDataBlocks("M1", operatorId = null, customerId = null, callback = it) }).asJsonObject
        assertEquals("""{"code":"05003","message":"down"}""", answer["result"].toString())
        assertEquals(listOf("KEPT"), ids(answer.toString()))
    }

    @Test
    fun `a ticket request sends the stored token, and validating keeps the server's new one, but an unknown ticket is not sent`() {
        assertTrue(answer { proxy.validateProduct("NONE", "OP", it) } is IOException)
        assertEquals(0, server.requestCount)

        distribute(dataBlock("T1"))
        val storedToken = token("T1")
        serve("""{"result":{"code":"10000"},"data":{"product":"${token("T1", light = "validated")}"}}""")
        body { proxy.validateProduct("T1", "OP", it) }
        val sent = server.takeRequest()
        assertEquals("/v1/product/validate", sent.path)
        assertEquals("""{"product":"$storedToken",$context}""", sent.body.readUtf8())
        assertTrue(proxy.fetchDataBlock("T1", "OP")!!.json.contains("\"lightVersion\":\"validated\""))
    }

    @Test
    fun `categories are served from the cache once fetched, and the manifest from its copy when the server fails`() {
        serve("""{"data":[{"id":"BUS"}]}""")
        repeat(2) { assertEquals("""{"data":[{"id":"BUS"}]}""", body { proxy.getCategories(it) }) }
        assertEquals(1, server.requestCount)
        server.takeRequest()

        serve("""{"result":{"code":"10000"},"data":{"artifacts":[]}}""")
        assertEquals("""{"artifacts":[]}""", body { proxy.getManifest(it) })
        assertEquals("/v1/manifest?deviceType=MOBILE", server.takeRequest().path)
        serve("", code = 503)
        assertEquals("""{"artifacts":[]}""", body { proxy.getManifest(it) })
    }
}
