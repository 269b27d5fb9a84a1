/*
 * Base fragment that sends analytics to the host: onAttach keeps the context when it implements
 * AnalyticsInterface, and each interface method here delegates to it, doing nothing when it is
 * null. onCreate records a start time. The first onResume with a screen name from the subclass
 * sends the elapsed time as a user timing to the application, then tracks the screen with the
 * subclass's extra parameters. A flag limits this to once per fragment instance.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.StringRes
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.AnalyticsInterface
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.views.ManagedAbstractFragment

abstract class ScreenTrackAbstractFragment : ManagedAbstractFragment(), AnalyticsInterface {

    protected var analyticsInterface: AnalyticsInterface? = null
    /**
     * Per instance, so a recreated fragment starts with a fresh flag and tracks again.
     */
    private var tracked = false
    /**
     * Stays -1 until onCreate stamps the current time.
     */
    private var startTimeMillis: Long = -1


    /**
     * Method that exposes a valid context to a block of code.
     */
    fun checkIfFragmentAttached(operation: Context.() -> Unit) {
        // Checking isAdded and context together means requireContext below does not throw.
        if (isAdded && context != null) {
            operation(requireContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.analyticsInterface = context as? AnalyticsInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Get screen name from subclass
        try {
            // If trackScreenNameResId is null, nothing is sent and the flag stays false, so a
            // later resume tries again.
            if (!tracked) {
                trackScreenNameResId?.let {
                    // An unknown id makes getString throw Resources.NotFoundException before
                    // tracked is set, and the catch below swallows it. Example: created at 1000 ms
                    // and resumed at 1350 ms sends a timing of 350 ms.
                    getString(it).also { screenTitle ->
                        (System.currentTimeMillis() - startTimeMillis).also { startTime ->
                            (activity?.applicationContext as? ApplicationParkeon)?.sendUserTimings(
                                startTime, screenTitle
                            )
                        }
                    }
                    tracked = true

                    // Goes through the Int overload below, which adds getScreenTrackedParams.
                    trackScreen(it)
                }
            }
        } catch (exc: Resources.NotFoundException) {
            // No Screen to track
        }
    }

    /**
     * Turns resource ids into translated strings and calls the receiver's four-argument
     * trackEvent. A labelResId of null or 0 sends a null label instead of looking up a string.
     */
    fun AnalyticsInterface.trackEvent(
        categoryResId: Int,
        actionResId: Int,
        labelResId: Int? = null,
        value: Long? = null
    ) {
        trackEvent(
            getTranslatedString(categoryResId),
            getTranslatedString(actionResId),
            if (labelResId == null || labelResId == 0) null else getTranslatedString(labelResId),
            value
        )
    }

    @Suppress("SpellCheckingInspection")
    fun trackScreen(@StringRes screenNameID: Int) {
        // getScreenTrackedParams returns null unless a subclass overrides it.
        analyticsInterface?.trackScreen(screenNameID, getScreenTrackedParams())
    }

    override fun trackScreen(screenName: String, params: List<Pair<String, String>>?) {
        analyticsInterface?.trackScreen(screenName, params)
    }

    override fun trackScreen(@StringRes screenNameId: Int, params: List<Pair<Int, String>>?) {
        analyticsInterface?.trackScreen(screenNameId, params)
    }

    override fun trackEvent(category: String, action: String, label: String?, value: Long?) {
        analyticsInterface?.trackEvent(category, action, label, value)
    }

    override fun trackEvent(eventName: String, params: Bundle?) {
        analyticsInterface?.trackEvent(eventName, params)
    }

    override fun setAnalyticsUserId(userId: String) {
        analyticsInterface?.setAnalyticsUserId(userId)
    }

    override fun trackUserTimings(timingIntervalMilliseconds: Long, timingName: String?) {
        analyticsInterface?.trackUserTimings(timingIntervalMilliseconds, timingName)
    }

    /**
     * Null means the screen is never tracked on resume.
     */
    @get:StringRes
    protected abstract val trackScreenNameResId: Int?

    protected open fun getScreenTrackedParams(): List<Pair<Int, String>>? = null

    override fun trackCampaignUserType(
        screenName: String,
        category: CustomerCategory
    ) {
        analyticsInterface?.trackCampaignUserType(screenName, category)
    }

    /**
     * Has an effect only when the host is an AbstractActivity; otherwise nothing is sent.
     */
    fun trackScreenWithMetric(screenName: String, metricIndex: Int, metricValue: Float) {
        (analyticsInterface as? AbstractActivity)?.trackScreenWithMetric(screenName, metricIndex, metricValue)
    }
}
