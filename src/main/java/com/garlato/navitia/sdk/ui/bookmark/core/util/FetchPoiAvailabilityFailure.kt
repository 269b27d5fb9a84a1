/*
 * Failure whose reason names the POI whose availability fetch failed.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

class FetchPoiAvailabilityFailure(poiId: String) : Failure() {
    init {
        reason = "unable to fetch POI $poiId availability"
    }
}
