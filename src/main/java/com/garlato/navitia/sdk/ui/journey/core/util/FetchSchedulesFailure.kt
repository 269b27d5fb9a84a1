package com.garlato.navitia.sdk.ui.journey.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

class FetchSchedulesFailure : Failure() {

    /**
     * Same fixed reason for every failure of this kind, whatever the cause.
     */
    init {
        reason = "unable to fetch schedules"
    }
}
