package com.garlato.navitia.sdk.ui.journey.core.util

/**
 * Whether the auto completion list shows the stored history or the results of a search.
 */
enum class AutoCompletionListType {
    HISTORY,
    RESULTS
}
