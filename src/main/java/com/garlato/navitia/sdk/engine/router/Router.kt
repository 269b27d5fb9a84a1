/*
 * Routes navigation and action requests between feature modules through one shared Router object.
 * Screens do not call each other directly: they ask the router, which forwards the request to
 * whichever module or host-app handler was registered. The expected order is getInstance, then the
 * register calls, then init. After init, registration throws and routing becomes possible. Each
 * routing method repeats the same gate in the same order: the router must be initialized, one of a
 * fixed set of calling classes must be on the current thread's stack, and the target module's weak
 * reference must still resolve. Only then is the call forwarded with its arguments unchanged.
 * resetInstance drops the shared object so the whole sequence can start again.
 */
package com.garlato.navitia.sdk.engine.router

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import com.garlato.navitia.sdk.engine.router.core.AlreadyInitializedException
import com.garlato.navitia.sdk.engine.router.core.IllegalRouteCallException
import com.garlato.navitia.sdk.engine.router.core.MissingModuleException
import com.garlato.navitia.sdk.engine.router.core.NotInitializedException
import com.garlato.navitia.sdk.engine.router.module.AppRouter
import com.garlato.navitia.sdk.engine.router.module.AroundMeRouter
import com.garlato.navitia.sdk.engine.router.module.BookmarkRouter
import com.garlato.navitia.sdk.engine.router.module.CrowdsourcingRouter
import com.garlato.navitia.sdk.engine.router.module.JourneyRouter
import com.garlato.navitia.sdk.engine.router.module.ScheduleRouter
import com.garlato.navitia.sdk.engine.router.module.TrafficRouter
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized

/**
 * The constructor is private, so instances come only from getInstance in the companion object.
 */
class Router private constructor() : LifecycleObserver {

    /**
     * Flag revealing whether or not the singleton has already been initialized.
     */
    var isInit = false

    /**
     * Container for all mapped modules that should get called according to the configuration.
     */
    private var appRouter: WeakReference<AppRouter>? = null
    /**
     * Modules are held weakly, so the router never keeps a module alive. The registering side must
     * keep its own strong reference. Once the module is collected, the lookup yields null and
     * routing to it throws MissingModuleException.
     */
    private var journeyRouter: WeakReference<JourneyRouter>? = null
    private var trafficRouter: WeakReference<TrafficRouter>? = null
    private var bookmarkRouter: WeakReference<BookmarkRouter>? = null

    /**
     * Initialize all dependencies and check if all modules were correctly initialized.
     */
    fun init() {
        // This only sets the flag and checks no module. A missing module therefore shows up only
        // when a route that needs it is called.
        isInit = true
    }

    /**
     * Register the app module.
     */
    fun register(app: AppRouter) = apply {
        // Registration is allowed only before init. A second register call for the same module
        // type replaces the earlier reference. apply returns this router, so calls chain as
        // getInstance().register(app).register(journey).init().
        if (isInit) throw AlreadyInitializedException()
        appRouter = WeakReference(app)
    }

    /**
     * Register the bookmark module.
     */
    fun register(bookmark: BookmarkRouter) = apply {
        if (isInit) throw AlreadyInitializedException()
        bookmarkRouter = WeakReference(bookmark)
    }

    /**
     * Register the journeys module.
     */
    fun register(journey: JourneyRouter) = apply {
        if (isInit) throw AlreadyInitializedException()
        journeyRouter = WeakReference(journey)
    }

    /**
     * Register the crowdsourcing module.
     */
    fun register(crowdsourcing: CrowdsourcingRouter) = apply {
        if (isInit) throw AlreadyInitializedException()
        WeakReference(crowdsourcing)
    }

    /**
     * Register the aroundme module.
     */
    fun register(aroundMe: AroundMeRouter) = apply {
        if (isInit) throw AlreadyInitializedException()
        WeakReference(aroundMe)
    }

    /**
     * Register the schedule module.
     */
    fun register(schedule: ScheduleRouter) = apply {
        if (isInit) throw AlreadyInitializedException()
        WeakReference(schedule)
    }

    /**
     * Register the traffic module.
     */
    fun register(traffic: TrafficRouter) = apply {
        if (isInit) throw AlreadyInitializedException()
        trafficRouter = WeakReference(traffic)
    }

    /**
     * Open the roadmap screen.
     */
    fun openRoadmap(fragmentManager: FragmentManager, containerId: Int, travelId: String, onSuccess: () -> Unit = {}) {
        // Every routing method starts with this check, so calling any route before init throws
        // even when the needed module is registered.
        if (!isInit)
            throw NotInitializedException()

        // The class names of all frames on the current thread's stack are collected and passed to
        // containsWhere with the allowed prefixes. A route call is accepted only from code running
        // inside one of those classes. Because startsWith is used, a nested-class name such as
        // …map.MapFragment$1 also passes. The check sees only the current thread, so a call posted
        // to another thread or executor from an allowed fragment is rejected.
        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.aroundme.presentation.ui.map.MapFragment") ||
                        it.startsWith("com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteFragment")
            })
            throw IllegalRouteCallException("openRoadmap")

        // The reference is resolved here and again on the forwarding line. If the module is
        // collected between the two, the safe call below does nothing instead of throwing.
        if (journeyRouter?.get() == null) {
            throw MissingModuleException("Journey", "openRoadmap")
        }

        // onSuccess defaults to an empty lambda and is handed to the journey module unchanged; the
        // router itself never invokes it.
        journeyRouter?.get()?.openRoadmap(fragmentManager, containerId, travelId, onSuccess)
    }

    /**
     * This has the same gate and allowed callers as openRoadmap, but the request goes to the host
     * app's AppRouter instead of the journey module. Only the travel id is forwarded, and no
     * fragment container is involved.
     */
    fun openRoadmapViaHost(travelId: String) {
        if (!isInit)
            throw NotInitializedException()

        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.aroundme.presentation.ui.map.MapFragment") ||
                        it.startsWith("com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteFragment")
            })
            throw IllegalRouteCallException("openRoadmapViaHost")

        if (appRouter?.get() == null) {
            throw MissingModuleException("App", "openRoadmapViaHost")
        }

        appRouter?.get()?.openRoadmapViaHost(travelId)
    }

    /**
     * Open the favorites screen.
     */
    fun openFavorites(fragmentManager: FragmentManager, containerId: Int, tabPosition: Int = 0, onSuccess: () -> Unit = {}) {
        // tabPosition defaults to 0 and is passed through unchecked, so its valid range is decided
        // by the bookmark module.
        if (!isInit)
            throw NotInitializedException()

        // The allowed callers differ from the roadmap routes: JourneysFragment takes the place of
        // FavoriteFragment here.
        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.aroundme.presentation.ui.map.MapFragment") ||
                        it.startsWith("com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment")
            })
            throw IllegalRouteCallException("openFavorites")

        if (bookmarkRouter?.get() == null) {
            throw MissingModuleException("Bookmark", "openFavorites")
        }

        bookmarkRouter?.get()?.openFavorites(fragmentManager, containerId, tabPosition, onSuccess)
    }

    /**
     * This is the host-app variant of openFavorites, with the same caller list; only the tab
     * position crosses over.
     */
    fun openFavoritesViaHost(tabPosition: Int = 0) {
        if (!isInit)
            throw NotInitializedException()

        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.aroundme.presentation.ui.map.MapFragment") ||
                        it.startsWith("com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment")
            })
            throw IllegalRouteCallException("openFavoritesViaHost")

        if (appRouter?.get() == null) {
            throw MissingModuleException("Bookmark", "openFavoritesViaHost")
        }

        appRouter?.get()?.openFavoritesViaHost(tabPosition)
    }

    fun openTraffic(fragmentManager: FragmentManager, containerId: Int, onSuccess: () -> Unit = {}) {
        if (!isInit)
            throw NotInitializedException()

        // Only MapFragment may open traffic, whether into a container here or through the host
        // below.
        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.aroundme.presentation.ui.map.MapFragment")
            })
            throw IllegalRouteCallException("openTraffic")

        if (trafficRouter?.get() == null)
            throw MissingModuleException("Traffic", "openTraffic")

        trafficRouter?.get()?.openTraffic(fragmentManager, containerId, onSuccess)
    }

    fun openTrafficViaHost() {
        if (!isInit)
            throw NotInitializedException()

        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.aroundme.presentation.ui.map.MapFragment")
            })
            throw IllegalRouteCallException("openTrafficViaHost")

        if (appRouter?.get() == null) {
            throw MissingModuleException("Bookmark", "openTrafficViaHost")
        }

        appRouter?.get()?.openTrafficViaHost()
    }

    /**
     * Unlike the open methods, this callback takes a Boolean and has no default, so callers must
     * supply it. Its meaning is defined by the journey module. Origin and destination are
     * forwarded as the String pairs received.
     */
    fun searchJourneys(
        travelId: String,
        origin: Pair<String, String>,
        destination: Pair<String, String>,
        lineIds: List<String>,
        connectionModes: Set<String>,
        isBikeSpecific: Boolean,
        onSuccess: (Boolean) -> Unit
    ) {
        if (!isInit)
            throw NotInitializedException()

        // FavoriteModalBottomSheetDialogFragment is the only allowed caller besides the map.
        // FavoriteFragment does not match its prefix, so it cannot call this route.
        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.aroundme.presentation.ui.map.MapFragment") ||
                        it.startsWith("com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteModalBottomSheetDialogFragment")
            })
            throw IllegalRouteCallException("searchJourneys")

        if (journeyRouter?.get() == null) {
            throw MissingModuleException("Journey", "searchJourneys")
        }

        journeyRouter?.get()?.searchJourneys(
            travelId,
            origin,
            destination,
            lineIds,
            connectionModes,
            isBikeSpecific,
            onSuccess
        )
    }

    /**
     * origin and destination default to null, which lets the journey screen open without a preset
     * endpoint; nulls are forwarded as they are.
     */
    fun openJourneys(
        fragmentManager: FragmentManager,
        containerId: Int,
        origin: Pair<String, String>? = null,
        destination: Pair<String, String>? = null,
        onSuccess: () -> Unit = {}
    ) {
        if (!isInit)
            throw NotInitializedException()

        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.aroundme.presentation.ui.map.MapFragment") ||
                        it.startsWith("com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteFragment")
            })
            throw IllegalRouteCallException("openJourneys")

        if (journeyRouter?.get() == null) {
            throw MissingModuleException("Journey", "openJourneys")
        }
        // The module resolved just above is fetched again here, so the same null-skip applies if
        // it was collected in between.
        journeyRouter?.get()?.openJourneys(fragmentManager, containerId, origin, destination, onSuccess)
    }

    /**
     * Callers match openJourneys, but only the two optional endpoints reach the host app, with no
     * container or callback.
     */
    fun openJourneysViaHost(origin: Pair<String, String>? = null, destination: Pair<String, String>? = null) {
        if (!isInit)
            throw NotInitializedException()

        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.aroundme.presentation.ui.map.MapFragment") ||
                        it.startsWith("com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteFragment")
            })
            throw IllegalRouteCallException("openJourneysViaHost")

        if (appRouter?.get() == null) {
            throw MissingModuleException("App", "openJourneysViaHost")
        }
        appRouter?.get()?.openJourneysViaHost(origin, destination)
    }

    /**
     * Only RoadmapFragment may trigger a purchase. The action always goes to the host app through
     * onBuyJourney, never to a feature module.
     */
    fun buyJourney() {
        if (!isInit)
            throw NotInitializedException()

        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment")
            })
            throw IllegalRouteCallException("buyJourney")

        if (appRouter?.get() == null) {
            throw MissingModuleException("App", "buyJourney")
        }
        appRouter?.get()?.onBuyJourney()
    }

    fun bookPoi(id: String) {
        if (!isInit)
            throw NotInitializedException()

        // BottomSheetCore is matched by prefix within the map package, so only that bottom sheet
        // and classes whose names start with it can request booking.
        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.aroundme.presentation.ui.map.BottomSheetCore")
            })
            throw IllegalRouteCallException("bookPoi")

        if (appRouter?.get() == null) {
            throw MissingModuleException("App", "bookPoi")
        }

        appRouter?.get()?.onBookPoi(id)
    }

    /**
     * This uses the same gate and caller as bookPoi. The id is forwarded to onBookFreeFloating
     * without any validation.
     */
    fun bookFreeFloating(id: String) {
        if (!isInit)
            throw NotInitializedException()

        if (!Thread.currentThread().stackTrace.map { it.className }.containsWhere {
                it.startsWith("com.garlato.navitia.sdk.ui.aroundme.presentation.ui.map.BottomSheetCore")
            })
            throw IllegalRouteCallException("bookFreeFloating")

        if (appRouter?.get() == null) {
            throw MissingModuleException("App", "bookFreeFloating")
        }

        appRouter?.get()?.onBookFreeFloating(id)
    }

    companion object {

        /**
         * Singleton instance that constitutes the entry point for this API
         */
        private var instance: Router? = null

        /**
         * @return the Singleton instance. If first time, initialize elements
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): Router {
            // The instance is created lazily on the first call. Because the method is
            // synchronized, concurrent first calls still end with a single instance.
            if (instance == null) {
                instance = Router()
            }
            // The cast cannot fail, because the branch above assigns a non-null value while the
            // lock is held.
            return instance as Router
        }

        @JvmStatic
        @Synchronized
        fun resetInstance() {
            // Callers that kept the old instance go on using it with its old state. Only later
            // getInstance calls get a fresh router, with isInit false and no modules.
            instance = null
        }
    }
}
