/*
 * Host-side callbacks for booking, buying and opening screens. Every method has an empty default
 * body, so an implementer overrides only the ones it handles.
 */
package com.garlato.navitia.sdk.engine.router.module

interface AppRouter {

    fun onBookPoi(id: String) {}

    fun onBookFreeFloating(id: String) {}

    fun onBuyJourney() {}

    fun openTrafficViaHost() {}

    fun openRoadmapViaHost(travelId: String) {}

    fun openJourneysViaHost(
        origin: Pair<String, String>?,
        destination: Pair<String, String>?
    ) {}

    fun openFavoritesViaHost(tabPosition: Int) {}
}
