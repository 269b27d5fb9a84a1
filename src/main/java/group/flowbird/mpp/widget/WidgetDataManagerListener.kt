package group.flowbird.mpp.widget

import android.content.Context

/**
 * Hears the end of a widget data refresh: [throwable] is null when the sessions were loaded, the
 * failure otherwise.
 */
interface WidgetDataManagerListener {
    fun onDataUpdated(context: Context?, throwable: Throwable?)
}
