package group.flowbird.lordeno.sdk

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import group.flowbird.lordeno.sdk.config.LordenoConfiguration
import group.flowbird.lordeno.sdk.headers.auth.BasicRequestHeaders
import group.flowbird.lordeno.storagemanager.StorageManagerFactory
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import group.flowbird.mpp.DevicePlatform
import server.Auth
import server.Billing
import server.Servers
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A LordenoProxy configured as the app's DI does (Room storage, the ticketing stand-in's address and
 * operator), for a customer of the REST stand-in on media "M1".
 */
abstract class SdkRun {
    protected lateinit var proxy: LordenoProxy
    protected val login = "rider@example.com"

    @Before
    fun start() {
        DevicePlatform.install()
        Servers.startAll()
        StorageManagerFactory.deleteInstance()
        proxy = LordenoProxy(RuntimeEnvironment.getApplication(), LordenoConfiguration.Builder()
            .host("127.0.0.1").port("8086").operatorId("1").setNetworkCode("1").appVersion("2.22")
            .storageType(StorageManagerFactory.StorageType.DATABASE).create())
    }

    @After
    fun stop() {
        Servers.stopAll()
        StorageManagerFactory.deleteInstance()
    }

    /** What the callback got: a Response or a Throwable. */
    protected fun <T> answer(request: (Callback<T>) -> Unit): Any {
        val answers = LinkedBlockingQueue<Any>()
        request(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) { answers.add(response) }
            override fun onFailure(call: Call<T>, t: Throwable) { answers.add(t) }
        })
        // Retrofit answers on the main thread, as on a device.
        repeat(500) { shadowOf(Looper.getMainLooper()).idle(); answers.poll(20, TimeUnit.MILLISECONDS)?.let { return it } }
        return fail("no answer") as Any
    }

    @Suppress("UNCHECKED_CAST")
    protected fun body(request: (Callback<String>) -> Unit) = (answer(request) as Response<String>).body()!!

    /** Issues media M1 and signs the customer in on it with an access token of the REST stand-in. */
    protected fun signIn() {
        val customer = Auth.add(login, "secret1", JsonObject())
        proxy.setUserInfo(login, "M1")
        answer<String> { proxy.issueMedia("""{"media":{"id":"M1","type":"mobilePhone"}}""", it) }
        body { proxy.performAuthorization("M1", login, BasicRequestHeaders.createFromAuthorizationHeaderValue("Bearer " + Auth.token(customer.id, "access", 600)), null, it) }
    }

    protected fun data(answer: String): JsonObject = JsonParser.parseString(answer).asJsonObject["data"].asJsonObject

    /** Buys fares (code to values) in one basket, paid by card, and answers the distribution. */
    protected fun buy(vararg fares: Pair<String, String>): String {
        Billing.paid = true
        var basket = data(body { proxy.createBasket("M1", null, login, it) })
        fares.forEach { (code, values) ->
            val add = """{"basket":${basket["basket"]},"productToAdd":{"code":"$code","values":$values}}"""
            basket = data(body { proxy.addProductToBasket(add, it) })
        }
        return body { proxy.distributeBasket(basket.toString(), mapOf("payment" to JsonParser.parseString("""{"accountUid":"CARD-1"}""")), it) }
    }
}
