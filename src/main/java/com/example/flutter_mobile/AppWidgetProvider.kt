/*
 * Turns the session list that the Flutter side stores under "session_data" into a home-screen
 * widget. For each widget id, onUpdate builds a WidgetTheme from optional "ui_params" and loads
 * translated labels from the Flutter shared preferences. It then runs parseOrders, saveOrders and
 * updateSelectedOrder in that order before filling the RemoteViews for the selected order. Any
 * exception or missing selection switches to an empty-state layout instead. Taps are encoded as
 * "action:..." URIs sent to the home_widget background receiver or to MainActivity, and
 * onEnabled/onDisabled keep a "flutter.WIDGET_ENABLED" flag matching whether any widget is placed.
 */
package com.example.flutter_mobile

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.text.parseAsHtml
import es.antonborri.home_widget.HomeWidgetBackgroundReceiver
import es.antonborri.home_widget.HomeWidgetProvider
import launch.PendingIntents
import model.OrderClass
import model.ParkingOrder
import org.json.JSONArray
import org.json.JSONObject
import widget.WidgetIcons
import widget.WidgetTheme

/**
 * Extends home_widget's HomeWidgetProvider, which passes onUpdate the plugin's SharedPreferences
 * as widgetData; that store holds both the incoming "session_data" and the state this class writes
 * back.
 */
class AppWidgetProvider : HomeWidgetProvider() {

    /**
     * Parses a JSONArray of parking orders into a list of [ParkingOrder] domain models.
     * Unknown order classes fall back to [OrderClass.HOURLY].
     */
    private fun parseOrders(json: JSONArray): ArrayList<ParkingOrder> {
        val orders = ArrayList<ParkingOrder>()

        for (i in 0 until json.length()) {
            // Each element must be a JSON object, since getJSONObject throws otherwise; the
            // exception leaves parseOrders, so one bad element discards the whole list.
            val item = json.getJSONObject(i)

            // Missing keys do not fail here: optString yields "", optBoolean false and optLong 0.
            // Only "class" is read with getString, so an element without it throws JSONException,
            // while an unknown value does not throw. The JSON key "pedestrianNavigationActive"
            // fills isPedestrianNavigationActive.
            val orderJson = ParkingOrder(
                amount = item.optString("amount"),
                brand = item.optString("brand"),
                channel = item.optString("channel"),
                city = item.optString("city"),
                orderClass = OrderClass.values().find { type -> type.apiName == item.getString("class") }
                    ?: OrderClass.HOURLY,
                controlPlate = item.optString("controlPlate"),
                country = item.optString("country"),
                createdBy = item.optString("createdBy"),
                createdByCategory = item.optString("createdByCategory"),
                currency = item.optString("currency"),
                customer = item.optString("customer"),
                customerId = item.optString("customerId"),
                duration = item.optString("duration"),
                endTime = item.optString("endTime"),
                endTimeWithGracePeriod = item.optString("endTimeWithGracePeriod"),
                freeDuration = item.optString("freeDuration"),
                hidePos = item.optString("hidePos"),
                id = item.optString("id"),
                isBookmarked = item.optBoolean("isBookmarked"),
                isExtendable = item.optBoolean("isExtendable"),
                isRenewable = item.optBoolean("isRenewable"),
                isStoppable = item.optBoolean("isStoppable"),
                isVehicleEditable = item.optBoolean("isVehicleEditable"),
                isVisibleInHistory = item.optString("isVisibleInHistory"),
                itemType = item.optString("itemType"),
                paidDuration = item.optString("paidDuration"),
                parkFacility = item.optString("parkFacility"),
                parkFacilityId = item.optString("parkFacilityId"),
                parkingAmount = item.optString("parkingAmount"),
                parkingTaxAmount = item.optString("parkingTaxAmount"),
                parkingTaxFreeAmount = item.optString("parkingTaxFreeAmount"),
                paymentAccountType = item.optString("paymentAccountType"),
                paymentAccountUid = item.optString("paymentAccountUid"),
                paymentMethod = item.optString("paymentMethod"),
                isPedestrianNavigationActive = item.optBoolean("pedestrianNavigationActive"),
                person = item.optString("person"),
                platform = item.optString("platform"),
                pnd = item.optString("pnd"),
                pndLabel = item.optString("pndLabel"),
                pndNumber = item.optString("pndNumber"),
                pos = item.optString("pos"),
                posClass = item.optString("posClass"),
                posColor = item.optString("posColor"),
                posLabel = item.optString("posLabel"),
                posLocation = item.optString("posLocation"),
                posNumber = item.optString("posNumber"),
                productLabel = item.optString("productLabel"),
                productName = item.optString("productName"),
                remainingTime = item.optString("remainingTime"),
                remindersAmount = item.optString("remindersAmount"),
                searchAfter = item.optLong("searchAfter"),
                serviceFeeAmount = item.optString("serviceFeeAmount"),
                shortId = item.optString("shortId"),
                source = item.optString("source"),
                startTime = item.optString("startTime"),
                tariff = item.optString("tariff"),
                tariffId = item.optString("tariffId"),
                tariffPackageId = item.optString("tariffPackageId"),
                taxAmount = item.optString("taxAmount"),
                taxFreeAmount = item.optString("taxFreeAmount"),
                timezone = item.optString("timezone"),
                trademark = item.optString("trademark"),
                updated = item.optString("updated"),
                usertype = item.optString("usertype"),
                usertypeLabel = item.optString("usertypeLabel"),
                vehicleCategory = item.optString("vehicleCategory"),
                vehicleCountry = item.optString("vehicleCountry"),
                vehiclePlate = item.optString("vehiclePlate"),
                vehicleLabel = item.optString("vehicleLabel"),
                version = item.optString("version"),
                zoneNumber = item.optString("zoneNumber"),
                remainingTimeFormatted = item.optString("remainingTimeFormatted"),
                consumedTimeFormatted = item.optString("consumedTimeFormatted"),
                autoRenewal = item.optBoolean("autoRenewal")
            )

            // Orders keep the array's order, so index i here is element i of session_data;
            // onUpdate relies on this when it compares selectedIndex with the array length.
            orders.add(orderJson)
        }
        return orders
    }

    /**
     * Serializes [orders] as a JSON array and persists it to SharedPreferences under the
     * key "all_orders". Removes the key entirely when the list is empty.
     */
    private fun saveOrders(prefs: SharedPreferences, orders: ArrayList<ParkingOrder>) {
        // An empty list removes the key rather than storing "[]", so "all_orders" is absent
        // whenever there are no sessions.
        if (orders.isEmpty()) {
            prefs.edit().remove("all_orders").apply()
            return
        }
        val array = JSONArray()
        for (order in orders) {
            val orderString = order.toJson()
            array.put(orderString)
        }
        // The whole list is rewritten on every update, so "all_orders" mirrors the latest parsed
        // session_data rather than accumulating entries.
        prefs.edit().putString("all_orders", array.toString()).apply()
    }

    /**
     * Ensures there is a valid selected order ID stored for [appWidgetId] in SharedPreferences
     * under key "widget_order_id_<appWidgetId>". Validates an existing entry against [orders];
     * replaces it with the order of the same id (or the last order if none has it) when the saved
     * order no longer matches, or removes it when there are no orders. Defaults to the last order
     * on first run.
     */
    private fun updateSelectedOrder(appWidgetId: Int, prefs: SharedPreferences, orders: ArrayList<ParkingOrder>) {
        // One key per widget id lets several widgets show different orders from the same list; for
        // example, widgets 3 and 7 use "widget_order_id_3" and "widget_order_id_7".
        val widgetOrderKey = "widget_order_id_$appWidgetId"

        if (prefs.contains(widgetOrderKey)) {
            val storedId = prefs.getString(widgetOrderKey, null)
            // The stored selection is the whole serialized order, not its id field. If any field
            // of that order changes between refreshes (for example remainingTimeFormatted), the
            // match fails and the selection is re-matched by the order's id field.
            val isValid = orders.any { order -> order.toJson() == storedId }

            // Worked case: the stored value is A's JSON with "remainingTimeFormatted":"5 min" and
            // the new list has A with "4 min". No serialization matches, the id "A" is recovered
            // below and A's fresh JSON replaces the old one, so the widget keeps showing A.
            if (!isValid) {
                if (orders.isEmpty()) {
                    // With no orders there is nothing to point at, so the selection is cleared
                    // instead of keeping a stale order.
                    prefs.edit().remove(widgetOrderKey).apply()
                    return
                }

                // When the stored order no longer matches, the order with the same id becomes the
                // selection, or the last order if none has that id.
                val storedOrderId = runCatching { JSONObject(storedId ?: "").optString("id") }.getOrNull()
                // storedOrderId is null when storedId is not valid JSON and "" when it has no
                // "id"; both skip the search and pick orders.last(). With [A, B, C], a stored id
                // "B" selects B and a stored id "D" selects C.
                val defaultOrderId = orders.firstOrNull { !storedOrderId.isNullOrEmpty() && it.id == storedOrderId }
                    ?: orders.last()
                // The stored value is again the full serialized order, which is what onUpdate
                // compares against with toJson().
                prefs.edit().putString(widgetOrderKey, defaultOrderId.toJson()).apply()
            }
        } else {
            if (orders.isNotEmpty()) {
                // First run for this widget: with [A, B, C] the selection starts at C. With no
                // orders nothing is written, and onUpdate ends in the empty state.
                val defaultOrderId = orders.last()
                prefs.edit().putString(widgetOrderKey, defaultOrderId.toJson()).apply()
            }
        }
    }

    /**
     * Each id is rendered on its own pass, except on failure, where the empty layout is pushed to
     * every id in appWidgetIds.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences
    ) {
        for (appWidgetId in appWidgetIds) {
            // Read widget appearance overrides if Host App has provided them
            val uiParamsJson = widgetData.getString("ui_params", null)

            // Without "ui_params" the WidgetTheme defaults apply unchanged. The JSONObject
            // constructor sits outside the try below, so a malformed "ui_params" string throws out
            // of onUpdate rather than reaching the empty state.
            val uiTheme = if (uiParamsJson != null) {
                val uiParamsObj = JSONObject(uiParamsJson)

                WidgetTheme().apply {
                    logoEnabled = uiParamsObj.optBoolean("isWidgetLogoEnabled", false)
                    // Using the current field as the fallback keeps WidgetTheme's default colour
                    // when a key is absent, while the two booleans fall back to false and not to
                    // WidgetTheme's values.
                    longTermTicketColor = uiParamsObj.optString("longTermTicketColor", longTermTicketColor)
                    paymentConfirmationColor = uiParamsObj.optString("paymentConfirmationColor", paymentConfirmationColor)
                    reservationTicketColor = uiParamsObj.optString("reservationTicketColor", reservationTicketColor)
                    themeColor = uiParamsObj.optString("themeColor", themeColor)
                    pedestrianNavigationEnabled = uiParamsObj.optBoolean("isPedestrianNavigationEnabled", false)
                }
            } else {
                WidgetTheme()
            }

            // "FlutterSharedPreferences" is the file the shared_preferences plugin uses on
            // Android, and its keys carry the "flutter." prefix, so this reads what Dart stored as
            // "CONTENT_UPDATE_CONTENT".
            val contentUpdatePrefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            // A missing key gives "", which JSONObject rejects; the catch then yields an empty
            // object, so every optString lookup below falls back to the bundled string resources.
            val contentUpdateContent =  try {
                val translations = contentUpdatePrefs.getString("flutter.CONTENT_UPDATE_CONTENT", "")
                JSONObject(translations.toString())
            }
            catch (e: Exception) {
                JSONObject()
            }

            // Construct the RemoteViews object that holds the widget's layout
            val views = RemoteViews(context.packageName, R.layout.widget_layout).apply {

                // The labelled run block returns true only after updateAppWidget has received the
                // filled views; return@render false and every caught exception both mean this
                // widget was not updated, and the empty state takes over.
                val success = run render@{
                    try {
                        // Retrieve saved parking or reservation sessions from shared preferences
                        val ticketsString = widgetData.getString("session_data", null)!!
                        // A null "session_data" makes !! throw NullPointerException, and invalid
                        // JSON throws JSONException; both are caught below and lead to the empty
                        // state.
                        val ticketsJson = JSONArray(ticketsString)

                        val orders = parseOrders(ticketsJson)
                        // Saving comes before any rendering, so "all_orders" is updated even when
                        // rendering fails later, for example on an unparsable colour.
                        saveOrders(widgetData, orders)

                        // This equals orders.size, because parseOrders either adds one order per
                        // element or throws.
                        val ridesTotal = ticketsJson.length()

                        // This must run before the read that follows, so the key holds an order
                        // from the current list. That read's fallback orders.last() is evaluated
                        // even when the key exists, so an empty list throws NoSuchElementException
                        // there and ends in the empty state.
                        updateSelectedOrder(appWidgetId, widgetData, orders)

                        // Update viewed ride
                        val selectedOrderId = widgetData.getString("widget_order_id_$appWidgetId", orders.last().toJson())

                        // Without a matching order the empty state is shown
                        val activeOrder = orders.firstOrNull { it.toJson() == selectedOrderId }
                            ?: return@render false
                        // The position of the chosen order drives the arrows below; with three
                        // orders it is 0, 1 or 2.
                        val selectedIndex = orders.indexOf(activeOrder)

                        val activeOrderDisplayName = activeOrder.displayName
                        // The literal string "null" is treated like a missing name, as are null
                        // and "", and the order's fallbackName is shown instead.
                        val displayedText = if (activeOrderDisplayName == "null" || activeOrderDisplayName.isNullOrEmpty()) {
                            activeOrder.fallbackName
                        } else {
                            activeOrderDisplayName
                        }

                        setTextViewText(R.id.saved_tickets_title_text, displayedText)
                        setViewVisibility(R.id.saved_tickets_title_text, View.VISIBLE)
                        setViewVisibility(R.id.vehicle_type_icon, View.VISIBLE)

                        // A non-empty status becomes a font tag coloured from the R.color.blue
                        // resource followed by ",<br>", so the price appears on the next line; an
                        // empty status adds nothing.
                        val orderStatusLabel = if (activeOrder.statusText.isEmpty()) {
                            ""
                        } else {
                            "<font color=\"${context.resources?.getString(R.color.blue)}\">${activeOrder.statusText}</font>,<br>"

                        }

                        // Combines the status label and price text into a single HTML-formatted string for the widget display
                        if (activeOrder.orderClass == OrderClass.OFF_STREET_GO) {
                            // OFF_STREET_GO orders show the price text alone, with no status
                            // prefix and no HTML parsing.
                            setTextViewText(R.id.price_text, activeOrder.priceText)
                        } else {
                            // parseAsHtml turns the combined markup into styled text; for example,
                            // status "Active" and price "2.00" render as a coloured "Active," with
                            // "2.00" on the line below.
                            setTextViewText(
                                R.id.price_text, "${orderStatusLabel}${activeOrder.priceText}".parseAsHtml()
                            )
                        }

                        // Shows the order widget content and hides the empty state view
                        setViewVisibility(R.id.no_tickets_message, View.GONE)
                        setViewVisibility(R.id.container, View.VISIBLE)

                        // Displays the logo depending on the user's configuration
                        setViewVisibility(R.id.apphud_logo, if (uiTheme.logoEnabled) View.VISIBLE else View.GONE)

                        // Shows and configures the back/forward buttons to switch between orders
                        if (selectedIndex == 0) {
                            // The back arrow is hidden only on the first order; with a single
                            // order both arrows end up hidden.
                            setViewVisibility(R.id.back, View.GONE)
                        } else {
                            setViewVisibility(R.id.back, View.VISIBLE)
                        }
                        // Back navigation
                        val backIntentData = "action:bwd,${"widget_order_id_$appWidgetId"}".toUri()
                        // The URI carries the prefs key of this widget's selection, for example
                        // "action:bwd,widget_order_id_7" for widget 7, so the broadcast names the
                        // selection the arrow refers to.
                        val backIntent = Intent(
                            context,
                            HomeWidgetBackgroundReceiver::class.java
                        ).apply {
                            data = backIntentData
                            action = "es.antonborri.home_widget.action.BACKGROUND"
                        }
                        // Back and forward share request code 0 and the same receiver, but their
                        // data URIs differ, so Android keeps them as separate PendingIntents. From
                        // Android 12 a mutability flag must be given, hence FLAG_IMMUTABLE.
                        val backgroundIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            backIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        setOnClickPendingIntent(
                            R.id.back, backgroundIntent
                        )

                        // With three orders the forward arrow disappears at index 2, the last
                        // position.
                        if (selectedIndex == ridesTotal - 1) {
                            setViewVisibility(R.id.forward, View.GONE)
                        } else {
                            setViewVisibility(R.id.forward, View.VISIBLE)
                        }
                        // Forward navigation
                        val forwardIntentData = "action:fwd,${"widget_order_id_$appWidgetId"}".toUri()
                        val forwardIntent = Intent(
                            context,
                            HomeWidgetBackgroundReceiver::class.java
                        ).apply {
                            data = forwardIntentData
                            action = "es.antonborri.home_widget.action.BACKGROUND"
                        }
                        val forwardPendingIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            forwardIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        setOnClickPendingIntent(
                            R.id.forward, forwardPendingIntent
                        )


                        // Manages tapping on the extend time
                        if (activeOrder.timeText.isEmpty()) {
                            // Hide expiry section if there's no time text
                            setViewVisibility(R.id.order_expiry_time, View.GONE)
                        } else {
                            // The extend button appears only when the time text is non-empty,
                            // canExtend is true and the order is not ARRIVE. When the time text is
                            // empty, only the expiry time view is hidden, and the button keeps the
                            // layout's own visibility.
                            if (activeOrder.canExtend && activeOrder.orderClass != OrderClass.ARRIVE) {
                                val extendIntentData = "action:extend,${"widget_order_id_$appWidgetId"}".toUri()


                                // Unlike the arrows, this starts MainActivity with the home_widget
                                // launch action and "action:extend,widget_order_id_<id>" as data.
                                val intent = Intent(context, MainActivity::class.java).apply {
                                    data = extendIntentData
                                    action = "es.antonborri.home_widget.action.LAUNCH"
                                }
                                val extendIntent = PendingIntent.getActivity(
                                    context,
                                    0,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )

                                setOnClickPendingIntent(R.id.order_expiry_extend, extendIntent)
                                // The translated label from CONTENT_UPDATE_CONTENT takes priority;
                                // the string resource is used when the key is absent or the
                                // translations failed to load.
                                val label = contentUpdateContent.optString("parking.extend.button_label", context.getString(R.string.parking_extend_button_label))
                                setTextViewText(R.id.order_expiry_extend, label)
                                setViewVisibility(R.id.order_expiry_extend, View.VISIBLE)
                            } else {
                                setViewVisibility(R.id.order_expiry_extend, View.GONE)
                            }
                        }


                        // Handles tapping on any area of the card
                        val tapIntentData = "action:card".toUri()
                        // Unlike the other actions, the card tap URI carries no widget key.
                        setOnClickPendingIntent(R.id.disclaimer, PendingIntents.create(context, tapIntentData))
                        setImageViewResource(R.id.vehicle_type_icon, WidgetIcons.resourceFor(activeOrder.vehicleType))

                        // Generates the image for the class badge according to the order class
                        val orderColor = when(activeOrder.orderClass) {
                            // HOURLY uses the parked icon with longTermTicketColor and
                            // OFF_STREET_GO its own icon with paymentConfirmationColor. ARRIVE
                            // uses the arrive icon with reservationTicketColor, and any other
                            // class uses the arrive icon with themeColor.
                            OrderClass.HOURLY -> {
                                setImageViewResource(R.id.order_class_badge_icon, R.drawable.ic_order_class_parked)
                                uiTheme.longTermTicketColor
                            }
                            OrderClass.OFF_STREET_GO -> {
                                setImageViewResource(R.id.order_class_badge_icon, R.drawable.ic_off_street_go)
                                uiTheme.paymentConfirmationColor
                            }
                            else -> {
                                setImageViewResource(R.id.order_class_badge_icon, R.drawable.ic_order_class_arrive)
                                if (activeOrder.orderClass == OrderClass.ARRIVE) {
                                    uiTheme.reservationTicketColor
                                } else {
                                    uiTheme.themeColor
                                }
                            }
                        }

                        // The map button always shows for OFF_STREET_GO. Other classes need both a
                        // location and the pedestrian navigation flag from ui_params, so an HOURLY
                        // order with a location still hides it when the flag is false.
                        if ((activeOrder.orderClass != OrderClass.OFF_STREET_GO) && (!activeOrder.hasLocation || !uiTheme.pedestrianNavigationEnabled )) {
                            setViewVisibility(R.id.pedestrian_navigation_button, View.GONE)
                        } else {
                            val pedestrianNavigationIntentData = "action:map,${"widget_order_id_$appWidgetId"}".toUri()
                            setOnClickPendingIntent(
                                R.id.pedestrian_navigation_button, PendingIntents.create(context, pedestrianNavigationIntentData)
                            )
                            setViewVisibility(R.id.pedestrian_navigation_button, View.VISIBLE)
                        }

                        // The QR button is offered only for ARRIVE and OFF_STREET_GO orders.
                        if ((activeOrder.orderClass != OrderClass.ARRIVE) && (activeOrder.orderClass != OrderClass.OFF_STREET_GO)) {
                            setViewVisibility(R.id.arrive_order_qr_entry_button, View.GONE)
                        } else {
                            val arriveOrderQrEntryIntentData = "action:qr,${"widget_order_id_$appWidgetId"}".toUri()
                            setOnClickPendingIntent(
                                R.id.arrive_order_qr_entry_button, PendingIntents.create(context, arriveOrderQrEntryIntentData)
                            )
                            setViewVisibility(R.id.arrive_order_qr_entry_button, View.VISIBLE)
                        }

                        // Applies the selected colour to all icons and elements within the widget
                        val finalColor = Color.parseColor(orderColor)
                        // RemoteViews invokes setColorFilter(int) on each image view by name; the
                        // extend button gets the colour as its background instead.
                        setInt(R.id.vehicle_type_icon, "setColorFilter", finalColor)
                        setInt(R.id.back, "setColorFilter", finalColor)
                        setInt(R.id.forward, "setColorFilter", finalColor)
                        setInt(R.id.order_class_badge_icon, "setColorFilter", finalColor)
                        setInt(R.id.pedestrian_navigation_button, "setColorFilter", finalColor)
                        setInt(R.id.arrive_order_qr_entry_button, "setColorFilter", finalColor)
                        setInt(R.id.order_expiry_extend, "setBackgroundColor", finalColor)

                        // Views are pushed only here, after every setter has run, so an exception
                        // earlier leaves this widget without these views.
                        appWidgetManager.updateAppWidget(appWidgetId, this)
                        true
                    } catch (e: Exception) {
                        print(e.message)
                        // Returning false is what switches this pass to the empty state below.
                        false
                    }
                }

                // Shows the empty state when no order could be displayed
                if (!success) {

                    // This follows the same lookup as the extend label: translation first, bundled
                    // string otherwise.
                    val noRidesText =  contentUpdateContent.optString("widget.no_ticket.label", context.getString(R.string.widget_no_ticket_label))

                    // A fresh RemoteViews from the same layout is used, so nothing set on the
                    // partly filled views above carries into the empty state.
                    val failedViews = RemoteViews(context.packageName, R.layout.widget_layout)
                    failedViews.setViewVisibility(R.id.container, View.GONE)
                    failedViews.setViewVisibility(R.id.back, View.GONE)
                    failedViews.setViewVisibility(R.id.forward, View.GONE)
                    failedViews.setViewVisibility(R.id.no_tickets_message, View.VISIBLE)
                    failedViews.setTextViewText(R.id.no_tickets_label, noRidesText)
                    failedViews.setViewVisibility(R.id.apphud_logo, if (uiTheme.logoEnabled) View.VISIBLE else View.GONE)

                    // The empty layout goes to every id in appWidgetIds, not only the one that
                    // failed, and a later pass of the outer loop may repeat this.
                    for (widgetId in appWidgetIds) {

                        // Every widget gets the same "refresh" data, request code 0 and receiver,
                        // so they all resolve to one PendingIntent.
                        val backgroundIntentData = "refresh".toUri()
                        val backgroundIntent = Intent(
                            context,
                            HomeWidgetBackgroundReceiver::class.java
                        ).apply {
                            data = backgroundIntentData
                            action = "es.antonborri.home_widget.action.BACKGROUND"
                        }
                        val backgroundIntentPending = PendingIntent.getBroadcast(
                            context,
                            0,
                            backgroundIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        failedViews.setOnClickPendingIntent(R.id.no_tickets_message, backgroundIntentPending)

                        appWidgetManager.updateAppWidget(widgetId, failedViews)
                    }

                    // The label tap is added after the loop, so the per-id updates above carry
                    // only the refresh tap.
                    val selectOrderIntentData = "action:noParkingSessions".toUri()
                    val selectOrderIntent = Intent(context, MainActivity::class.java).apply {
                        data = selectOrderIntentData
                        action = "es.antonborri.home_widget.action.LAUNCH"
                    }
                    val selectOrderIntentPending = PendingIntent.getActivity(
                        context,
                        0,
                        selectOrderIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    failedViews.setOnClickPendingIntent(R.id.no_tickets_label, selectOrderIntentPending)
                    // This updates all ids at once with every action on failedViews, including
                    // both the refresh tap and the label tap.
                    appWidgetManager.updateAppWidget(appWidgetIds, failedViews)
                }
            }

        }
    }

    /**
     * This runs when the last widget instance is removed. commit = true writes synchronously, so
     * the flag is stored before super.onDisabled runs.
     */
    override fun onDisabled(context: Context?) {
        context?.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)?.edit(commit = true) {
            putBoolean("flutter.WIDGET_ENABLED", false)
        }

        super.onDisabled(context)
    }

    /**
     * This runs when the first instance is placed. The base call comes first, then the flag is
     * written synchronously; a null context skips the write.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)?.edit(commit = true) {
            putBoolean("flutter.WIDGET_ENABLED", true)
        }
    }
}
