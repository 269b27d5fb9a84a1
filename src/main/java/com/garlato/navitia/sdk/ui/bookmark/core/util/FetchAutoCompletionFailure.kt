/*
 * Failure for autocompletion fetches, with a fixed reason set at construction.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.util

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

class FetchAutoCompletionFailure : Failure() {

    init {
        reason = "unable to fetch auto completion"
    }
}
