package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.garlato.navitia.sdk.data.expert.ExpertSdk
import com.garlato.navitia.sdk.data.expert.NavitiaEnvironment
import com.garlato.navitia.sdk.engine.toolbox.preference.Preferences
import com.garlato.navitia.sdk.engine.toolbox.util.NoCoverageException
import com.garlato.navitia.sdk.engine.toolbox.util.NoTokenException
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkColors
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkConfiguration
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkEnvironment
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI
import com.garlato.navitia.sdk.ui.journey.core.di.DaggerJourneyComponent
import com.garlato.navitia.sdk.ui.journey.core.di.JourneyComponent
import com.garlato.navitia.sdk.ui.journey.core.di.JourneyModule

/**
 * Entry point of the journey SDK: one process-wide instance, which init must set up before any
 * journey screen is created, or the lateinit properties below throw.
 */
class JourneyUI private constructor() {

    companion object {
        /**
         * Built on first access; Java reads it through getInstance().
         */
        @JvmStatic
        val instance: JourneyUI by lazy { JourneyUI() }

        /**
         * The preferences file of the journey screens and the 32 characters key its encrypted
         * values use.
         */
        private const val PREFERENCES_FILE = "navitia:journey:preferences"
        private const val PREFERENCES_KEY = "navitia:journey:preferences:key0"
    }

    internal lateinit var onBack: (JourneyNavigation) -> Unit
    internal lateinit var onNavigate: (JourneyNavigation) -> Unit
    internal lateinit var config: JourneyConfiguration
    internal lateinit var expertSdk: ExpertSdk
    internal lateinit var journeyComponent: JourneyComponent
    internal lateinit var prefs: Preferences.Wrap

    /**
     * Bookmarks of the journey screens are stored through this instance.
     */
    internal lateinit var bookmark: BookmarkUI

    /**
     * Receives the user events of the journey screens; null sends them nowhere.
     */
    var tracker: JourneyTracker? = null

    private val activityDelegate = JourneyActivityDelegate()

    /**
     * Get the [JourneyActivityDelegate] if an activity is attached.
     * @throws [RuntimeException] if no activity attached
     */
    val delegate = activityDelegate
        get() {
            if (!field.hasActivityAttached) {
                throw RuntimeException(
                    "Cannot access delegate without attach an activity. " +
                        "Make sure you've called JourneyUI.instance.attachActivity(AppCompatActivity)"
                )
            } else return field
        }

    /**
     * Once set, this is never cleared: the bookmark screen is then opened by the host.
     */
    internal var openBookmarkViaHost = false
        private set
    private var initialized = false

    /**
     * Initialize the Journey SDK
     * @param context: The context
     * @param token: The Navitia token
     * @param configuration: JourneyConfiguration object
     * @param onNavigate: The Journey callback navigation before navigate, receives a [JourneyNavigation]
     * @param onBack: The Journey callback navigation on journey finish, receives a [JourneyNavigation]
     */
    internal fun init(
        context: Context,
        token: String,
        configuration: JourneyConfiguration,
        onNavigate: (JourneyNavigation) -> Unit = {},
        onBack: (JourneyNavigation) -> Unit = {}
    ) {
        if (token.isBlank()) throw NoTokenException()
        if (configuration.coverage.isBlank()) throw NoCoverageException()
        configuration.colors.init(context)
        config = configuration

        prefs = Preferences.init(context, PREFERENCES_FILE, PREFERENCES_KEY)

        expertSdk = ExpertSdk.getInstance().apply {
            init(token, when (config.env) {
                JourneyEnvironment.DEV -> NavitiaEnvironment.DEV
                JourneyEnvironment.INTERNAL -> NavitiaEnvironment.INTERNAL
                JourneyEnvironment.CUSTOMER -> NavitiaEnvironment.CUSTOMER
                JourneyEnvironment.PROD -> NavitiaEnvironment.PROD
            }, context.getString(R.string.navitia_url))
        }

        // The bookmark store is set up for the same coverage and environment unless the host
        // already initialized it.
        bookmark = BookmarkUI.getInstance().apply {
            if (!isInit()) {
                init(
                    context,
                    token,
                    BookmarkConfiguration(
                        coverage = configuration.coverage,
                        env = BookmarkEnvironment.valueOf(configuration.env.name),
                        colors = BookmarkColors(String.format("#%08X", configuration.colors.primary.value))
                    )
                )
            }
        }

        journeyComponent = DaggerJourneyComponent.builder().journeyModule(JourneyModule(context)).build()
        journeyComponent.inject(this)

        this.onBack = onBack
        this.onNavigate = onNavigate
        // Set last, so isInit stays false if any step above threw.
        initialized = true
    }

    /**
     * Set the open bookmark type to Host
     */
    fun openBookmarkViaHost(): JourneyUI {
        openBookmarkViaHost = true
        return this
    }

    /**
     * Attach the [AppCompatActivity] and return this [JourneyUI]
     */
    fun attachActivity(activity: AppCompatActivity): JourneyUI {
        activityDelegate.attach(activity)
        return this
    }

    /**
     * Return the journey initialization state
     */
    fun isInit() = this.initialized
}
