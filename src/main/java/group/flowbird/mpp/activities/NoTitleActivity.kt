/*
 * An abstract base activity that hosts a custom bottom navigation bar, picks which tab opens first
 * and routes incoming intents, widget actions and deep links to tabs. Most tab changes go through
 * a NotificationCenter ON_SELECT_BOTTOM_NAV event carrying BottomNavData. onNotification stores
 * its arguments in bottomNavBundle and then selects the item. Parking sessions fetched from Rest
 * decide whether the ongoing-sessions tab is shown and set its badge count, and on API 26+ a
 * system notification mirrors that count. Confirmation results either finish the confirmed action
 * or first offer to save the payment method. binding is assigned in onCreate and must exist before
 * onPostCreate builds and selects the bar items.
 */
package group.flowbird.mpp.activities

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import group.flowbird.mpp.R
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.activities.confirm_initializers.ConfirmActionObject
import group.flowbird.mpp.activities.save_payment_methods_initializers.ParkingSaveBankCardInit
import group.flowbird.mpp.activities.save_payment_methods_initializers.ThirdPartyPspSaveInit
import group.flowbird.mpp.databinding.ActivityMainBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.account.AccountRatePlanFragment
import group.flowbird.mpp.fragments.account.ProductsAndServicesFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry
import group.flowbird.mpp.model.viewModels.BottomNavigationItem
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentPlatform
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.widget.FlowbirdWidget
import kotlinx.coroutines.launch
import java.util.Locale
import retrofit2.Response

/**
 * Subclasses supply the bar items, the ids of the default and ongoing-sessions tabs, and the
 * listener that reacts to a tab click.
 */
abstract class NoTitleActivity : AuthenticatedActivity() {

    /**
     * Count last shown in the active-session notification, so an unchanged count is not posted
     * again; reset to 0 when the count drops to zero.
     */
    private var lastBadgeCount = 0
    /**
     * The user's latest answer to the offers-email prompt, written before the request is sent and
     * copied into the cached customer only when the request succeeds.
     */
    private var offersEmailAccepted = false
    /**
     * Natural height of the bar, measured in updateBottomNavigationView; it stays 0 until that
     * method runs.
     */
    var bottomNavigationHeight: Int = 0

    /**
     * Arguments of the most recent tab request, set just before the item is selected; this class
     * never clears it, so it keeps the last request's values.
     */
    protected var bottomNavBundle: Bundle? = null

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ActivityMainBinding

    /**
     * Payload of ON_SELECT_BOTTOM_NAV: the bar item to select and optional arguments for it.
     */
    data class BottomNavData(
        val bottomNavId: Int,
        val args: Bundle? = null
    )

    /**
     * Tab that shows ongoing sessions and carries the session-count badge.
     */
    abstract val ongoingsNavigationItemId: Int
    /**
     * Fallback tab used when there are no ongoing sessions, on fetch errors and when a configured
     * tab index yields no item.
     */
    abstract val defaultNavigationItemId: Int
    abstract val isReservationAvailable: Boolean
    /**
     * Invoked by navigationItemClickListener only after the back stack has been popped to its
     * root.
     */
    abstract val onNavigationItemSelectedListener: CustomBottomNavigationView.OnItemClickListener

    /**
     * Called on every updateBottomNavigationView run; list order is the order items are added,
     * which is what getItemByIndex indexes.
     */
    protected abstract fun initBottomNavigationItemList(): List<BottomNavigationItem>

    fun setBottomNavigationViewVisibility(isVisible: Boolean) {
        // Looked up by id rather than through binding, so a missing view is tolerated; GONE also
        // frees the bar's layout space.
        val bottomNavigationView: View? =
            findViewById<CustomBottomNavigationView>(R.id.bottom_navigation_view)
        bottomNavigationView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Prompts only when a customer with an mpp record exists and has never answered, meaning
     * isAcceptOffersEmail is null. Only applyInitialState calls it, and only when it opens the
     * ongoing-sessions tab.
     */
    @SuppressLint("InflateParams")
    private fun showOffersEmailReminder() {
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return
        // takeIf yields null once an answer is stored, which ends the method.
        customer.mpp?.takeIf { it.isAcceptOffersEmail == null } ?: return

        // Not cancelable, so back or an outside tap does not close it; only the three buttons do.
        val alertDialog = AlertDialog.Builder(this).create().apply {
            setCancelable(false)
        }
        // Inflated without a parent because the dialog adopts the view through setView, hence the
        // InflateParams suppression.
        val layout: View = LayoutInflater.from(this)
            .inflate(R.layout.alert_dialog_offers_notifications, null, false).apply {
                alertDialog.setView(this)
            }

        val acceptOffersBtn = layout.findViewById<Button>(R.id.accept_offers_btn)
        val declineOffersBtn = layout.findViewById<Button>(R.id.decline_offers_btn)
        val closeBtn = layout.findViewById<Button>(R.id.dialog_close)

        // All three buttons get the branded tertiary text colour.
        acceptOffersBtn?.applyTextColor(uiParams.tertiaryButton100)
        declineOffersBtn?.applyTextColor(uiParams.tertiaryButton100)
        closeBtn?.applyTextColor(uiParams.tertiaryButton100)

        acceptOffersBtn.setOnClickListener {
            updateOffersEmailAcceptance(
                customer,
                isAcceptOffersEmail = true
            )
            alertDialog.dismiss()
        }
        declineOffersBtn.setOnClickListener {
            updateOffersEmailAcceptance(
                customer,
                isAcceptOffersEmail = false
            )
            alertDialog.dismiss()
        }
        // Closing records nothing, so the preference stays null and the prompt can appear again on
        // a later applyInitialState.
        closeBtn.setOnClickListener { alertDialog.dismiss() }

        alertDialog.show()
    }

    /**
     * Sends a PATCH of the customer's reminder settings with only the offers-email flag changed.
     * The progress bar follows the launched job.
     */
    private fun updateOffersEmailAcceptance(customer: CustomerModel, isAcceptOffersEmail: Boolean) {
        // Set before launching, because the success branch reads this field rather than the
        // parameter.
        offersEmailAccepted = isAcceptOffersEmail

        lifecycleScope.launch {
            // The other notification preferences are copied unchanged from the customer passed in.
            val notificationData = AccountNotificationData(
                isAcceptOffersEmail,
                customer.isAcceptOffersPush,
                customer.defaultUserTypeCategory,
                customer.pushNotificationsChanges,
                customer.emailNotificationsChanges,
                customer.SMSNotificationsChanges
            )
            when (
                val response = BaseRepository.safeApiCall {
                    Rest.patchCustomerReminders(
                        customer,
                        notificationData
                    )
                }
            ) {
                is HttpResult.Success -> {
                    // Updates whichever customer is current when the response arrives. Nothing
                    // changes if there is no current customer or no mpp record.
                    flowbirdRepository.accountRepository.currentCustomer?.mpp?.apply {
                        this.isAcceptOffersEmail = offersEmailAccepted
                    }
                }
                is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
            }
        }.manageProgressbarVisibility()
    }

    /**
     * Wraps the subclass listener so every tab click first returns to the root of the back stack;
     * the subclass's Boolean result is passed through.
     */
    private val navigationItemClickListener = object : CustomBottomNavigationView.OnItemClickListener {
        override fun onItemClicked(item: CustomBottomNavigationView.Item): Boolean {
            popBackStackToRoot()
            return onNavigationItemSelectedListener.onItemClicked(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content must be set and binding assigned here, before onPostCreate touches the bar.
        super.onCreate(savedInstanceState)
        setContentView(
            ActivityMainBinding.inflate(LayoutInflater.from(this))
                .also {
                    binding = it
                }
                .root
        )
        // A null customer or a blank language leaves browserLanguage unchanged. Locale normalises
        // the code, for example "EN" becomes "en".
        flowbirdRepository.accountRepository.currentCustomer
            .let {
                it?.getLanguage(this)
            }
            ?.let { lang ->
                if (lang.isNotBlank()) {
                    val language = Locale(lang).language
                    secureV2Params.browserLanguage = language
                }
            }
        // The legal entity is fetched only for post-payment countries.
        if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
            syncLegalEntity()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs before any routing, so it also runs when a branch below returns early.
        handleBatchInApps()
        intent?.apply {
            // The rate-plan request takes priority; returning skips the widget and deep-link
            // handling.
            if (getBooleanExtra("open_rate_plan_screen", false)) {
                openRatePlanScreen()
                return
            }
            // A widget action opens the ongoing-sessions list, passing the action value and its
            // extra key as arguments.
            findWidgetAction(this)?.let { action ->
                NotificationCenter.notify(
                    NotificationCenter.ON_SELECT_BOTTOM_NAV,
                    BottomNavData(
                        R.id.action_ongoings,
                        BaseMySessionsFragment.createArguments(
                            ActiveParkingListFragment::class.java.canonicalName,
                            action.first,
                            action.second
                        )
                    )
                )
            } ?: run {
                // dataString is null when the intent has no data; handleEWalletRefund then returns
                // false.
                val uriStr = dataString
                if (handleEWalletRefund(uriStr)) {
                    return
                }
                // Needs an exact string match with the Swish callback URL; listeners are only
                // notified, and no tab is changed here.
                if (uriStr == SwishPaymentPlatform.getSwishCallbackUrl(
                        this@NoTitleActivity,
                        false
                    )
                ) {
                    NotificationCenter.notify(NotificationCenter.ON_SWISH_CALLBACK)
                }
            }
        }
    }

    /**
     * Returns the first widget action extra found in [intent] as (value, key).
     */
    private fun findWidgetAction(intent: Intent): Pair<String?, String>? {
        // Checks the keys in APP_ACTION_KEYS_FROM_WIDGET order and returns the first key with a
        // non-null string extra, or null if none is set. For example, with keys [A, B] and only B
        // = "x" present, it returns ("x", "B").
        return FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET.map {
            Pair(intent.getStringExtra(it), it)
        }.find { it.first != null }
    }

    private fun handleEWalletRefund(uriStr: String?): Boolean {
        // The link matches by substring, so extra query parts or a longer path still count as a
        // refund link.
        if (uriStr.isNotNullOrBlank() &&
            uriStr!!.contains(NavigationUtils.getEWalletRefundLink(this@NoTitleActivity))
        ) {
            // Only personal and business customers are routed. A null customer gives a null
            // category, which is not in the set, so the method returns false.
            val validUserCategories = setOf(
                CustomerCategory.PERSONAL,
                CustomerCategory.BUSINESS
            )
            if (flowbirdRepository.accountRepository.currentCustomer?.customerCategory in validUserCategories) {
                selectBottomNavItem(R.id.action_account)
                // Opens payment methods in add-and-edit mode. Data and extras are copied from the
                // activity's intent only when it has data.
                val intent = PaymentMethodsActivity.getIntent(
                    this,
                    null,
                    PaymentMethodInteractionMode.ADD_N_EDIT,
                    true
                )
                this.intent.data?.let {
                    intent.data = it
                    intent.putExtras(this.intent)
                }
                startActivity(intent)
                // true means the link was handled and a screen was started; callers stop their own
                // routing on true.
                return true
            }
        }
        return false
    }

    /**
     * Goes through NotificationCenter instead of selecting directly, so the nested fragment
     * arguments end up in bottomNavBundle before the account tab is selected.
     */
    private fun openRatePlanScreen() {
        NotificationCenter.notify(
            NotificationCenter.ON_SELECT_BOTTOM_NAV,
            BottomNavData(
                R.id.action_account,
                AccountListFragment.createArguments(
                    ProductsAndServicesFragment::class.java.canonicalName,
                    AccountRatePlanFragment::class.java.canonicalName
                )
            )
        )
    }

    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)

        when (id) {
            // A null payload is ignored; a payload of another type throws ClassCastException.
            NotificationCenter.ON_SELECT_BOTTOM_NAV -> {
                (payload as BottomNavData?)?.let {
                    // Must be stored before selection so that the selected tab's listener can find
                    // the arguments.
                    bottomNavBundle = it.args
                    selectBottomNavItem(it.bottomNavId)
                }
            }
            NotificationCenter.APPLY_INITIAL_STATE -> applyInitialState()
            NotificationCenter.ON_CONFIRMATION_SCREEN_RESULT -> {
                // Any result code other than RESULT_OK ends processing here, with no finish action
                // and no save.
                val activityResult: ActivityResult = payload as ActivityResult
                val isSuccessResult = activityResult.resultCode == RESULT_OK
                if (!isSuccessResult) return
                val customerCategory =
                    flowbirdRepository.accountRepository.currentCustomer?.category
                // Employees are never offered tokenization. For anyone else, a missing method or
                // isSuggestTokenization false also skips the save.
                val isEmployee = customerCategory == CustomerCategory.EMPLOYEE
                val paymentMethod = activityResult.data
                    ?.getParcelableExtra<PaymentMethodModel?>("confirmation_payment_method")
                    ?.takeIf {
                        !isEmployee && it.isSuggestTokenization
                    }
                val confirmationModel: ConfirmationModel =
                    activityResult.data?.getParcelableExtra<ConfirmationModel>("confirmation_model")!!
                when {
                    // Example: a non-employee paying by bank card with isSuggestTokenization true
                    // goes to ParkingSaveBankCardInit. An employee with the same card lands here
                    // and only runs finishAction, which does nothing when it is null.
                    paymentMethod == null -> {
                        // launchWhenStarted holds the work until the activity is at least started,
                        // because the result may arrive while it is still stopped.
                        lifecycleScope.launchWhenStarted {
                            ConfirmActionObject.finishAction?.invoke(
                                this@NoTitleActivity,
                                activityResult.data?.extras
                                    ?.getParcelable<ConfirmationModel>("confirmation_model")!!
                            )
                        }.manageProgressbarVisibility()
                    }
                    // Bank cards use the parking card-save flow; every other type goes to the
                    // third-party PSP flow.
                    PaymentMethodType.findForPaymentMethod(paymentMethod) ==
                        PaymentMethodType.BANK_CARD ->
                        savePaymentMethod(
                            paymentMethod,
                            confirmationModel,
                            ParkingSaveBankCardInit
                        )
                    else ->
                        savePaymentMethod(
                            paymentMethod,
                            confirmationModel,
                            ThirdPartyPspSaveInit
                        )
                }
            }
            // A stopped ticket only refreshes badge counts; it does not change the tab.
            NotificationCenter.ON_TICKET_STOPPED -> refreshSessionBadge()
            NotificationCenter.ON_PAYMENT_METHOD_SAVE_RESULT -> {
                // Runs the finish action whatever the save's result code was, so the confirmed
                // action is finished even if the save failed or was cancelled.
                val activityResult: ActivityResult = payload as ActivityResult
                lifecycleScope.launch {
                    ConfirmActionObject.finishAction?.invoke(
                        this@NoTitleActivity,
                        activityResult.data?.extras
                            ?.getParcelable<ConfirmationModel>("confirmation_model")!!
                    )
                }.manageProgressbarVisibility()
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Items must be added before any selection below, because selectItem works on the rebuilt
        // item list.
        updateBottomNavigationView()
        // Open the initial bottom navigation tab only if this is a fresh launch, else restore the
        // previously selected tab.
        if (savedInstanceState == null) {
            // Priority order: rate-plan flag, services flag, refund deep link, configured default
            // tab index, then a session-based choice.
            when {
                intent.getBooleanExtra("open_rate_plan_screen", false) ->
                    openRatePlanScreen()

                // The services flag reaches the account tab only through bottomNavBundle.
                intent.getBooleanExtra("open_services", false) -> {
                    bottomNavBundle = Bundle().apply {
                        putBoolean("open_services", true)
                    }
                    selectBottomNavItem(R.id.action_account)
                }

                // The condition itself runs the refund handling; when it returns true, nothing
                // else is done.
                handleEWalletRefund(intent.dataString) -> Unit
                uiParams.defaultSelectedTabIndex != null -> {
                    // If the index yields no item, for example because it is beyond the items
                    // added, the default tab is used instead.
                    val defaultIndex = uiParams.defaultSelectedTabIndex!!.toInt()
                    val defaultSelectedTabId = binding.bottomNavigationView
                        .getItemByIndex(defaultIndex)
                        ?.id
                        ?: defaultNavigationItemId
                    selectBottomNavItem(defaultSelectedTabId)
                    showRateUsInApp()
                }

                else ->
                    applyInitialState()
            }
        } else {
            // The saved value is an item id, not an index; -1 means no selection was saved, so the
            // state is worked out again.
            savedInstanceState.getInt("navigation_bar_index_instance_state", -1).let {
                if (it != -1) {
                    selectBottomNavItem(it)
                } else {
                    applyInitialState()
                }
            }
        }
    }

    private fun selectBottomNavItem(itemId: Int) {
        binding.bottomNavigationView.selectItem(itemId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When nothing is selected no key is written, and restoring then falls back to
        // applyInitialState.
        binding.bottomNavigationView.selectedItemId?.let {
            outState.putInt("navigation_bar_index_instance_state", it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Same as the single-argument overload, for activities that use persistable state.
        binding.bottomNavigationView.selectedItemId?.let {
            outState.putInt("navigation_bar_index_instance_state", it)
        }
    }

    /**
     * Selects the initial tab programmatically.
     *
     * @param forceMap whether to select the default tab without checking for ongoing sessions.
     */
    fun applyInitialState(forceMap: Boolean = false) {
        // With parking disabled, no tab is selected here at all.
        if (!uiParams.isParkingEnabled) {
            return
        }

        // Open the default tab directly
        if (forceMap) {
            selectBottomNavItem(defaultNavigationItemId)
            return
        }

        // Check if ongoing sessions are available, if so display them as the initial state.
        lifecycleScope.launch {
            // All sessions, active and upcoming, decide whether the ongoing-sessions tab is the
            // initial state.
            when (val response = BaseRepository.safeApiCall { fetchParkingSessions(this@NoTitleActivity) }) {
                is HttpResult.Success -> {
                    // A successful response with null data selects no tab and updates no badge;
                    // only the rate-us prompt follows.
                    response.data?.let { parkingSessions ->
                        if (parkingSessions.listOfResponses.isNotEmpty() &&
                            flowbirdRepository.accountRepository.getDeeplinkPosition() == null
                        ) {
                            // Cached so the ongoing-sessions screen can use these sessions.
                            flowbirdRepository.accountRepository
                                .setParkingSessions(parkingSessions)
                            // Widget arguments come from the activity's current intent; without
                            // them both values are null.
                            val action = findWidgetAction(intent) ?: Pair(null, null)
                            NotificationCenter.notify(
                                NotificationCenter.ON_SELECT_BOTTOM_NAV,
                                BottomNavData(
                                    ongoingsNavigationItemId,
                                    BaseMySessionsFragment.createArguments(
                                        ActiveParkingListFragment::class.java.canonicalName,
                                        action.first,
                                        action.second
                                    )
                                )
                            )
                            showOffersEmailReminder()
                            if (uiParams.isAppIconBadgeEnabled) {
                                appIconBadgeManager(parkingSessions.getTotalCount())
                            }
                        } else {
                            selectBottomNavItem(defaultNavigationItemId)
                        }
                        // The badge is updated on success with data whether or not the ongoing tab
                        // was chosen, and shows the all-sessions total.
                        binding.bottomNavigationView
                            .getItemLayoutById(ongoingsNavigationItemId)
                            ?.setBadge(
                                parkingSessions.getTotalCount(),
                                uiParams.error100
                            )
                    }
                    showRateUsInApp()
                }

                is HttpResult.Error -> {
                    // Unlike refreshSessionBadge, errors here are not reported to the user; the
                    // default tab is shown instead.
                    selectBottomNavItem(defaultNavigationItemId)
                    showRateUsInApp()
                }
            }
        }.manageProgressbarVisibility()
    }

    /**
     * All the customer's sessions, active and upcoming.
     */
    private suspend fun fetchParkingSessions(context: Context): Response<ParkingSessions> =
        Rest.getParkingSessionsSuspend(0, null, ParkingSessionMode.UNDETERMINED)

    /**
     * The customer's active sessions only, for the badge.
     */
    private suspend fun fetchActiveSessions(context: Context): Response<ParkingSessions> =
        Rest.getParkingSessionsSuspend(0, null, ParkingSessionMode.ACTIVE)

    private fun refreshSessionBadge() {
        // launchWhenResumed waits until the activity is resumed, so a stop event received in the
        // background updates the badge on return.
        lifecycleScope.launchWhenResumed {
            when (
                val response = BaseRepository.safeApiCall {
                    fetchActiveSessions(this@NoTitleActivity)
                }
            ) {
                is HttpResult.Success -> {
                    // Counts only active sessions, unlike applyInitialState, so the badge can drop
                    // after a ticket stops.
                    response.data?.let { parkingSessions ->
                        binding
                            .bottomNavigationView
                            .getItemLayoutById(ongoingsNavigationItemId)
                            ?.setBadge(
                                parkingSessions.getTotalCount(),
                                uiParams.error100
                            )

                        if (uiParams.isAppIconBadgeEnabled) {
                            appIconBadgeManager(parkingSessions.getTotalCount())
                        }
                    }
                }

                is HttpResult.Error -> {
                    onUnSuccessResponse(response.parkeonApiError)
                }
            }
        }.manageProgressbarVisibility()
    }

    private fun appIconBadgeManager(totalCount: Int) {
        // NotificationChannel needs API 26, so older devices show no session notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        // A positive count that differs from the last one reposts the notification. A repeated
        // count does nothing, and negative counts fall through both branches. Example: counts 2,
        // 2, 3, 0 post "2", skip, post "3" in place of the first (same id), then cancel.
        if (lastBadgeCount != totalCount && totalCount > 0) {
            lastBadgeCount = totalCount

            // Tapping restarts the app at SplashActivity in a fresh task.
            val intent = Intent(this, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            val pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                when {
                    // Android 12+ requires an explicit mutability flag on every PendingIntent;
                    // older versions take 0.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        PendingIntent.FLAG_MUTABLE
                    }
                    else -> 0
                }
            )

            val channelId = "channel_active_session"
            val channel = NotificationChannel(
                channelId,
                getTranslatedString(R.string.activity_main_active_session_channel_title),
                NotificationManager.IMPORTANCE_DEFAULT
            )

            val manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not duplicate it, so calling this on
            // every update is harmless.
            manager.createNotificationChannel(channel)

            val activeSessionText = String.format(
                getTranslatedString(R.string.activity_active_session_badge_text),
                lastBadgeCount.toString()
            )

            val notification = NotificationCompat.Builder(this, channelId)
                .setContentText(activeSessionText)
                .setSmallIcon(R.drawable.ic_notification)
                .setNumber(lastBadgeCount)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build()

            // A fixed id means each post replaces the previous notification and the zero branch
            // can cancel it.
            manager.notify(99, notification)
        } else if (totalCount == 0) {
            lastBadgeCount = 0
            val manager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(99)
        }
    }

    private fun syncLegalEntity() {
        val customer: CustomerModel =
            flowbirdRepository.accountRepository.currentCustomer ?: return
        val legalEntityId: String = customer.person?.legalEntityId?.takeIf { it.isNotEmpty() }
            ?: return

        lifecycleScope.launch {
            // Unlike the other requests here, this one does not drive the progress bar.
            when (val apiResponse: HttpResult<LegalEntity> = BaseRepository.safeApiCall { Rest.getLegalEntity(legalEntityId) }) {
                is HttpResult.Success -> {
                    // A success without data leaves the cached legal entity unchanged.
                    apiResponse.data?.let {
                        flowbirdRepository.accountRepository.legalEntity = it
                    }
                }
                is HttpResult.Error -> onUnSuccessResponse(apiResponse.parkeonApiError)
            }
        }
    }

    /**
     * Open so subclasses can change where the icon is shown; the Int overload delegates here.
     */
    open fun setTitleIcon(icon: Drawable?) {
        supportActionBar?.setIcon(icon)
    }

    open fun setTitleIcon(@DrawableRes iconResId: Int) {
        // Resource id 0 means no icon and clears it.
        setTitleIcon(if (iconResId == 0) null else AppCompatResources.getDrawable(this, iconResId))
    }

    /**
     * Configures button navigation view UI params, adds all buttons' items to the navigation bar,
     * and registers an item click listener.
     */
    fun updateBottomNavigationView() {
        // Safe to call again: clearItems removes old items before the subclass list is added.
        binding.bottomNavigationView.apply {
            setBackgroundColor(uiParams.white100)
            selectedColor = uiParams.tabBarActive100
            unselectedColor = uiParams.black50
            clearItems()
            initBottomNavigationItemList().forEach {
                addItem(it.itemId, it.drawableId, it.title, it.isSelectable)
            }
            // The view's current selection is applied again after the items are rebuilt.
            val selectedItemId = selectedItemId
            if (selectedItemId != null) {
                selectItem(selectedItemId, false)
            }
            setOnItemClickListener(navigationItemClickListener)
            // Measuring with UNSPECIFIED specs gives the bar's natural height even before layout
            // has run.
            measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            bottomNavigationHeight = measuredHeight
        }
    }

    companion object {
        /**
         * Returns a spinning circular progress drawable, tinted when a colour is given, and
         * already started so it animates right away.
         */
        @JvmStatic
        fun getImagePlaceholder(context: Context, color: Int? = null): Drawable =
            CircularProgressDrawable(context).apply {
                color?.let { applyTintColorOnDrawable(it) }
                start()
            }

        /**
         * true only when the favourite country is known and its hideServiceFeeUserCategories
         * contains the customer's category; any null along the way gives false.
         */
        @JvmStatic
        fun isHideServiceFeeMessage(repository: AccountRepository): Boolean =
            getUserFavouriteCountry(repository)
                ?.hideServiceFeeUserCategories
                ?.contains(repository.currentCustomer?.category) ?: false

        /**
         * Looks up the deployment country for the current customer's favourite country code; with
         * no customer, null is passed to the lookup.
         */
        @JvmStatic
        fun getUserFavouriteCountry(repository: AccountRepository): DeploymentCountry? =
            TrademarkSingleton.getDeploymentCountry(
                repository.currentCustomer?.favouriteCountryCode
            )
    }
}
