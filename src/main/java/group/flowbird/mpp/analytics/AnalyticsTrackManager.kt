package group.flowbird.mpp.analytics

import android.content.Context
import androidx.annotation.StringRes
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * Resolves string resources into the plain-string calls of AnalyticsInterface, which subclasses
 * implement.
 */
@Suppress("TooManyFunctions")
abstract class AnalyticsTrackManager(appContext: Context) : AnalyticsInterface {

    /**
     * Held weakly, so context can turn null; resource-based calls then do nothing.
     */
    private val contextRef: Reference<Context> = WeakReference(appContext)

    protected val context: Context?
        get() = contextRef.get()

    /** Track an Event with resources Values
     * @param categoryResId The res id of  category  name
     * @param actionResId The res id of event name
     * @param labelResId The res id of event label
     * @param value The event value
     * */
    fun trackEvent(@StringRes categoryResId: Int, @StringRes actionResId: Int, @StringRes labelResId: Int,
                   value: Long? = null) {
        val context = context
        context?.let { ctx ->
            val category = ctx.getString(categoryResId)
            val action = ctx.getString(actionResId)
            val label = ctx.getString(labelResId)
            trackEvent(category, action, label, value)
        }
    }

    /**
     * Track a screen.
     *
     * @param [screenNameId] The screen name reference in res .
     * @param [params] The List of custom dimension parameters, Pair<index, value>.
     */
    override fun trackScreen(@StringRes screenNameId: Int, params: List<Pair<Int, String>>?) {
        // The call is dropped silently when the context is gone or screenNameId is 0 (no
        // resource).
        context?.let { ctx ->
            if (screenNameId != 0) {
                val screenName = ctx.getString(screenNameId)

                // Each pair's first is a resource id resolved to a dimension name, e.g. (id, "FR")
                // becomes (getString(id), "FR"); null params stay null.
                val country = params?.map { pair ->
                    Pair(ctx.getString(pair.first), pair.second)
                }

                trackScreen(screenName, country)
            }
        }
    }
}
