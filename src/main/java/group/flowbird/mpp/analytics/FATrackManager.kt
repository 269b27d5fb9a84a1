/*
 * Sends screens, events, user timings, exceptions, campaign user types and user id and properties
 * to Firebase Analytics. Each of these methods first checks a flag read once from the
 * application's UI parameters and returns silently when it is off. Methods that need resources use
 * the weakly held context and do nothing once it has been cleared. The category/action overload
 * builds a bundle and hands it to the name-and-bundle overload.
 */
package group.flowbird.mpp.analytics

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import javax.inject.Singleton

@Singleton
class FATrackManager(appContext: Context) : AnalyticsTrackManager(appContext) {
    /**
     * The cast and lookup run on the first tracking call. The context passed in must be an
     * ApplicationParkeon, or that call throws ClassCastException. The value is then cached, so
     * later changes to the UI parameters are not seen.
     */
    private val analyticsEnabled: Boolean by lazy { (appContext as ApplicationParkeon).uiParams.isAppAnalyticsEnabled }

    /**
     * firebase analytics Instance.
     */
    private val firebaseAnalytics :FirebaseAnalytics =  FirebaseAnalytics.getInstance(appContext).also {
        // The library adds default parameters to every event logged afterwards, so each event from
        // this class carries this fixed application value.
        val defaultEventParams = Bundle()
        defaultEventParams.putString("application", "flowbird")
        it.setDefaultEventParameters(defaultEventParams)
    }

    init {
        // Injection is skipped while the root component is still null.
        ApplicationParkeon.rootComponent?.inject(this)
    }

     override fun setAnalyticsUserId(userId: String) {
         if(!isAnalyticsEnabled()){
             return
         }

         firebaseAnalytics.let { bkAnalytics ->
             bkAnalytics.setUserId(userId)
         }
     }

    /**
     * Set the uid of the signed in user.
     */
    fun setUserId(userId: String) {
        if(!isAnalyticsEnabled()){
            return
        }

        firebaseAnalytics.let { bkAnalytics ->
            bkAnalytics.setUserId(userId)
        }
    }

    /**
     * Custom user property.
     */
    fun setUserProperty(propName: String, propValue: String) {
        if(!isAnalyticsEnabled()){
            return
        }

        firebaseAnalytics.let { bkAnalytics ->
            bkAnalytics.setUserProperty(propName, propValue)
        }
    }

    /**
     * Track Screen User Type.
     *
     * @param [screenName] The name of the Home screen.
     * @param [category] the customer category of the user
     */
    override fun trackCampaignUserType(screenName: String, category: CustomerCategory) {
        if(!isAnalyticsEnabled()){
            return
        }
        // A screen view with no extra parameters is logged before the campaign event, so each call
        // produces two events.
        trackScreen(screenName)
        // EMPLOYEE and BUSINESS each get their own campaign URL, and every other category falls
        // back to the personal-account URL.
        val url: String = when (category) {
            CustomerCategory.EMPLOYEE -> "my.whooshstore.com?utm_source=employee%20account&utm_campaign=employee%20account"
            CustomerCategory.BUSINESS -> "my.whooshstore.com?utm_source=business%20account&utm_campaign=business%20account"
            else -> "my.whooshstore.com?utm_source=personal%20account&utm_campaign=personal%20account"
        }
        val bundle = bundleOf("url" to url)
        firebaseAnalytics.logEvent("campaign", bundle)
    }

    override fun trackUserTimings(timingIntervalMilliseconds: Long, timingName: String?) {
        if(!isAnalyticsEnabled()){
            return
        }
        context?.let { ctx ->
            val bundle = Bundle().apply {
                putString("item_category", ctx.getString(R.string.firebase_ua_cat_timing))
                // The interval is stored as text, so 1500 ms becomes the string "1500" rather than
                // a number.
                putString("timing_interval_in_millis", "$timingIntervalMilliseconds")
                timingName?.let { name ->
                    putString("timing_name", name)
                }
            }
            firebaseAnalytics.logEvent("user_timings", bundle)
        }
    }


    fun trackEvent(@StringRes eventNameId: Int, params: Bundle) {
        if(!isAnalyticsEnabled()){
            return
        }
        context?.let { ctx ->
            if (eventNameId != 0) {
                val eventName = ctx.getString(eventNameId)
                trackEvent(eventName, params)
            }
        }
    }

     override fun trackEvent(eventName: String, params: Bundle?) {
         if(!isAnalyticsEnabled()){
             return
         }

         firebaseAnalytics.let { bkAnalytics ->
             // log event
             bkAnalytics.logEvent(eventName, params)
         }
    }

    override fun trackEvent(category: String, action: String, label: String?, value: Long?) {
        if(!isAnalyticsEnabled()){
            return
        }
        context?.let { ctx ->
            val bundle = Bundle().apply {
                // The bundle keys come from string resources. For example, ("Payment", "Pay",
                // "Card", 5) yields a bundle holding the category, the label "Card" and the long
                // 5, logged as an event named "Pay". A null label or value leaves its key out.
                putString(ctx.getString(R.string.firebase_ua_cd_dim_content_category) , category)
                label?.let { putString(ctx.getString(R.string.firebase_ua_ec_eventLabel), it) }
                value?.let { putLong(ctx.getString(R.string.firebase_ua_ec_value), value) }
            }
            trackEvent(action, bundle)
        }
    }
    /**
     * Tracks an exception.
     *
     * @param [description] A description of the exception.
     * @param [isFatal]  Indicates whether the exception was "fatal"
     */
    fun trackException(description: String, isFatal: Boolean) {
        if(!isAnalyticsEnabled()){
            return
        }
        firebaseAnalytics.let { ua ->
            val params = Bundle()
            params.putString("description", description)
            params.putBoolean("is_fatal", isFatal)
            ua.logEvent("exception", params)
        }
    }


    override fun trackScreen(screenName: String, params: List<Pair<String, String>>?) {
        if(!isAnalyticsEnabled()){
            return
        }

        firebaseAnalytics.let { bkAnalytics ->
            val bundle = bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName)
            params?.let { paramsL ->
                paramsL.forEach {
                    bundle.putString(it.first, it.second)
                }
            }
            bkAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }

    fun trackScreenWithMetric(screenName: String, index: Int, metric: Float) {
        if(!isAnalyticsEnabled()){
            return
        }
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME , screenName)
            // Unlike trackScreen, index and metric use fixed keys and keep their int and float
            // types.
            putInt("index" , index)
            putFloat("metric" , metric)

        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    private fun isAnalyticsEnabled() = analyticsEnabled

    companion object
}
