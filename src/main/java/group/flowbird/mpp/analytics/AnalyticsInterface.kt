package group.flowbird.mpp.analytics

import android.os.Bundle
import androidx.annotation.StringRes
import group.flowbird.mpp.enumeration.CustomerCategory

/**
 * Common tracking contract. Screens come in two forms: a string resource id with dimension pairs
 * keyed by resource id, or a resolved name with pairs keyed by parameter name. Events come as a
 * name plus bundle, or as category, action, label and value.
 */
interface AnalyticsInterface {
    /**
     * Sets the id that later tracked data is attributed to.
     */
    fun setAnalyticsUserId(userId: String)
    /**
     * Track a custom user timing.
     *
     * @param [timingIntervalMilliseconds] : User timing value in milliseconds.
     * @param [timingName] : User timing name, The name of the variable of timing.
     */
    fun trackUserTimings(timingIntervalMilliseconds: Long, timingName: String? = null)

    /**
     * Track an Event.
     *
     * @param [eventName] The event name.
     * @param [params] Event parameters.
     */
    fun trackEvent(eventName: String, params: Bundle?)

    /** Track an Event
     *
     * @param [category] The event category.
     * @param [action] specifies the user action for the event.
     * @param [label] specifies the label associated with the event.
     * @param [value] : Event value.
     * */
    fun trackEvent(category: String, action: String, label: String? = null, value: Long? = null)
    /**
     * Track a screen.
     *
     * @param [screenNameId] : The screen name in string resources.
     * @param [params] : The List of custom dimension parameters, Pair<index, value>.
     */
    fun trackScreen(@StringRes screenNameId: Int, params: List<Pair<Int, String>>? = null)

    /**
     * Track a screen.
     *
     * @param [screenName] : The screen name.
     * @param [params] : The List of custom dimension parameters, Pair<parameter name, value>.
     */
    fun trackScreen(screenName: String, params: List<Pair<String, String>>? = null)
    /**
     * Track Campaign.
     *
     * @param [screenName] : The name of the Home screen.
     * @param [category] :  [CustomerCategory] of the user
     * @see CustomerCategory
     */
    fun trackCampaignUserType(screenName: String, category: CustomerCategory)
}
