/*
 * Drives a home-screen widget that shows the user's active parking sessions one at a time, with
 * arrows to page between them and buttons that open the app. Sessions come from a REST fetch or
 * are pushed in through the companion. WidgetDataManager stores them in SharedPreferences as a set
 * of JSON strings, together with a per-widget link to the order id each widget shows, and the
 * companion's dataItems caches them. Broadcasts reach onReceive, which pages, re-renders or
 * fetches. A finished fetch reaches onDataUpdated, which reloads the cache and sends an update
 * broadcast that renders every widget. The companion fields lastCheck and onRequest are shared
 * across broadcasts: timed paths fetch only when more than a minute has passed since lastCheck,
 * and 30-second alarms keep the countdown and the data fresh.
 */
package group.flowbird.mpp.widget

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.getCurrentUTC
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import java.net.HttpURLConnection
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Implementation of App Widget functionality.
 */
class FlowbirdWidget: AppWidgetProvider(), WidgetDataManagerListener {

    /**
     * Supplies the white-label UI parameters read on each render: logo visibility, the pedestrian
     * navigation switch and the accent colors.
     */
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    /**
     * Maps a vehicle category to the icon id drawn in the category slot of a ticket.
     */
    @Inject
    lateinit var resourceHelper: ResourceHelper

    init {
        // Fills the two injected fields when the receiver is constructed; if rootComponent is null
        // they stay uninitialized, and the first read during a render throws
        // UninitializedPropertyAccessException.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * One session as the widget stores and shows it; orderId is the key that links a widget to the
     * session it displays.
     */
    data class WidgetDataModel(val orderId: String,
                               val ticket: ParkingTicket,
                               val pedestrianNavigationActive: Boolean) {

        companion object {
            /**
             * Inverse of getJSON. A missing pedestrianNavigationActive reads as false, while a
             * missing orderId or ticket makes getString or getJSONObject throw JSONException.
             */
            fun fromJSON(jsonData: JSONObject): WidgetDataModel =
                WidgetDataModel(orderId = jsonData.getString("orderId"),
                    ticket = ParkingTicket.fromJSON(jsonData.getJSONObject("ticket")),
                    pedestrianNavigationActive = jsonData.optBoolean("pedestrianNavigationActive"))

            /**
             * Builds models from REST sessions, keeping list order and treating a null pedestrian
             * flag as false.
             */
            fun getListFromParkingSessionRespModelList(orders: List<ParkingSessionRespModel>): List<WidgetDataModel> =
                orders.map { WidgetDataModel(orderId = it.id,
                    ticket = it.parkingTicket,
                    pedestrianNavigationActive = it.parkingTicketResponse.pedestrianNavigationActive ?: false) }
        }

        /**
         * Produces the JSON form persisted under ATTR_DATA and read back by fromJSON.
         */
        fun getJSON(): JSONObject =
            JSONObject()
                .put("orderId", orderId)
                .put("ticket", ticket.getJSON())
                .put("pedestrianNavigationActive", pedestrianNavigationActive)
    }

    /**
     * Lazily creates a single instance from the given creator, thread-safe.
     */
    open class SingletonHolder<T, A>(creator: (A) -> T) {
        /**
         * Volatile so that a thread on the unlocked fast path sees an instance that was fully
         * published inside the lock.
         */
        @Volatile
        private var instance: T? = null
        /**
         * Cleared after the first creation so the factory and anything it captures can be
         * collected; later calls never touch it.
         */
        private var creator: ((A) -> T)? = creator

        /**
         * Uses double-checked locking: the unlocked read serves the common case, and the second
         * check inside synchronized keeps two racing threads from both running the creator. Only
         * the first arg is used and later args are ignored, so the instance keeps whatever it
         * derived from the first Context.
         */
        fun getInstance(arg: A): T {
            val existing = instance
            if (existing != null) {
                return existing
            }

            return synchronized(this) {
                val current = instance
                if (current != null) {
                    current
                } else {
                    val created = creator!!(arg)
                    instance = created
                    creator = null
                    created
                }
            }
        }
    }

    /**
     * Owns the widget's persistent state: the stored session set and, for each widget id, the
     * order id it is showing. Because the constructor is private and the companion is a
     * SingletonHolder, every caller in the process shares one instance.
     */
    class WidgetDataManager private constructor(context: Context) {

        companion object: SingletonHolder<WidgetDataManager, Context>(::WidgetDataManager) {
            private val credentialsKeeper: CredentialsKeeper? = null
            private fun getAuthHeader(): String? = credentialsKeeper?.jWTAuthStr
            /**
             * Key of the string set that holds one JSON-serialized WidgetDataModel per session.
             */
            const val ATTR_DATA: String = "widget_attr_data"
            /**
             * Prefix of the per-widget link keys; widget 42 stores its shown order id under
             * widget_attr_item_id_42.
             */
            const val ATTR_ITEM_ID: String = "widget_attr_item_id_"
        }

        /**
         * The preferences file is named after the class's simple name, WidgetDataManager, and is
         * opened from the first Context given to getInstance.
         */
        private val preferences: SharedPreferences = context.getSharedPreferences(this::class.java.simpleName, Context.MODE_PRIVATE)

        /**
         * Reconciles the widget-to-order links with the given items and the widget ids the
         * launcher currently has. Example: items [A, B], live widgets 5 and 7, stored links 5→C
         * and 9→A. Link 5 is repointed to A because C is gone, link 9 is removed because widget 9
         * no longer exists, and widget 7 gets a new link to A. With null or empty items every link
         * is removed and none is added.
         */
        private fun syncWidgetItems(context: Context, items: List<WidgetDataModel>?) {
            val editor = preferences.edit()
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java))

            // widgetId <=> widgetData link fix / clean
            for (key in preferences.all.keys) {
                if (key.startsWith(ATTR_ITEM_ID)) {
                    if (items.isNullOrEmpty()) {
                        editor.remove(key)
                    } else {
                        // The widget id is whatever follows the prefix, so it only parses for keys
                        // written with the same %s%d format.
                        val widgetId = key.replace(ATTR_ITEM_ID, "").toInt()
                        if (appWidgetIds.contains(widgetId)) {
                            // Reads the committed value; changes staged in this editor are not
                            // visible until apply.
                            val orderId = currentItemId(widgetId)

                            val itemFound = items.find { it.orderId == orderId } != null

                            if (!itemFound) {
                                // A link to an order that is no longer present falls back to the
                                // first item rather than keeping the stale id.
                                editor.putString(key, items.first().orderId)
                            }
                        } else {
                            editor.remove(key)
                        }
                    }
                }
            }

            // This second pass gives every live widget without a stored link the first item. Keys
            // removed in the first pass belong to widgets not in appWidgetIds, so the two passes
            // never touch the same key.
            if (!items.isNullOrEmpty()) {
                for (widgetId in appWidgetIds) {
                    val key = String.format("%s%d", ATTR_ITEM_ID, widgetId)
                    if (key !in preferences.all.keys) {
                        editor.putString(key, items.first().orderId)
                    }
                }
            }

            // All staged changes land together; apply updates the in-memory map at once and writes
            // to disk in the background.
            editor.apply()
        }

        /**
         * Returns null when the widget was never linked or its link was removed by a sync.
         */
        fun currentItemId(widgetId: Int): String? {
            val key = String.format("%s%d", ATTR_ITEM_ID, widgetId)

            return preferences.getString(key, null)
        }

        /**
         * Persists the session list and, through a one-shot listener, broadcasts a widget update
         * once the ATTR_DATA entry changes.
         */
        @Synchronized
        fun setData(context: Context, dataItems: List<WidgetDataModel>?, resetIDs: Boolean? = true) {
            // The listener removes itself the first time ATTR_DATA changes, so it triggers at most
            // one updateWidgets. It is registered before the write so that this call's change is
            // observed.
            preferences.registerOnSharedPreferenceChangeListener(object : SharedPreferences.OnSharedPreferenceChangeListener {
                override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
                    if (key == ATTR_DATA) {
                        sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
                        updateWidgets(context)
                    }
                }
            })

            if (dataItems != null) {
                // Each item becomes one JSON string in a Set, so order is not kept and two items
                // with identical JSON collapse into one.
                val dataPersistence = dataItems.map { it.getJSON().toString() }.toSet()
                val editor = preferences.edit()
                editor.putStringSet(ATTR_DATA, dataPersistence)
                editor.apply()

                // Only an explicit true relinks widgets. With false or null, links may still point
                // at orders that are no longer present, and renderWidget then falls back to the
                // first item.
                if (resetIDs == true) {
                    syncWidgetItems(context, dataItems)
                }
            } else {
                // When a set was stored, removing it fires the listener, which calls
                // updateWidgets. The resulting onUpdate runs within 30 seconds of lastCheck, finds
                // no data in updateAllWidgets and shows the empty message. The sync with null
                // items clears every widget link.
                val editor = preferences.edit()
                editor.remove(ATTR_DATA)
                editor.apply()

                syncWidgetItems(context, dataItems)
            }
        }

        /**
         * Converts REST sessions and stores them with relinking; the fetch callback uses this
         * after each response that has a body.
         */
        internal fun setDataFromOrders(context: Context, orders: List<ParkingSessionRespModel>) {
            setData(context, WidgetDataModel.getListFromParkingSessionRespModelList(orders))
        }

        /**
         * Rebuilds models from storage and drops sessions whose end time has passed, while
         * sessions with an empty end time are always kept. Returns null when no set is stored, and
         * an empty list when every stored session has expired.
         */
        @Synchronized
        fun getData(): List<WidgetDataModel>? {
            val storedData = preferences.getStringSet(ATTR_DATA, null)
            Log.d("OkHTTP", "WIDGET UPDATE")

            val saveData = storedData?.map { jsonString ->
                val dataModel = WidgetDataModel.fromJSON(JSONObject(jsonString))

                val noEndTime = dataModel.ticket.endTime.isEmpty()
                // The date is parsed only when an end time exists, because noEndTime
                // short-circuits the &&; the comparison is against the current UTC time.
                val notExpired = !noEndTime && dataModel.ticket.endTime.getDateFromString()!! > getCurrentUTC()

                if (noEndTime || notExpired)
                    dataModel
                else
                    null
            }?.filterNotNull()

            return saveData
        }

        /**
         * Advances this widget's link to the following item, wrapping from last to first; with [A,
         * B, C] the link moves from C to A. If the widget has no link or its order is not in
         * items, the link is set to the first item. Only the stored link changes, and the caller
         * re-renders.
         */
        fun onNextItem(widgetId: Int, items: List<WidgetDataModel>): ParkingSessionRespModel? {
            if (items.isNotEmpty()) {
                val lastId = currentItemId(widgetId)

                var nextItemToShow: WidgetDataModel? = null

                if (!lastId.isNullOrEmpty()) {
                    for ((index, item) in items.withIndex()) {
                        if (item.orderId == lastId) {
                            if (index < items.size - 1)
                                nextItemToShow = items[index + 1]
                            else
                                nextItemToShow = items.first()

                            break
                        }
                    }
                }

                val editor = preferences.edit()
                val key = String.format("%s%d", ATTR_ITEM_ID, widgetId)
                editor.putString(key, nextItemToShow?.orderId ?: items.first().orderId)
                editor.apply()
            }

            return null
        }

        /**
         * Mirror of onNextItem: with [A, B, C] the link moves from A to C and from B to A. A
         * missing or unknown link again lands on the first item, not the last.
         */
        fun onPreviousItem(widgetId: Int, items: List<WidgetDataModel>): ParkingSessionRespModel? {
            if (items.isNotEmpty()) {
                val lastId = currentItemId(widgetId)

                var previousItemToShow: WidgetDataModel? = null
                if (!lastId.isNullOrEmpty()) {
                    for ((index, item) in items.withIndex()) {
                        if (item.orderId == lastId) {
                            if (index > 0) {
                                previousItemToShow = items[index - 1]
                            } else {
                                previousItemToShow = items.last()
                            }

                            break
                        }
                    }
                }

                val editor = preferences.edit()
                val key = String.format("%s%d", ATTR_ITEM_ID, widgetId)
                editor.putString(key, previousItemToShow?.orderId ?: items.first().orderId)
                editor.apply()
            }

            return null
        }

        /**
         * Allows one fetch of active sessions at a time. lastCheck is stamped before the onRequest
         * guard, so a call skipped because a fetch is already running still counts as a check for
         * the one-minute tests in onUpdate and onReceive.
         */
        @Synchronized
        fun requestOrders(context: Context?, listener: WidgetDataManagerListener?) {

            lastCheck = System.currentTimeMillis()

            if (onRequest) return

            onRequest = true

            if (context != null) {
                // Enqueued asynchronously; both callbacks clear onRequest before notifying the
                // listener.
                Rest.getParkingSessions(0,
                    null,
                    authStr = getAuthHeader(),
                    mode = ParkingSessionMode.ACTIVE).enqueue(object : Callback<ParkingSessions> {
                    // Retrofit calls onResponse for any HTTP status, and a non-success status
                    // leaves body() null. In that case the stored data is kept and the listener
                    // still receives a null throwable.
                    override fun onResponse(call: Call<ParkingSessions>, response: Response<ParkingSessions>) {
                        onRequest = false
                        response.body()?.let {
                            setDataFromOrders(context, it.listOfResponses)
                        }
                        listener?.onDataUpdated(context, null)
                    }

                    // Transport or conversion failures arrive here and are passed on, so
                    // onDataUpdated can choose between the message and a re-render.
                    override fun onFailure(call: Call<ParkingSessions>, t: Throwable) {
                        onRequest = false
                        listener?.onDataUpdated(context, t)
                    }
                })
            }
        }

    }

    /**
     * Runs when the first widget instance is placed and starts a fetch right away, without
     * consulting lastCheck.
     */
    override fun onEnabled(context: Context?) {
        context?.let {
            val widgetDataManager = WidgetDataManager.getInstance(it)
            widgetDataManager.requestOrders(it, this@FlowbirdWidget)
        }
    }


    /**
     * super.onReceive dispatches the standard widget broadcasts to onUpdate and onEnabled. With no
     * cached or stored data, every action below except refresh is skipped.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null || intent == null) return
        // Widget-scoped actions carry ARG_WIDGET_ID; broadcasts without it, such as the one sent
        // by updateWidgets, read 0.
        val widgetId = intent.getIntExtra(ARG_WIDGET_ID, 0)
        // A refresh has to run even with no data, so it gets an empty list instead of returning.
        val listOfAllData = getLocalData(context) ?: if (intent.action == ACTION_REFRESH_DATA) emptyList<WidgetDataModel>() else return
        when(intent.action) {
            // Paging stores the new link first and then renders only the widget that was tapped.
            ACTION_PREVIOUS_ITEM -> {
                WidgetDataManager.getInstance(context).onPreviousItem(widgetId, listOfAllData)
                updateWidget(context, widgetId, listOfAllData)
            }

            ACTION_NEXT_ITEM -> {
                WidgetDataManager.getInstance(context).onNextItem(widgetId, listOfAllData)
                updateWidget(context, widgetId, listOfAllData)
            }

            ACTION_LOCAL_UPDATE -> {
                val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
                val thisWidget = ComponentName(context, FlowbirdWidget::class.java)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)

                // If the alarm's widget id is no longer live, the alarm reschedules itself for 30
                // seconds later. For a live widget, a fetch runs only when more than 60 seconds
                // have passed since lastCheck; a check 45 seconds ago just re-renders from cached
                // data.
                if (appWidgetIds.contains(widgetId)) {
                    if (System.currentTimeMillis() - 60000 > lastCheck) {
                        WidgetDataManager.getInstance(context).requestOrders(context, this)
                    } else {
                        updateWidget(context, widgetId, listOfAllData)
                    }
                } else {
                    scheduleRefreshAlarm(context, widgetId)
                }
            }

            // The 30-second countdown alarm re-renders every widget, and while a ticket still has
            // time left, getRemainingTimeText schedules the next alarm.
            ACTION_REPEART_ALARM -> {
                val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
                val thisWidget = ComponentName(context, FlowbirdWidget::class.java)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)

                updateAllWidgets(listOfAllData, context, appWidgetManager, appWidgetIds)
            }

            // super.onReceive has already passed this broadcast to onUpdate. forceUpdate true
            // stops renderWidget from answering an empty list with another updateWidgets
            // broadcast, which would arrive straight back here.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                updateWidget(context, widgetId, listOfAllData, true)

                intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.forEach {
                    updateWidget(context, it, listOfAllData, true)
                }
            }

            // An explicit refresh from the refresh button or a tap on the message; it fetches
            // without checking lastCheck.
            ACTION_REFRESH_DATA -> {
                val widgetDataManager = WidgetDataManager.getInstance(context)
                widgetDataManager.requestOrders(context, this@FlowbirdWidget)
            }

            else -> {
                Log.d("APP_WIDGET", "Unhandled action '${intent.action}' is received!")
            }
        }
    }

    /**
     * Throttled by the time elapsed since lastCheck: over 60 seconds starts a fetch and under 30
     * seconds renders from local data. Between 30 and 60 seconds nothing is drawn, so a check 45
     * seconds ago leaves the widgets as they are.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        context?.let {
            if (System.currentTimeMillis() - 60000 > lastCheck) {
                val widgetDataManager = WidgetDataManager.getInstance(it)
                widgetDataManager.requestOrders(it, this@FlowbirdWidget)
            } else if (System.currentTimeMillis() - 30000 < lastCheck) {
                updateAllWidgets(getLocalData(it), it, appWidgetManager, appWidgetIds)
            }
        }
    }

    /**
     * Called when a fetch ends. A 401 HttpException shows the empty message on all widgets with
     * tap-to-refresh, and any other error re-renders from the current cache. On success, the cache
     * is reloaded from preferences, which drops expired sessions, and the update is broadcast.
     */
    override fun onDataUpdated(context: Context?, throwable: Throwable?) {
        context?.let { ctx ->
            throwable?.let { error ->
                val appWidgetManager = AppWidgetManager.getInstance(ctx)

                if (error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    showMessageWidget(R.string.widget_empty_message,
                        ctx,
                        appWidgetManager,
                        appWidgetManager.getAppWidgetIds(ComponentName(ctx, FlowbirdWidget::class.java)))
                } else {
                    updateWidgets(ctx)
                }
            } ?: run {
                // When the fetch stored data, apply has already placed it in the in-memory
                // preferences, so getData sees it here.
                dataItems = WidgetDataManager.getInstance(ctx).getData()

                updateWidgets(ctx)
            }
        }
    }

    /**
     * Switches every given widget to message mode: content and arrows are hidden, the text is
     * shown, and the message area is wired to ACTION_REFRESH_DATA for that widget.
     */
    private fun showMessageWidget(message: Int,
                                  context: Context?,
                                  appWidgetManager: AppWidgetManager?,
                                  appWidgetIds: IntArray?) {

        context?: return

        val views = RemoteViews(context.packageName, R.layout.flowbird_widget)

        views.setViewVisibility(R.id.widget_content_wrapper, View.GONE)
        views.setViewVisibility(R.id.widget_arrow_left_wrapper, View.GONE)
        views.setViewVisibility(R.id.widget_arrow_right_wrapper, View.GONE)
        views.setViewVisibility(R.id.widget_message_wrapper, View.VISIBLE)

        views.setViewVisibility(R.id.widget_logo, if (dynamicUiParamsManager.retrieveUiParams().isWidgetLogoEnabled) View.VISIBLE else View.GONE)

        views.setTextViewText(R.id.widget_message, context.getText(message))

        // The same RemoteViews is reused, so the click intent is reset for each widget before its
        // update. Using the widget id as the request code keeps each widget's PendingIntent
        // distinct.
        appWidgetIds?.forEach { appWidgetId ->
            views.setOnClickPendingIntent(R.id.widget_message_wrapper, createActionPendingIntent(context, appWidgetId, ACTION_REFRESH_DATA))
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Shows the message when there is nothing to draw or no widget to draw on; otherwise renders
     * each widget with its own linked item.
     */
    private fun updateAllWidgets(dataItems: List<WidgetDataModel>?, context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        if (appWidgetManager == null || appWidgetIds == null || appWidgetIds.isEmpty() || dataItems.isNullOrEmpty()) {
            showMessageWidget(R.string.widget_empty_message,
                context,
                appWidgetManager,
                appWidgetIds)
            return
        }

        // There may be multiple widgets active, so update all of them
        context?.let {
            renderForEachWidget(dataItems, it, appWidgetManager, appWidgetIds)
        }
    }

    /**
     * Companion state is per process and shared by every receiver instance, because the system
     * creates a new receiver object for each broadcast.
     */
    companion object {

        /**
         * Set while a fetch is in flight, so requestOrders skips overlapping calls.
         */
        var onRequest: Boolean = false

        /**
         * intent extra arguments
         */

        const val ARG_WIDGET_ID = "widget_arg_widgetId"


        /**
         * actions names that can be processed from app
         */

        const val PRE_SELECT_TAB_ID = "preSelectedTabId"
        const val EXTEND_BUTTON_CLICK_FROM_WIDGET = "extendButtonClickFromWidget"
        /**
         * Each button gets its own request code so the LoginActivity PendingIntents stay distinct.
         * With a single code they would match as one intent, and FLAG_UPDATE_CURRENT would let the
         * last call overwrite the extras.
         */
        const val EXTEND_BUTTON_CLICK_CODE = 1
        const val GO_BUTTON_CLICK_FROM_WIDGET = "goButtonClickFromWidget"
        const val GO_BUTTON_CLICK_CODE = 2
        const val QR_BUTTON_CLICK_FROM_WIDGET = "qrButtonClickFromWidget"
        const val QR_BUTTON_CLICK_CODE = 3
        const val WIDGET_CLICK_CODE = 0

        /**
         * The extra keys that createLoginPendingIntent puts on the LoginActivity intent, each
         * carrying the ticket's pndNumber.
         */
        val APP_ACTION_KEYS_FROM_WIDGET = arrayOf(
            EXTEND_BUTTON_CLICK_FROM_WIDGET,
            GO_BUTTON_CLICK_FROM_WIDGET,
            QR_BUTTON_CLICK_FROM_WIDGET
        )


        /**
         * internal widget actions
         */

        const val REQUEST_CODE_REPEAT_ALARM: Int = 107
        /**
         * ACTION_LOCAL_UPDATE is the per-widget 30-second alarm scheduled after each render and by
         * scheduleRefreshAlarm.
         */
        const val ACTION_LOCAL_UPDATE: String = "widget_action_update"
        const val ACTION_NEXT_ITEM: String = "widget_action_next"
        const val ACTION_PREVIOUS_ITEM = "widget_action_previous"
        /**
         * Used with REQUEST_CODE_REPEAT_ALARM by both scheduleRepeatAlarm and cancelRepeatAlarm,
         * so the cancel matches the scheduled PendingIntent.
         */
        const val ACTION_REPEART_ALARM = "widget_action_repeat_alarm"
        const val ACTION_REFRESH_DATA: String = "widget_action_refresh"

        /**
         * Cache of the stored sessions; null or empty makes getLocalData reload from preferences.
         */
        var dataItems: List<WidgetDataModel>? = null
        /**
         * Time in milliseconds of the last fetch attempt or update broadcast, compared against the
         * 30 and 60 second windows.
         */
        var lastCheck: Long = 0

        /**
         * Clears the cache and all stored sessions and widget links.
         */
        fun resetWidgets(context: Context) {
            dataItems = null
            WidgetDataManager.getInstance(context).setData(context, null, true)
        }

        /**
         * Broadcasts ACTION_APPWIDGET_UPDATE with every live widget id. Stamping lastCheck first
         * places the onUpdate it triggers inside the 30-second window, so that pass renders from
         * local data instead of fetching.
         */
        fun updateWidgets(context: Context) {
            lastCheck = System.currentTimeMillis()

            val intent = Intent(context, FlowbirdWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

            val ids: IntArray = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }

        /**
         * Reads storage only when the cache is null or empty, so a cached list is not re-filtered
         * for expiry until it is replaced.
         */
        fun getLocalData(context: Context): List<WidgetDataModel>? {
            if (dataItems.isNullOrEmpty()) {
                dataItems = WidgetDataManager.getInstance(context).getData()
            }

            return dataItems
        }


        /**
         * Stores the given sessions as both the cache and the persisted data, relinking widgets;
         * the setData listener then broadcasts the update without a separate fetch.
         */
        fun updateWidgetsFromSessionsTab(context: Context, park: ParkingSessions) {
            storeSessions(context, park)
        }

        private fun storeSessions(context: Context, park: ParkingSessions) {
            dataItems = WidgetDataModel.getListFromParkingSessionRespModelList(park.listOfResponses)
            WidgetDataManager.getInstance(context).setData(context, dataItems, true)
        }
    }

    /**
     * The request code is the widget id, so each widget's arrow and refresh intents are separate.
     * FLAG_UPDATE_CURRENT refreshes the extras, and from API level S onward a mutability flag is
     * required.
     */
    private fun createActionPendingIntent(context: Context, widgetId: Int, action: String): PendingIntent {
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val intent = createActionIntent(context, widgetId, action)

        return getBroadcastPendingIntent(context, intent, widgetId, flags)
    }

    /**
     * Sets a one-shot ACTION_LOCAL_UPDATE alarm 30 seconds out, and FLAG_CANCEL_CURRENT replaces
     * any pending one with the same request code. An RTC alarm does not wake the device, and set
     * may deliver it late.
     */
    private fun scheduleRefreshAlarm(context: Context, widgetId: Int) {
        val flags = PendingIntent.FLAG_CANCEL_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }

        val intent = createActionIntent(context, widgetId, ACTION_LOCAL_UPDATE)
        val pendingIntent = getBroadcastPendingIntent(context, intent, widgetId, flags)

        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC, System.currentTimeMillis() + 30 * 1000L, pendingIntent)
    }

    /**
     * Builds the broadcast back to this provider; onReceive dispatches on its action and reads
     * ARG_WIDGET_ID from it.
     */
    private fun createActionIntent(context: Context, widgetId: Int, action: String): Intent {
        val intent = Intent(context, FlowbirdWidget::class.java)
        intent.action = action
        intent.putExtra(ARG_WIDGET_ID, widgetId)

        return intent
    }

    /**
     * Cancels the countdown alarm by rebuilding a PendingIntent equal to the scheduled one: same
     * component, action and request code.
     */
    private fun cancelRepeatAlarm(context: Context) {
        val intent = Intent(context, FlowbirdWidget::class.java)
        intent.action = ACTION_REPEART_ALARM
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }

        val pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_REPEAT_ALARM, intent, flags)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
    }

    /**
     * Schedules the shared countdown alarm 30 seconds out unless no data is cached.
     * FLAG_CANCEL_CURRENT means repeated calls during one render pass keep only the latest alarm.
     */
    private fun scheduleRepeatAlarm(context: Context) {
        if (dataItems.isNullOrEmpty()) return

        val intent = Intent(context, FlowbirdWidget::class.java)
        intent.action = ACTION_REPEART_ALARM
        val alarmSchedule = System.currentTimeMillis() + 30 * 1000
        val flags = PendingIntent.FLAG_CANCEL_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }

        val pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE_REPEAT_ALARM, intent, flags)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).setExact(AlarmManager.RTC, alarmSchedule, pendingIntent)
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null when no matching PendingIntent exists, so this
     * reports whether one exists for request code 0 and this intent; it never creates one.
     */
    private fun isWidgetScheduled(context: Context, widgetId: Int): Boolean {
        val flags = PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        val intent = createActionIntent(context, widgetId, ACTION_LOCAL_UPDATE)
        val pendingIntent: PendingIntent? = PendingIntent.getBroadcast(context, 0, intent, flags)

        return pendingIntent != null
    }

    /**
     * Schedules the per-widget ACTION_LOCAL_UPDATE broadcast 30 seconds from now.
     */
    private fun scheduleUpdateAlarm(context: Context, widgetId: Int) {
        val pendingIntent = createActionPendingIntent(context, widgetId, ACTION_LOCAL_UPDATE)

        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC, System.currentTimeMillis() + 30 * 1000L, pendingIntent)
    }


    private fun getBroadcastPendingIntent(context: Context, intent: Intent, requestCode: Int, flags: Int): PendingIntent
        = PendingIntent.getBroadcast(context, requestCode, intent, flags)


    /**
     * Renders one widget; forceUpdate is true only on the update-broadcast path.
     */
    private fun updateWidget(context: Context, widgetId: Int, dataItems: List<WidgetDataModel>, forceUpdate: Boolean? = false) {
        val manager = AppWidgetManager.getInstance(context)

        renderWidget(context, manager, widgetId, dataItems, forceUpdate)
    }

    /**
     * Renders every id with the same list, and each widget still picks its own item through its
     * stored link.
     */
    private fun renderForEachWidget(dataItems: List<WidgetDataModel>, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            renderWidget(context, appWidgetManager, appWidgetId, dataItems)
        }
    }

    /**
     * Shows the widget's linked item, or the first item when the widget has no link or its order
     * is gone. Example: with items [A, B, C], link B gives index 1 and both arrows show, while
     * link A hides the left arrow. An empty list without forceUpdate asks for an update broadcast.
     */
    private fun renderWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, dataItems: List<WidgetDataModel>, forceUpdate: Boolean? = false) {
        if (dataItems.isNotEmpty()) {
            var orderId: String? = WidgetDataManager.getInstance(context).currentItemId(appWidgetId)

            if (orderId == null) {
                orderId = dataItems.first().orderId
            }

            val currIndex = indexOfOrder(orderId, dataItems)

            renderTicket(context, appWidgetManager, appWidgetId, dataItems[currIndex], currIndex == 0, currIndex == dataItems.size - 1)
        } else if (forceUpdate == false) {
            updateWidgets(context)
        }
    }

    /**
     * Returns 0 when the order is not found; for example, id X in [A, B] gives 0.
     */
    private fun indexOfOrder(orderId: String, dataItems: List<WidgetDataModel>): Int =
        dataItems.indexOfFirst { it.orderId == orderId }.takeIf { it != -1 } ?: 0


    /**
     * Opens LoginActivity with one extra that names the tapped button and carries the value, which
     * callers set to the ticket's pndNumber.
     */
    private fun createLoginPendingIntent(context: Context, requestCode: Int, key: String, value: String): PendingIntent {
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val intent = Intent(context, LoginActivity::class.java).putExtra(key, value)

        return PendingIntent.getActivity(context, requestCode, intent, flags)
    }

    /**
     * Builds the full ticket view for one widget and pushes it, then schedules that widget's
     * refresh alarm if none is found.
     */
    @SuppressLint("ResourceType")
    private fun renderTicket(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, item: WidgetDataModel, isFirst: Boolean, isLast: Boolean) {
        val views = RemoteViews(context.packageName, R.layout.flowbird_widget)

        val ticketItem = item.ticket

        val uiParams = dynamicUiParamsManager.retrieveUiParams()
        // A blank or null vehicle label falls back to the plate.
        val idParking = ticketItem.vehicleLabel?.takeIf { it.isNotBlank() } ?: ticketItem.vehiclePlate
        views.setTextViewText(R.id.widget_id_parking, idParking)

        // The color resource is read as a string and embedded in a font tag, which the
        // ResourceType suppression allows. When the city is empty, the city, its comma and the
        // line break are all omitted.
        val cityName = if (ticketItem.city.isEmpty()) "" else "<font color=\"" + context.resources.getString(R.color.widget_address_font_color) + "\">" + ticketItem.city +"</font>,<br>"
        val adress = ApplicationUtils.formatHtmlString(String.format("%s%s", cityName, ticketItem.pndLabel))
        views.setTextViewText(R.id.widget_address_label, adress)

        views.setViewVisibility(R.id.widget_message_wrapper, View.GONE)
        views.setViewVisibility(R.id.widget_content_wrapper, View.VISIBLE)
        views.setViewVisibility(R.id.widget_logo, if (uiParams.isWidgetLogoEnabled) View.VISIBLE else View.GONE)

        views.setViewVisibility(R.id.widget_arrow_left_wrapper, if (isFirst) View.GONE else View.VISIBLE)
        views.setOnClickPendingIntent(R.id.widget_arrow_left_wrapper, createActionPendingIntent(context, appWidgetId, ACTION_PREVIOUS_ITEM))
        views.setViewVisibility(R.id.widget_arrow_right_wrapper, if (isLast) View.GONE else View.VISIBLE)
        views.setOnClickPendingIntent(R.id.widget_arrow_right_wrapper, createActionPendingIntent(context, appWidgetId, ACTION_NEXT_ITEM))

        views.setOnClickPendingIntent(R.id.widget_refresh_button, createActionPendingIntent(context, appWidgetId, ACTION_REFRESH_DATA))

        // A ticket without an end time hides the whole bottom bar, so neither the extend button
        // nor the countdown is shown.
        if (ticketItem.endTime.isEmpty()) {
            views.setViewVisibility(R.id.widget_bottom_wrapper, View.GONE)
        } else {
            // Extension is offered only for extendable tickets that are not ARRIVE products.
            if (ticketItem.isExtendable && ticketItem.type != ProductType.ARRIVE) {
                views.setOnClickPendingIntent(R.id.widget_button_extend, createLoginPendingIntent(context, EXTEND_BUTTON_CLICK_CODE, EXTEND_BUTTON_CLICK_FROM_WIDGET, ticketItem.pndNumber))
                views.setViewVisibility(R.id.widget_button_extend, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.widget_button_extend, View.GONE)
            }

            views.setTextViewText(R.id.widget_expirationTime, getRemainingTimeText(context, ticketItem))
            views.setViewVisibility(R.id.widget_bottom_wrapper, View.VISIBLE)
        }

        // Tapping anywhere outside the buttons opens LoginActivity with no extras.
        views.setOnClickPendingIntent(R.id.widget_container, PendingIntent.getActivity(context, 0, Intent(context, LoginActivity::class.java), if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT))

        // Picks icons by product type and yields the accent color used to tint them below.
        val accentColor = when (ticketItem.type) {
            ProductType.LONG_TERM -> {
                views.setImageViewResource(R.id.widget_category_icon, resourceHelper.getVehicleIconId(ticketItem.vehicleCategory))
                views.setImageViewResource(R.id.widget_product_icon, R.drawable.calendar)
                views.setImageViewResource(R.id.widget_refresh_button, R.drawable.icon_refresh)

                uiParams.warning100
            }

            ProductType.VARIOFLEX -> {
                views.setImageViewResource(R.id.widget_category_icon, resourceHelper.getVehicleIconId(ticketItem.vehicleCategory))
                views.setImageViewResource(R.id.widget_product_icon, R.drawable.rondpoint_outline)
                views.setImageViewResource(R.id.widget_refresh_button, R.drawable.icon_refresh_green)

                uiParams.success100
            }

            else -> {
                views.setImageViewResource(R.id.widget_category_icon, resourceHelper.getVehicleIconId(ticketItem.vehicleCategory))
                views.setImageViewResource(R.id.widget_product_icon, R.drawable.icon_clock_outline)
                views.setImageViewResource(R.id.widget_refresh_button, R.drawable.icon_refresh_dark)

                // arrive product uses a different color config than the other products
                if (ticketItem.type == ProductType.ARRIVE) uiParams.secondary100 else uiParams.primary100
            }
        }


        // The go button needs both the session's flag and the white-label switch.
        if (item.pedestrianNavigationActive && uiParams.isPedestrianNavigationEnabled) {
            views.setOnClickPendingIntent(R.id.widget_button_go, createLoginPendingIntent(context, GO_BUTTON_CLICK_CODE, GO_BUTTON_CLICK_FROM_WIDGET, ticketItem.pndNumber))
            views.setViewVisibility(R.id.widget_button_go, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.widget_button_go, View.GONE)
        }

        if (ticketItem.type == ProductType.ARRIVE) {
            views.setOnClickPendingIntent(R.id.widget_button_qr, createLoginPendingIntent(context, QR_BUTTON_CLICK_CODE, QR_BUTTON_CLICK_FROM_WIDGET, ticketItem.pndNumber))
            views.setViewVisibility(R.id.widget_button_qr, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.widget_button_qr, View.GONE)
        }

        // setInt invokes the named view method by reflection when the launcher applies the views,
        // so each tinted view must have that method.
        views.setInt(R.id.widget_category_icon, "setColorFilter", accentColor)
        views.setInt(R.id.widget_arrow_right_wrapper, "setColorFilter", accentColor)
        views.setInt(R.id.widget_arrow_left_wrapper, "setColorFilter", accentColor)
        views.setInt(R.id.widget_product_icon, "setColorFilter", accentColor)
        views.setInt(R.id.widget_refresh_button, "setColorFilter", accentColor)
        views.setInt(R.id.widget_button_go, "setColorFilter", accentColor)
        views.setInt(R.id.widget_button_qr, "setColorFilter", accentColor)
        views.setInt(R.id.widget_button_extend, "setBackgroundColor", accentColor)

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)

        // The per-widget alarm is scheduled only when none is found, so repeated renders do not
        // keep pushing it back.
        if (!isWidgetScheduled(context, appWidgetId)) {
            scheduleUpdateAlarm(context, appWidgetId)
        }
    }

    /**
     * Returns the expiration label with the remaining time and keeps the 30-second countdown alarm
     * alive while time remains. A missing or non-positive remaining time cancels that alarm,
     * starts a fetch so the stored list is refreshed, and returns only the label.
     */
    private fun getRemainingTimeText(context: Context, ticketItem: ParkingTicket): String {
        var remMinutes = ""

        ticketItem.remainingTime?.let {
            if (it.durationInSeconds > 0) {
                scheduleRepeatAlarm(context)
                remMinutes = it.getShortMode(context, true)

                return String.format("%s %s", context.getString(R.string.widget_expiration_title_label), remMinutes)
            }
        }

        cancelRepeatAlarm(context)

        val widgetDataManager = WidgetDataManager.getInstance(context)
        widgetDataManager.requestOrders(context, this@FlowbirdWidget)

        return context.getString(R.string.widget_expiration_title_label)
    }
}
