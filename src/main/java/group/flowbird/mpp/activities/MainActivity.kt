/*
 * Hosts the app's main screen, whose bottom navigation tabs depend on the parking, transit,
 * reservation and fine-search conditions; tapping a tab opens the matching fragment through
 * goToFragment. On a fresh start it loads the customer's vehicles into the local database in the
 * background. It keeps the repository's order confirmation across activity recreation through the
 * saved-state bundle. After creation, if the customer's third-party email changed, it asks the
 * server whether that email is taken, then either applies it or shows a popup that can be muted
 * permanently.
 */
package group.flowbird.mpp.activities

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.MySessionsFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.events.EventsViewPagerFragment
import group.flowbird.mpp.fragments.more.FineSearchFragment
import group.flowbird.mpp.journey.NavitiaJourneyPlanner
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.pojo.vehicle.toLocalVehicle
import group.flowbird.mpp.model.viewModels.BottomNavigationItem
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.views.PopupWithCheckbox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.MainActivitySetter
import group.flowbird.transit.fragment.viewpager.TransitFragment
import group.flowbird.transit.utils.isTransitFeatureEnabled
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : NoTitleActivity() {

    /**
     * Stays null unless the Navitia feature flag is on in onCreate, so callers must handle null.
     */
    var navitiaJourneyPlanner: NavitiaJourneyPlanner? = null
    /**
     * Assigned once in the init block at the end of the class, during construction, so later
     * changes to the favourite country or flags are not picked up.
     */
    private val reservationAvailable: Boolean

    var blockedUserAlertShown = false

    /**
     * Without parking the home tab is never added, so the default falls back to the transit tab.
     */
    override val defaultNavigationItemId: Int
        get() = if (uiParams.isParkingEnabled) R.id.action_home else R.id.action_transit

    /**
     * Also resolves to the transit tab when parking is off, since the ongoings tab only exists
     * with parking.
     */
    override val ongoingsNavigationItemId: Int
        get() = if (uiParams.isParkingEnabled) R.id.action_ongoings else R.id.action_transit

    override val isReservationAvailable: Boolean
        get() = reservationAvailable

    /**
     * Tabs are appended in a fixed order: home, ongoings, transit, event, fine search, then
     * account. The account tab is added unconditionally, so the list is never empty.
     */
    override fun initBottomNavigationItemList(): List<BottomNavigationItem> {
        val navigationItems = mutableListOf<BottomNavigationItem>()

        if (uiParams.isParkingEnabled) {
            navigationItems.add(
                BottomNavigationItem(
                    R.id.action_home, getTranslatedString(R.string.ac_main_bmi_home),
                    intArrayOf(R.drawable.bw__home_icon_off, R.drawable.bw__home_icon_on)
                )
            )
            navigationItems.add(
                BottomNavigationItem(
                    R.id.action_ongoings, getTranslatedString(R.string.tab_title_ongoings),
                    intArrayOf(R.drawable.bw__ticket_icon_off, R.drawable.bw__ticket_icon_on)
                )
            )
        }
        if (isTransitTabEnabled()) {
            navigationItems.add(
                BottomNavigationItem(
                    R.id.action_transit, getTranslatedString(R.string.tab_title_transit),
                    intArrayOf(R.drawable.mtl__transit_icon_off, R.drawable.mtl__transit_icon_on)
                )
            )
        }
        if (isReservationAvailable) {
            navigationItems.add(
                BottomNavigationItem(
                    R.id.action_event, getTranslatedString(R.string.tab_title_event),
                    intArrayOf(R.drawable.bw__parking_icon_off, R.drawable.bw__parking_icon_on)
                )
            )
        }
        // The fine-search tab needs both parking and isFpsActive(), so it never appears in a
        // transit-only setup.
        if (uiParams.isParkingEnabled && isFpsActive()) {
            navigationItems.add(
                BottomNavigationItem(
                    R.id.action_more, getTranslatedString(R.string.search_my_violation_altern),
                    intArrayOf(R.drawable.bw__justice_icon_off, R.drawable.bw__justice_icon_on)
                )
            )
        }
        navigationItems.add(
            BottomNavigationItem(
                R.id.action_account, getTranslatedString(R.string.tab_title_account),
                intArrayOf(R.drawable.bw__profile_icon_off, R.drawable.bw__profile_icon_on)
            )
        )
        return navigationItems
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (uiParams.isNavitaFeatureEnabled) {
            navitiaJourneyPlanner = NavitiaJourneyPlanner(this, JourneyEnvironment.PROD)
        }
        // Vehicles are fetched only on a first creation; a recreated activity relies on what is
        // already in the local database.
        if (savedInstanceState == null) loadVehiclesFromServer()
        // Restores the confirmation only when the repository no longer holds one. The key must
        // match the one written in onSaveInstanceState.
        if (savedInstanceState != null && flowbirdRepository.accountRepository.orderConfirmation == null) {
            savedInstanceState.getParcelable<ConfirmationModel>("com.parkeon-mpp.androidapp.order.confirmation")
                ?.let { flowbirdRepository.accountRepository.orderConfirmation = it }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // Replaces the stored intent first, so later getIntent() calls see the newest intent
        // rather than the one that started the activity.
        super.setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        MainActivitySetter().setParams(this, this.uiParams)

        // Holds the customer's mpp data, not a boolean; both the flag and the new email must be
        // present before the check runs.
        val thirdEmailChanged = flowbirdRepository.accountRepository.currentCustomer?.mpp
        if (thirdEmailChanged?.isThirdPartyEmailChanged == true) {
            thirdEmailChanged.thirdPartyChangedEmail?.let { checkThirdPartyEmail(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super.onSaveInstanceState; nothing is written when there is no
        // confirmation, so onCreate then restores nothing.
        flowbirdRepository.accountRepository.orderConfirmation?.let {
            outState.putParcelable(
                "com.parkeon-mpp.androidapp.order.confirmation",
                it
            )
        }
        super.onSaveInstanceState(outState)
    }

    private fun loadVehiclesFromServer() {
        // Runs on the IO dispatcher because the network call and the DAO writes must stay off the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val customer = flowbirdRepository.accountRepository.currentCustomer
            val login = customer?.login
            // With no customer or no login the fetch is skipped, but initFavorite still runs
            // below.
            if (customer != null && login != null) {
                try {
                    val response = Rest.getVehicles(login, 1)
                    // A non-successful response or a null body leaves the local vehicles
                    // untouched.
                    if (response.isSuccessful) {
                        response.body()?.let { list ->
                            flowbirdDBRepository.vehicleDao.insertAll(list.map { it.toLocalVehicle() })
                        }
                    }
                } catch (e: Exception) {
                    // The favourites are still initialised below.
                }
            }
            // Runs after the fetch, whether it succeeded, failed, threw or was skipped.
            flowbirdDBRepository.vehicleDao.initFavorite()
        }
    }

    /**
     * Each read of this property builds a new listener object.
     */
    override val onNavigationItemSelectedListener: CustomBottomNavigationView.OnItemClickListener
        get() = object : CustomBottomNavigationView.OnItemClickListener {
            override fun onItemClicked(item: CustomBottomNavigationView.Item): Boolean {
                // Any id not matched here throws IllegalStateException, so every id added in
                // initBottomNavigationItemList needs a branch.
                when (item.id) {
                    R.id.action_home -> navigateToFragment(
                        this@MainActivity,
                        ParkingMapFragment::class.java
                    )

                    R.id.action_ongoings -> navigateToFragment(
                        this@MainActivity,
                        MySessionsFragment::class.java
                    )

                    R.id.action_transit -> navigateToFragment(
                        this@MainActivity,
                        TransitFragment::class.java
                    )

                    R.id.action_event -> navigateToFragment(
                        this@MainActivity,
                        EventsViewPagerFragment::class.java
                    )

                    R.id.action_account -> {
                        val event = getString(R.string.analytics_tag_my_account_icon)
                        // Only the account tab records an analytics event before navigating.
                        trackEvent(event, null)
                        navigateToFragment(this@MainActivity, AccountListFragment::class.java)
                    }

                    R.id.action_more -> navigateToFragment(
                        this@MainActivity,
                        FineSearchFragment::class.java
                    )

                    else -> throw IllegalStateException("Unknown bottom navigation item")
                }

                // Cleared after each tap so extra arguments set for the next navigation are passed
                // to one fragment only.
                bottomNavBundle = null
                return true
            }

            private fun navigateToFragment(
                activity: MainActivity,
                clazz: Class<out AbstractFragment>
            ) {
                // The fragment is identified by its class's canonical name and receives the
                // pending bottomNavBundle.
                activity.goToFragment(clazz.canonicalName, activity.bottomNavBundle, true)
            }
        }

    /**
     * Does nothing when there is no customer or login. onDone runs only on success with a non-null
     * person, after the customer is updated; on an error result it is not called.
     */
    fun getAccountCompletion(onDone: () -> Unit) {
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        val login = currentCustomer?.login
        if (currentCustomer != null && login != null) {
            lifecycleScope.launch {
                when (val response = BaseRepository.safeApiCall { Rest.getAccountSetupSteps(login) }) {
                    is HttpResult.Success -> {
                        response.data?.person?.let { person ->
                            currentCustomer.apply {
                                updateCustomer(
                                    person.accountCompletion,
                                    person.emailStatus,
                                    person.telephoneStatusValue
                                )
                            }
                            onDone.invoke()
                        }
                    }

                    is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
                }
            }
        }
    }

    private fun checkThirdPartyEmail(email: String) {
        // The don't-show-again flag lives in this private preferences file, the same one
        // saveDontShowAgain writes to.
        val prefs = getSharedPreferences("com.parkeon-mpp.androidapp.preferences", MODE_PRIVATE)

        val checkEmailJob = lifecycleScope.launch {
            // A successful result other than 204 means the email is already in use, so the popup
            // is shown instead of updating.
            when (val response = BaseRepository.safeApiCall { Rest.headCustomerSuspend(email) }) {
                is HttpResult.Success -> {
                    // 204: no account uses the new email yet, so it can be applied
                    if (response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                        updateCustomerEmail(email)
                    } else {
                        if (prefs != null && !prefs.getBoolean(
                                "dont_show_again_old_email",
                                false
                            )
                        ) {
                            val alertDialog =
                                PopupWithCheckbox(this@MainActivity, uiParams, R.string.sg_account_same_email_popup_title)
                            alertDialog.setMessage(R.string.sg_account_same_email_popup_8)
                            alertDialog.setCheckBoxTitle(R.string.sg_account_same_email_popup_not)
                            alertDialog.setPositiveButton(R.string.generic_ok) { dialogInterface, _ ->
                                saveDontShowAgain(prefs, alertDialog, dialogInterface)
                            }
                            alertDialog.show()
                        }
                    }
                }

                is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
            }
        }
        // Ties the progress bar to the job, so it stays visible until the check finishes.
        with(ProgressBarJobUtils) { checkEmailJob.manageProgressbarVisibility() }
    }

    /**
     * The first parameter is the preferences store despite its name. The checkbox state is saved
     * as is, so closing with the box unticked writes false and the popup keeps appearing.
     */
    private fun saveDontShowAgain(
        dialog: SharedPreferences,
        alertDialog: PopupWithCheckbox,
        dialogInterface: DialogInterface
    ) {
        // The value is written with apply(), which returns without waiting for it to reach disk.
        dialog.edit()?.putBoolean(
            "dont_show_again_old_email",
            alertDialog.isChecked
        )?.apply()
        dialogInterface.dismiss()
    }

    private fun isTransitTabEnabled(): Boolean {
        val sharedPrefManager = SharedPreferencesManager.getInstance()

        // Both the feature check and the "transit_tab_enabled" preference must be true; a missing
        // preference counts as false.
        return isTransitFeatureEnabled(
            flowbirdRepository.accountRepository, uiParams
        ) && sharedPrefManager.mAppPrefs.getBoolean(
            "transit_tab_enabled",
            false
        )
    }

    /**
     * Tracks the personal data update in both analytics event sets
     */
    private fun trackPersonalDataUpdate() {
        val ga_event_name = getString(R.string.stats_category_general_modification)
        val ga_event_action = getString(R.string.stats_action_adjust)
        val ga_event_category = getString(R.string.ga_category_my_profile_updated)
        // The three-argument call feeds one analytics event set and the two-argument call below
        // feeds the other, so each update is counted twice.
        trackEvent(ga_event_name, ga_event_action, ga_event_category)

        val fs_event_category = getString(R.string.firebase_analytics_categpry_user)
        val fs_event_name = getString(R.string.firebase_analytics_action_update_personal_data)
        trackEvent(fs_event_category, fs_event_name)
    }

    private fun updateCustomerEmail(email: String) {
        // Returns silently when no customer is loaded, so no request is made.
        val mpp = flowbirdRepository.accountRepository.currentCustomer ?: return

        // The local customer is changed before the server call and is not reverted if the call
        // fails.
        mpp.updateEmail(email)

        val checkEmailJob = lifecycleScope.launch {
            when (val response = BaseRepository.safeApiCall { Rest.updateEmailCustomer(mpp) }) {
                is HttpResult.Success -> {
                    // The server's copy replaces currentCustomer. Inside the lambdas below, mpp
                    // and email are shadowed: email is the stored login, not the parameter.
                    response.data?.let { mpp ->
                        flowbirdRepository.accountRepository.currentCustomer = mpp
                        //Update fingerprint password now email is changed
                        credentialsKeeper.getLogin()?.let { email ->
                            if (ParkeonUtils.isCorrectEmail(email)) {
                                // The stored login is replaced only when it is itself an email
                                // address, and the fingerprint password is cleared so it is not
                                // reused with the old login.
                                mpp.email?.let { newEmail ->
                                    credentialsKeeper.saveLogin(newEmail)
                                    credentialsKeeper.saveFingerprintPassword(null)
                                }
                            }
                        }
                        trackPersonalDataUpdate()
                    }
                }

                is HttpResult.Error -> onUnSuccessResponse(response.parkeonApiError)
            }
        }
        with(ProgressBarJobUtils) { checkEmailJob.manageProgressbarVisibility() }
    }

    init {
        // Yields false when there is no favourite country or its answer is null; otherwise both
        // the country and uiParams must allow reservations.
        reservationAvailable = NoTitleActivity.getUserFavouriteCountry(flowbirdRepository.accountRepository)?.isReservationAvailable()?.and(uiParams.isReservationEnabled) ?: false
    }
}
