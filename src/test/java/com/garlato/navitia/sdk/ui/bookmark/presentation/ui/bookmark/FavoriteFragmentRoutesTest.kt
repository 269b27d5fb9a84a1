/*
 * Drives the Router singleton with fake modules, a JourneyRouter and an AppRouter that record
 * every call they get into the shared calls list. The first test registers both, calls init, and
 * checks that openJourneys and openJourneysViaHost reach their module with their arguments, the
 * ones not given arriving as null. The second checks the Router's rules of order: a route throws
 * before init, register throws after it, and routes throw for a screen the route does not list or
 * a module not registered, with no module called. resetInstance after each test leaves the next
 * one an uninitialised Router.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark

import androidx.fragment.app.FragmentManager
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.router.core.AlreadyInitializedException
import com.garlato.navitia.sdk.engine.router.core.IllegalRouteCallException
import com.garlato.navitia.sdk.engine.router.core.MissingModuleException
import com.garlato.navitia.sdk.engine.router.core.NotInitializedException
import com.garlato.navitia.sdk.engine.router.module.AppRouter
import com.garlato.navitia.sdk.engine.router.module.JourneyRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * The Router's routes from the favourites screen. The Router accepts a call only from the classes
 * whose names start with a listed screen's name, so this test lives in FavoriteFragment's package
 * under a name starting with FavoriteFragment (nothing in the app opens that screen).
 */
class FavoriteFragmentRoutesTest {

    /**
     * Each entry is a route's name followed by the arguments the fake got, so one assertion checks
     * the order of calls and what each passed.
     */
    private val calls = mutableListOf<List<Any?>>()

    /**
     * Only openJourneys records its arguments; searchJourneys and openRoadmap record just their
     * names.
     */
    private val journeyModule = object : JourneyRouter {
        override fun searchJourneys(travelId: String, origin: Pair<String, String>, destination: Pair<String, String>,
                                    lineIds: List<String>, connectionModes: Set<String>, isBikeSpecific: Boolean, onResults: (Boolean) -> Unit) {
            calls += listOf("searchJourneys")
        }

        override fun openJourneys(fragmentManager: FragmentManager, containerId: Int, origin: Pair<String, String>?,
                                  destination: Pair<String, String>?, onDismiss: () -> Unit) {
            calls += listOf("openJourneys", fragmentManager, containerId, origin, destination)
        }

        override fun openRoadmap(fragmentManager: FragmentManager, containerId: Int, travelId: String, onDismiss: () -> Unit) {
            calls += listOf("openRoadmap")
        }
    }

    private val host = object : AppRouter {
        override fun openJourneysViaHost(origin: Pair<String, String>?, destination: Pair<String, String>?) {
            calls += listOf("openJourneysViaHost", origin, destination)
        }
    }

    @After
    fun resetRouter() = Router.resetInstance()

    @Test
    fun `a favourite opens the journey planner in the journey module, or through the host app`() {
        // An empty subclass: only its identity is compared, in the recorded arguments.
        val fragmentManager = object : FragmentManager() {}
        Router.getInstance().register(journeyModule).register(host).init()

        // No destination is given, so the record is expected as ["openJourneys", fragmentManager,
        // 7, "stop_area:A" to "Grand Circus", null].
        Router.getInstance().openJourneys(fragmentManager, 7, origin = "stop_area:A" to "Grand Circus")
        Router.getInstance().openJourneysViaHost(destination = "poi:B" to "Museum")

        assertEquals(listOf(
            listOf("openJourneys", fragmentManager, 7, "stop_area:A" to "Grand Circus", null),
            listOf("openJourneysViaHost", null, "poi:B" to "Museum")
        ), calls)
    }

    @Test
    fun `a route is refused before init, from a screen it does not list and without its module, and no module registers after init`() {
        val router = Router.getInstance().register(journeyModule)
        // Only the journey module is registered, and init has not run yet.
        assertThrows(NotInitializedException::class.java) { router.openJourneysViaHost() }

        router.init()

        assertThrows(AlreadyInitializedException::class.java) { router.register(host) }
        // Only the roadmap screen may buy a journey.
        assertThrows(IllegalRouteCallException::class.java) { router.buyJourney() }
        // After init this route fails because no AppRouter was registered in this test.
        assertThrows(MissingModuleException::class.java) { router.openJourneysViaHost() }
        // None of the refused calls reached the journey module.
        assertEquals(emptyList<List<Any?>>(), calls)
    }
}
