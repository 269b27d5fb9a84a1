/*
 * Stand-in servers (not the app's code): the small HTTP frame they share, on OkHttp's MockWebServer.
 * Each stand-in is a route table; a route's handler computes its answer from the request and the
 * stand-in's own state.
 */
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder

val gson: Gson = GsonBuilder().serializeNulls().create()

/** A data file beside the stand-ins (stubs/server/data), read as JSON. */
fun dataFile(name: String): JsonElement =
    JsonParser.parseString(File(System.getProperty("stubs.dir", "stubs/server"), "data/$name").readText())

/** One request as a handler sees it: its path parameters, query, headers and body. */
class Exchange(val request: RecordedRequest, val params: Map<String, String>) {
    val method: String get() = request.method ?: ""
    val body: String by lazy { request.body.clone().readUtf8() }
    fun param(name: String): String = params.getValue(name)
    fun query(name: String): String? = request.requestUrl?.queryParameter(name)
    fun header(name: String): String? = request.getHeader(name)
    fun json(): JsonObject = JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject
    fun jsonElement(): JsonElement = JsonParser.parseString(body.ifBlank { "null" })
    fun form(): Map<String, String> = body.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }
}

fun json(body: Any?, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .addHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(if (body is JsonElement || body !is String) gson.toJson(body) else body)

fun status(code: Int, message: String = ""): MockResponse = MockResponse().setResponseCode(code)
    .addHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(if (message.isEmpty()) "" else gson.toJson(mapOf("code" to code, "message" to message)))

fun bytes(data: ByteArray, contentType: String, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .addHeader("Content-Type", contentType).setBody(Buffer().write(data))

fun html(page: String, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .addHeader("Content-Type", "text/html; charset=utf-8").setBody(page)

/** Applies a JSON Patch ("replace"/"add"/"remove" of "/a/b" paths) to [target]. */
fun patch(target: JsonObject, ops: JsonElement) {
    for (op in ops.asJsonArray.map { it.asJsonObject }) {
        val names = op["path"].asString.trim('/').split('/')
        var node = target
        for (name in names.dropLast(1)) node = node.getAsJsonObject(name) ?: JsonObject().also { node.add(name, it) }
        if (op["op"].asString == "remove") node.remove(names.last()) else node.add(names.last(), op["value"])
    }
}

fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

/** A stand-in server on 127.0.0.1: routes are "METHOD /path/{param}/" patterns, tried in order. */
abstract class StandIn(val port: Int) : Dispatcher() {
    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handler: Exchange.() -> MockResponse?)

    private val routes = mutableListOf<Route>()
    private var server: MockWebServer? = null
    private val placeholder = Regex("\\{(\\w+)}")

    /**
     * Adds a route; a path parameter matches one path segment, "*" stays a literal star. A handler that
     * gives null leaves the request to the next route that matches.
     */
    fun route(method: String, path: String, handler: Exchange.() -> MockResponse?) {
        val names = placeholder.findAll(path).map { it.groupValues[1] }.toList()
        val regex = path.split(placeholder).joinToString("([^/]+)") { Regex.escape(it) }
        routes += Route(method, Regex(regex), names, handler)
    }

    override fun dispatch(request: RecordedRequest): MockResponse =
        answer(request).apply { if (request.method == "HEAD") setBody("") } // a HEAD answer carries no body

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return status(400)
        for (route in routes) {
            if (route.method != request.method) continue
            val match = route.pattern.matchEntire(path) ?: continue
            val params = route.names.zip(match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
            val response = try {
                route.handler(Exchange(request, params))
            } catch (e: Exception) {
                log("${request.method} $path failed: $e")
                status(500, e.toString())
            }
            return response ?: continue
        }
        log("no route for ${request.method} $path")
        return status(404, "no such resource")
    }

    /** What the stand-in tells its operator (a code it issued, a request it could not serve). */
    fun log(line: String) = println("[${javaClass.simpleName}:$port] $line")

    /** Forgets everything that requests have changed. */
    open fun reset() {}

    @Synchronized
    fun start() {
        if (server != null) return
        reset()
        server = MockWebServer().also { it.dispatcher = this; it.start(InetAddress.getByName("127.0.0.1"), port) }
    }

    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
    }
}
