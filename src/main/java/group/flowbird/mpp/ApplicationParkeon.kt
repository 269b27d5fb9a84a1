/*
 * Sets up the application process: onCreate prepares shared preferences, builds the dependency
 * root component, starts Firebase and the REST layer, loads UI parameters, injects the tracking
 * manager and applies the saved or default language. The companion holds the root component and a
 * localized context; setLanguage replaces that context, and getApplicationContext, country and
 * language read from it. Assigning version stores it, starts Batch push when notifications are
 * allowed and that push system is chosen, and records the push system key. Analytics calls go to
 * the injected trackManager, and two wall-clock fields hold ticket timings for diagnostics.
 */
package group.flowbird.mpp

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.graphics.ColorUtils
import androidx.multidex.MultiDexApplication

import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.BatchDeeplinkInterceptor
import com.batch.android.Config
import com.google.firebase.FirebaseApp

import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.db.DBModule
import group.flowbird.mpp.di.DaggerFlowbirdComponent
import group.flowbird.mpp.di.FlowbirdComponent
import group.flowbird.mpp.di.WhooshModule
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.transit.di.TransitRepositoryModule

import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ApplicationParkeon : MultiDexApplication() {
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    lateinit var uiParams: UiParams

    /**
     * Uses the stored context's applicationContext when setLanguage has stored one other than this
     * instance, otherwise falls back to the default.
     */
    override fun getApplicationContext(): Context =
        appContext?.takeIf { it !== this }?.applicationContext ?: super.getApplicationContext()

    private fun applyLanguage() {
        // The saved choice is read but dropped when the language selection feature is off, so
        // uiParams.defaultLanguage wins; uiParams must already be assigned here.
        val savedLanguage = applicationContext.getParkeonSharedPreference()
            .getString("group.flowbird.mpp.hong_kong.app_language", null)
            .takeIf { uiParams.isLanguageSelectionFeatureEnabled }
        // setLanguage writes the chosen language back to the same key, so a default that was
        // applied gets persisted too.
        setLanguage(applicationContext, savedLanguage ?: uiParams.defaultLanguage)
    }

    var version: Version? = null
        set(value) {
            // A null assignment throws here, before push setup or the preference write happens.
            field = value!!
            val pushSystem = value.pushSystem
            // Can reach initBatch, which reads uiParams, so version must be assigned only after
            // onCreate has set uiParams.
            setupPushIfEnabled(pushSystem)
            SharedPreferencesManager.getInstance().setPushSystem(pushSystem.cfgKey)
        }

    private fun setupPushIfEnabled(pushSystem: Version.PushSystem?) {
        // Batch is set up only if the user allows notifications at the moment version is assigned.
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        if (enabled && pushSystem === Version.PushSystem.BATCH) {
            initBatch()
        }
    }

    private fun initComponent(application: Application) {
        val timeZoneId = TimeZone.getDefault()
        val language = Locale.getDefault().language
        val deviceHeight: Int = ParkeonUtils.getScreenHeight(this)
        val deviceWide: Int = ParkeonUtils.getScreenWidth(this)
        // The offset at the current instant, daylight saving included; e.g. UTC+5:30 gives
        // 19,800,000 ms, which becomes 330 minutes.
        val timeZone = TimeUnit.MINUTES.convert(timeZoneId.getOffset(System.currentTimeMillis()).toLong(), TimeUnit.MILLISECONDS)

        // Creating this WebView is why onCreate sets the data directory suffix first, because the
        // suffix can only be set before the process uses any WebView.
        val userAgent = WebView(this).settings.userAgentString
        val secureV2Params = SecureV2Params(browserLanguage = language,
            browserScreenHeight = deviceHeight,
            browserScreenWidth = deviceWide,
            browserTimeZoneOffset = timeZone.toInt(),
            browserUserAgent = userAgent,)
        // Needs SharedPreferencesManager initialized beforehand, which onCreate does just before
        // this call; the built component is kept in the companion.
        rootComponent = DaggerFlowbirdComponent.builder()
            .application(application)
            .sharedPreferencesManager(SharedPreferencesManager.getInstance())
            .transitModule(TransitRepositoryModule())
            .apiUrl(getString(R.string.apiUrl))
            .secureV2Params(secureV2Params)
            .dynamicUiModule(DynamicUiModule(application))
            .whooshModule(WhooshModule(application))
            .dbModule(DBModule())
            .build()
    }

    private fun initBatch() {
        Batch.Actions.setDeeplinkInterceptor(object : BatchDeeplinkInterceptor {
            override fun getIntent(context: Context, deeplink: String): Intent? {
                // Links starting with the rate plan prefix open MainActivity with a flag asking
                // for the rate plan screen; this interceptor returns null for any other link.
                if (deeplink.startsWith(getString(R.string.deeplink_path_prefix_rate_plan))) {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("open_rate_plan_screen", true)
                    return intent
                }
                return null
            }

            override fun getTaskStackBuilder(context: Context, deeplink: String): TaskStackBuilder? =
                null
        })

        Batch.setConfig(Config(Version.PushSystem.BATCH.getApiKey(applicationContext)))
        Batch.Push.setSmallIconResourceId(R.drawable.ic_stat_notify)
        Batch.Messaging.setDoNotDisturbEnabled(true)

        // Forces full opacity on the primary color, e.g. 0x80336699 becomes 0xFF336699.
        val color: Int = ColorUtils.setAlphaComponent(uiParams.primary100, 0xFF)
        Batch.Push.setNotificationsColor(color)
        // Keeps the lifecycle helper from being registered again when version is assigned more
        // than once.
        if (!batchLifecycleRegistered) {
            batchLifecycleRegistered = true
            registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
        }
    }

    private var batchLifecycleRegistered = false

    val country: String
        /**
         * Retrieve country of current locale.
         */
        get() {
            val locale: Locale
            // Reads the stored localized context when there is one, so the result follows the last
            // setLanguage call; before Android N it uses the single locale field, later the first
            // entry of the locale list.
            locale = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                (appContext ?: this).resources.configuration.locale
            } else {
                (appContext ?: this).resources.configuration.locales[0]
            }
            return locale.country
        }

    /**
     * @param specific true if country need to be appended into prefix.
     */
    fun getCurrentLocalePrefix(specific: Boolean): String {
        val language: String = this.language
        // e.g. language fr and country CA give frrCA. when specific, and fr. otherwise.
        val languageWithCountry = if (specific) language + "r" + country else language
        return languageWithCountry + "."
    }

    val language: String
        get() {
            val locale: Locale
            // Same lookup as country, but returns the language code.
            locale = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                (appContext ?: this).resources.configuration.locale
            } else {
                (appContext ?: this).resources.configuration.locales[0]
            }
            return locale.language
        }

    override fun onCreate() {
        super.onCreate()
        // Fits in line with internal WebView requirements if we're using WebViews in a multi-process application
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The main process, whose name equals the package name, keeps the default data
            // directory; only other processes get a suffix.
            val processName = Application.getProcessName()?.takeIf { it != packageName }
            if (!processName.isNullOrEmpty()) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // Order matters: preferences come first because initComponent hands their instance to the
        // component, the component must exist before inject, and uiParams must be set before
        // applyLanguage reads it.
        SharedPreferencesManager.initializeInstance(this)
        initComponent(this)
        FirebaseApp.initializeApp(this)
        Rest.init(applicationContext)
        val presenter = UiParamsPresenter()
        uiParams = presenter.uiParams
        // Fills trackManager; if rootComponent is null nothing is injected, and the tracking
        // methods throw on first access.
        rootComponent?.inject(this)

        applyLanguage()
        CrashlyticsManager.init(resources.getBoolean(2131034116))
        DateHolder.DurationShortLongWrapper.init()
        TrademarkSingleton.initializePreferences(this)
    }

    fun getTranslatedText(resId: Int, defaultValue: String? = null): CharSequence? {
        return SharedPreferencesManager.getInstance().getTranslateString(resId, defaultValue)
    }

    @Inject
    lateinit var trackManager: FATrackManager

    fun sendGAException(description: String, isFatal: Boolean) {
        trackManager.trackException(description, isFatal)
    }

    fun sendGAEvent(category: String, action: String, label: String?) {
        trackManager.trackEvent(category, action, label, null)
    }

    fun sendUserTimings(timingIntervalMilliseconds: Long, timingName: String) {
        trackManager.trackUserTimings(timingIntervalMilliseconds, timingName)
    }

    companion object {
        /**
         * Access to the flowbird component is distributed across al the other existing components using this component
         */
        @JvmStatic
        var rootComponent: FlowbirdComponent? = null
            /**
             * The getter keeps the JVM name rootComponent, so Java sees rootComponent() as well as
             * getRootComponent(); only this class can assign it.
             */
            @JvmName("rootComponent")
            get
            private set

        /**
         * The same component, for the callers that ask for it by getter.
         */
        @JvmStatic
        fun getRootComponent(): FlowbirdComponent? = rootComponent

        /**
         * Localized context from the last setLanguage call that had a language; null until then.
         */
        private var appContext: Context? = null

        @JvmStatic
        fun setLanguage(context: Context?, language: String?): Context? {
            var localizedContext: Context? = null
            // A null context returns null, and a null language returns the context unchanged,
            // leaving appContext and the preference untouched.
            if (context != null) {
                localizedContext = context
                if (language != null) {
                    val res = localizedContext.resources

                    val config = res.configuration
                    val dm = res.displayMetrics

                    val newLocale = Locale(language)
                    config.setLocale(newLocale)
                    val sharedPref = context.getParkeonSharedPreference()
                    val editor = sharedPref.edit()
                    // Persisted before the configuration is applied; applyLanguage reads this key
                    // on the next start.
                    editor?.putString("group.flowbird.mpp.hong_kong.app_language", language)?.apply()

                    // Before N the resources are updated in place and the same context is
                    // returned; from N on a new context is created from this application, or from
                    // the given context's applicationContext.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        res.updateConfiguration(config, dm)
                    } else {
                        localizedContext = (localizedContext as? ApplicationParkeon ?: localizedContext.applicationContext).createConfigurationContext(
                            config
                        )
                    }
                    appContext = localizedContext
                    // The manager is initialized again around the localized context.
                    SharedPreferencesManager.initializeInstance(appContext, true)
                }
            }
            return localizedContext
        }
    }

    // region mobile diagnostics section
    /** Wall-clock milliseconds of the last extend request; 0 after a reset. */
    var rememberExtendTicketStartTime: Long = 0L
        /**
         * Renamed so the generated setter does not clash on the JVM with the explicit
         * setRememberExtendTicketStartTime below.
         */
        @JvmName("rememberExtendTicketStartTimeValue")
        set

    /** Wall-clock milliseconds of the last stop request; 0 after a reset. */
    var rememberStopTicketStartTime: Long = 0L

    fun resetTicketTrackerTime() {
        rememberExtendTicketStartTime = 0L
        rememberStopTicketStartTime = 0L
    }

    fun setRememberExtendTicketStartTime(startTime: Long) {
        rememberExtendTicketStartTime = startTime
    }
}
