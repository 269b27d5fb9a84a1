/*
 * Tests ApiClient's journey search against a MockWebServer on the loopback address. Each test
 * queues responses that are served one per request in order. The tests check the request path and
 * query, and that the token is only sent after a 401 challenge. They also check how journeys,
 * sections and context are read, how errors reach the caller, and how unknown keys and enum values
 * are handled.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.InetAddress

/** The Navitia client's journey search, set up as ExpertSdk.init does, against a local server. */
class JourneysApiTest {

    private val server = MockWebServer()
    private lateinit var client: ApiClient

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, so tests do not clash over a fixed one.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        client = ApiClient().apply {
            // The base URL ends in "/v1/", so the coverage path is resolved under it, as asserted
            // below.
            url = server.url("/v1/").toString()
            token = "TOKEN"
        }
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * Each queued response answers exactly one request, in the order they were queued.
     */
    private fun serve(code: Int, body: String) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    /**
     * Shared from/to JSON inserted into both sections: a stop point as the start and an address as
     * the end.
     */
    private val section = """"from":{"embedded_type":"stop_point","id":"stop_point:A","name":"A"},"to":{"embedded_type":"address","id":"-83.1;42.3","name":"B"}"""

    @Test
    fun `a journey search asks the coverage with the request's parameters, sends the token when challenged and reads journeys and sections`() {
        // The first request gets a 401 challenge and the retry gets the journeys, so the client
        // must make exactly two requests.
        serve(401, """{"message":"no token"}""")
        serve(200, """{"journeys":[{"duration":1260,"nb_transfers":0,"departure_date_time":"20240101T083000",
            "arrival_date_time":"20240101T085100","type":"best","durations":{"total":1260,"walking":300},
            "fare":{"found":true,"total":{"value":"250.0","currency":"centime"}},"sections":[
            {"id":"s1","type":"public_transport","duration":960,"data_freshness":"realtime",$section,
             "display_informations":{"code":"4","commercial_mode":"Bus","direction":"Downtown","color":"FF0000","equipments":["has_wheelchair_boarding"]},
             "stop_date_times":[{"additional_informations":[],"departure_date_time":"20240101T083500"}]},
            {"id":"s2","type":"street_network","mode":"walking","duration":300,$section}]}],
            "context":{"timezone":"America/Detroit","current_datetime":"20240101T080000"}}""")

        val response = runBlocking {
            client.journeysApi.getCoverageRegionJourneys(
                region = "us-mi", from = "stop_area:A", to = "-83.1;42.3",
                datetime = LocalDateTime(2024, 1, 1, 8, 30), datetimeRepresents = "arrival",
                firstSectionMode = listOf("walking", "bike"), count = 3
            )
        }

        // takeRequest returns the requests in the order the server received them.
        val first = server.takeRequest()
        val retried = server.takeRequest()
        assertNull(first.getHeader("Authorization"))
        assertEquals("TOKEN", retried.getHeader("Authorization"))
        val sent = retried.requestUrl!!
        assertEquals("/v1/coverage/us-mi/journeys", sent.encodedPath)
        // The mode list is sent as a repeated "first_section_mode[]" key, and the LocalDateTime is
        // sent in ISO form with milliseconds.
        assertEquals(setOf("from", "to", "datetime", "datetime_represents", "first_section_mode[]", "count"), sent.queryParameterNames)
        assertEquals(listOf("stop_area:A", "-83.1;42.3", "2024-01-01T08:30:00.000", "arrival", "3"),
            listOf("from", "to", "datetime", "datetime_represents", "count").map { sent.queryParameter(it) })
        assertEquals(listOf("walking", "bike"), sent.queryParameterValues("first_section_mode[]"))

        val journeys = response.body()!!
        val journey = journeys.journeys.single()
        // The 1260-second total is the 960-second bus section plus the 300-second walk.
        assertEquals(listOf(1260, 0, 300), listOf(journey.duration, journey.nbTransfers, journey.durations!!.walking))
        assertEquals("250.0", journey.fare.total!!.value)
        assertEquals(listOf(Section.Type.PUBLIC_TRANSPORT, Section.Type.STREET_NETWORK), journey.sections.map { it.type })
        // A public transport section carries no mode, so it reads as null.
        assertEquals(listOf(null, Section.Mode.WALKING), journey.sections.map { it.mode })
        val bus = journey.sections.first()
        assertEquals(listOf("4", "Bus", "Downtown"), bus.displayInformations!!.run { listOf(code, commercialMode, direction) })
        assertEquals(Place.EmbeddedType.STOP_POINT to Place.EmbeddedType.ADDRESS, bus.from!!.embeddedType to bus.to!!.embeddedType)
        assertEquals("20240101T083500", bus.stopDateTimes.single().departureDateTime)
        assertEquals("America/Detroit", journeys.context!!.timezone)
    }

    @Test
    fun `an error reaches the caller as an error status or as the error in a successful body`() {
        // The second 401 answers the retry that carried the token. It reaches the caller as a 401,
        // and requestCount of 2 shows there was no third attempt.
        serve(401, """{"message":"no token"}""")
        serve(401, """{"message":"token refused"}""")
        val refused = runBlocking { client.journeysApi.getCoverageRegionJourneys(region = "us-mi", from = "a", to = "b") }
        assertEquals(401, refused.code())
        assertEquals(2, server.requestCount)

        serve(404, """{"error":{"id":"unknown_object","message":"Invalid id : stop_area:X"}}""")
        serve(200, """{"error":{"id":"no_solution","message":"no solution found for this journey"},"journeys":[]}""")

        val (notFound, noSolution) = runBlocking {
            // The two calls run one after the other, so the first takes the 404 and the second
            // takes the 200.
            List(2) { client.journeysApi.getCoverageRegionJourneys(region = "us-mi", from = "stop_area:X", to = "stop_area:B") }
        }

        assertFalse(notFound.isSuccessful)
        // A failed response has no parsed body.
        assertNull(notFound.body())
        assertTrue(noSolution.isSuccessful)
        // An error object inside a 200 body still counts as a success, and the error is read from
        // the body.
        assertEquals("no_solution", noSolution.body()!!.error!!.id)
        assertTrue(noSolution.body()!!.journeys.isEmpty())
    }

    @Test
    fun `keys the models lack are skipped and a section type or mode they do not list reads as null`() {
        // "new_key" is a key the models lack, and "teleport" and "hoverboard" are a type and mode
        // they do not list.
        serve(200, """{"journeys":[{"duration":60,"new_key":{"a":1},"sections":[{"id":"s1","type":"teleport","mode":"hoverboard","duration":60}]}]}""")

        val section = runBlocking { client.journeysApi.getCoverageRegionJourneys(region = "us-mi") }.body()!!.journeys.single().sections.single()

        assertEquals(listOf("s1", null, null, 60), listOf(section.id, section.type, section.mode, section.duration))
    }
}
