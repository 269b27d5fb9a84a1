package group.flowbird.lordeno.sdk

import com.google.gson.JsonObject
import group.flowbird.lordeno.sdk.config.LordenoConfiguration
import group.flowbird.lordeno.storagemanager.StorageManagerFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A LordenoProxy configured as the app's DI does (Room storage), talking to a local ticketing
 * server.
 */
abstract class TicketingServer {
    protected val server = MockWebServer()
    protected lateinit var proxy: LordenoProxy

    @Before
    fun startServer() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        StorageManagerFactory.deleteInstance()
        proxy = LordenoProxy(RuntimeEnvironment.getApplication(), LordenoConfiguration.Builder()
            .host("127.0.0.1").port(server.port.toString()).operatorId("OP").setNetworkCode("NET").apiKey("KEY")
            .appVersion("2.22").storageType(StorageManagerFactory.StorageType.DATABASE).create())
    }

    @After
    fun stopServer() {
        server.shutdown()
        StorageManagerFactory.deleteInstance()
    }

    protected fun serve(body: String, vararg headers: Pair<String, String>, code: Int = 200) =
        server.enqueue(MockResponse().setResponseCode(code).setBody(body).apply { headers.forEach { addHeader(it.first, it.second) } })

    /** What the callback got: a Response or a Throwable. */
    protected fun answer(request: (Callback<String>) -> Unit): Any {
        val answers = LinkedBlockingQueue<Any>()
        request(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) { answers.add(response) }
            override fun onFailure(call: Call<String>, t: Throwable) { answers.add(t) }
        })
        return answers.poll(10, TimeUnit.SECONDS) ?: fail("no answer") as Any
    }

    @Suppress("UNCHECKED_CAST")
    protected fun body(request: (Callback<String>) -> Unit) = (answer(request) as Response<String>).body()!!

    protected fun jwt(claims: JsonObject) = listOf("""{"alg":"none"}""", claims.toString())
        .joinToString(".", postfix = ".sig") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }

    /** The token of a validated, unused (counter 0) ticket: it has expired once its end date has passed. */
    protected fun token(id: String, endDate: String = "2099-01-01T00:00:00.000", customerId: String = "C1", light: String = "light-$id") =
        jwt(JsonObject().apply {
            addProperty("id", id); addProperty("datablockStatus", "VALIDATED"); addProperty("category", "PRODUCT"); addProperty("lightVersion", light)
            addProperty("datablockData", JsonObject().apply {
                addProperty("endDate", endDate); addProperty("counter", "0"); addProperty("customerId", customerId); addProperty("barCodeType", "DEFAULT")
            }.toString())
        })

    /** A data block as the server sends it. */
    protected fun dataBlock(id: String, endDate: String = "2099-01-01T00:00:00.000", customerId: String = "C1", operatorId: String = "OP") =
        """{"id":"$id","token":"${token(id, endDate, customerId)}","type":"TICKET","category":"PRODUCT","operatorId":"$operatorId"}"""

    /** Buys the data blocks: the server distributes them and the proxy stores them. */
    protected fun distribute(vararg dataBlocks: String): String {
        serve("""{"result":{"code":"10000"},"data":{"basket":{"products":[${dataBlocks.joinToString(",")}]}}}""")
        return body { proxy.distributeBasket("""{"basket":{"id":"B1"}}""", null, it) }.also { server.takeRequest() }
    }
}
