/*
 * Failure whose reason names the line and stop area whose disruption could not be fetched.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

class FetchDisruptionFailure(lineId: String,
                             stopAreaId: String) : Failure() {
    init {
        reason = "unable to fetch disruption for line $lineId and station $stopAreaId"
    }
}
