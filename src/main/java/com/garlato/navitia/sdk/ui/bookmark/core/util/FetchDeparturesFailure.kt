/*
 * Failure whose reason names the line and stop area whose departures could not be fetched.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

class FetchDeparturesFailure(lineId: String,
                             stopAreaId: String) : Failure() {
    init {
        reason = "unable to fetch departures for line $lineId and station $stopAreaId"
    }
}
