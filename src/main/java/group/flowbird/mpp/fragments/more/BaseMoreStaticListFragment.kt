/*
 * Builds the rows of the "More" screen as a list of StaticListItemModel entries, each with an
 * icon, a label and a click action. Which rows appear depends on uiParams flags, on the given
 * Country's links and texts, and on the current customer's favourite deployment country;
 * subclasses add their own rows through getAppSpecificItems. Most actions log an analytics event
 * through onTrackEvent and then open a web page, another fragment or the app store. The fragment
 * also removes every options-menu entry for this screen.
 */
package group.flowbird.mpp.fragments.more

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.core.os.bundleOf
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.views.Popup

abstract class BaseMoreStaticListFragment : WebViewStaticListFragment() {

    override val trackScreenNameResId: Int
        get() = R.string.screen_name_more

    override fun getHeaderStringResId(): Int {
        return 0
    }

    protected fun onInfoClick() {
    }

    /**
     * Rows are added in a fixed order: news, the subclass rows, tutorial, then either transport
     * services and legal references (two-step mode) or terms and privacy, and finally rate app.
     * When the activity is null or no customer is logged in, the list comes back empty.
     */
    override fun initList(country: Country?): ArrayList<ListItemModel> {
        val itemList = ArrayList<ListItemModel>()
        val act = activity as AbstractActivity?
        if (act != null) {
            val customer = flowbirdRepository.accountRepository.currentCustomer
            if (customer != null) {
                // Used only to decide whether the privacy row appears, so it comes from the
                // customer's favourite country rather than from the country parameter.
                val currentFavouriteCountry =
                    TrademarkSingleton.getDeploymentCountry(customer.favouriteCountryCode)

                if (uiParams.isNewsDisplayEnabled) {
                    itemList.add(StaticListItemModel(
                        R.drawable.ic_newspaper,
                        R.string.more_news,
                        action = {
                            onTrackEvent(getString(R.string.analytics_tag_param_news))
                            openNews(country)
                        },
                        iconColor = uiParams.primaryIcon100,
                        isLeadToOtherScreen = true
                    ))
                }

                // Subclass rows always come directly after the news row and before the tutorial
                // row.
                itemList.addAll(getAppSpecificItems(country))

                if (uiParams.isTutorialEnabled) {
                    itemList.add(StaticListItemModel(
                        R.drawable.ic_tuto_icon,
                        R.string.more_tuto,
                        action = {
                            onTrackEvent(getString(R.string.analytics_tag_param_how_it_works))
                            // Switch to the home tab and ask it to show the tutorial
                            NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV,
                                    NoTitleActivity.BottomNavData(R.id.action_home, Bundle().apply {
                                        putBoolean("is_show_tutorial_arg", true)
                                    }))
                        },
                        iconColor = uiParams.primaryIcon100
                    ))
                }

                if (uiParams.isLegalInformationTwoStepsEnabled) {
                    // The transport services row appears if the country has at least one of the
                    // three service entries.
                    if (country?.bayCruisesFerry.isNotNullOrEmpty()
                        || country?.ecatBusService.isNotNullOrEmpty()
                        || country?.birdScooter.isNotNullOrEmpty()
                    ) {
                        itemList.add(StaticListItemModel(
                            R.drawable.ic_find,
                            R.string.more_transport_services,
                            action = {
                                screenManager?.goToFragment(TransitServicesListFragment::class.java.canonicalName)
                            },
                            iconColor = uiParams.primaryIcon100,
                            isLeadToOtherScreen = true
                        ))
                    }

                    // The legal references row appears when at least one of the privacy policy or
                    // terms texts is non-blank.
                    if (hasNoLegalTexts(country).not()) {
                        itemList.add(StaticListItemModel(
                            R.drawable.ic_legal_references,
                            R.string.more_legal_references,
                            action = {
                                onTrackEvent(getString(R.string.analytics_tag_param_legal))
                                openLegalReferences()
                            },
                            iconColor = uiParams.primaryIcon100,
                            isLeadToOtherScreen = true
                        ))
                    }
                } else {
                    // The terms row appears only when getEulaUrl returns a URL for this country.
                    getEulaUrl(country)?.let {
                        itemList.add(StaticListItemModel(
                            R.drawable.ic_terms_and_conditions,
                            R.string.terms_and_contidions,
                            action = {
                                onUrlClick(it)
                            },
                            iconColor = uiParams.primaryIcon100,
                            isLeadToOtherScreen = true
                        ))
                    }
                    val privacyUrl = getPrivacyUrl(country)
                    // The privacy row needs three things: the favourite country has data privacy
                    // active, a privacy URL exists, and the fragment is still attached to a
                    // context. If any is missing, the row is left out.
                    if (currentFavouriteCountry?.dataPrivacyActive == true) {
                        privacyUrl?.let {
                            context?.let { mContext ->
                                val onClickAction: () -> Unit = {
                                    NavigationUtils.startDownloadPdfByUrl(act, it)
                                }
                                // Without analytics, the URL opens through the plain web-view
                                // listener. With analytics, the trackable listener is used, and a
                                // link found to be a PDF is downloaded through onClickAction
                                // instead.
                                val listener: (() -> Unit) = if (uiParams.isAppAnalyticsEnabled.not()) {
                                    { OnWebViewItemClickListener.Builder(mContext).setUrl(it).build().onClick() }
                                } else {
                                    {
                                        TrackableWebViewClickListener(
                                            mContext,
                                            R.string.more_privacy_policy,
                                            it,
                                            pdfDetectedBehavior = onClickAction
                                        ).onClick()
                                    }
                                }
                                itemList.add(StaticListItemModel(
                                    R.drawable.ic_privacy_policy,
                                    R.string.settings_privacy_policy,
                                    action = listener,
                                    iconColor = uiParams.primaryIcon100,
                                    isLeadToOtherScreen = true
                                ))
                            }
                        }
                    }

                }

                // The rate-app row is added for every logged-in customer, whatever the flags are.
                itemList.add(StaticListItemModel(
                    R.drawable.ic_rate_app,
                    R.string.rate_app,
                    action = {
                        onTrackEvent(getString(R.string.analytics_tag_param_rate_us))
                        rateApp()
                    },
                    iconColor = uiParams.primaryIcon100,
                    isLeadToOtherScreen = true
                ))
            }
        }

        return itemList
    }

    /**
     * Subclasses return the rows specific to their app; an empty list adds nothing between the
     * news and tutorial rows.
     */
    abstract fun getAppSpecificItems(country: Country?): ArrayList<StaticListItemModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu below is called for this fragment at all.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        //We remove any option menu.
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super also removes any entries that the superclass inflated.
        menu.clear()
    }

    protected fun onTrackEvent(nameOfParameter: String) {
        // Every event from this screen uses the same category resource and puts the tapped row's
        // name into the bundle under the page-name key.
        trackEvent(getString(2131951971), bundleOf(Pair(getString(R.string.analytics_page_name), nameOfParameter)))
    }

    protected fun onTutorialClick() {
        // The onboarding activity starts only when onboarding and occupancy are both enabled in
        // uiParams and the favourite country allows occupancy.
        if (uiParams.isOnboardingEnabled && uiParams.isOccupancyEnabled && isOccupancyEnabledForFavouriteCountry()) {
            startActivity(OnboardingActivity::class.java)
        }
    }

    private fun isOccupancyEnabledForFavouriteCountry(): Boolean {
        //If the favourite country is enabled for Occupancy
        val favouriteCountryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
        val currentFavouriteCountry = TrademarkSingleton.getDeploymentCountry(favouriteCountryCode)
        val deploymentCountry = currentFavouriteCountry?.let { deployment ->
            TrademarkSingleton.getTrademark()?.getDeploymentCountry(deployment.countryCode)
        }
        // If the favourite country code or either deployment lookup gives null, occupancy counts
        // as enabled.
        return deploymentCountry?.isOccupancyEnabled ?: true
    }

    /**
     * True only when both texts are null or blank; for example, a country with terms but no
     * privacy text gives false.
     */
    private fun hasNoLegalTexts(country: Country?) =
        country?.personalDataPolicy.isNullOrBlank() && country?.termAndConditions.isNullOrBlank()

    private fun rateApp() {
        activity?.let { activity ->
            val catName = getString(2131953095)
            val eventName = getString(2131953072)
            trackEvent(catName, eventName)

            // removeSuffix drops a trailing ".prod" if the id has one, so the market link targets
            // the id without it.
            val appId = "group.flowbird.mpp".removeSuffix(".prod")
            val playStoreMarketUri = Uri.parse("market://details?id=$appId")
            val appMarketIntent = Intent(Intent.ACTION_VIEW, playStoreMarketUri)
            // ActivityNotFoundException is thrown when no app on the device can handle the market
            // URI; a popup is shown instead of crashing.
            try {
                startActivity(appMarketIntent)
            } catch (e: ActivityNotFoundException) {
                val popup = Popup(activity, uiParams)
                popup.setMessage(R.string.dialog_store_navigation_error_message)
                popup.setCancelable(true)
                popup.setNegativeButton(android.R.string.ok)
                // Skips showing the dialog when the activity is already finishing, since its
                // window may no longer be able to host a dialog.
                if (!activity.isFinishing) {
                    popup.show()
                }
            }
        }
    }


    private fun openLegalReferences() {
        trackEvent(getString(2131953095), getString(2131953063))
        // Navigates by the fragment's canonical class name; nothing happens if screenManager is
        // null.
        screenManager?.goToFragment(LegalReferencesListFragment::class.java.canonicalName)
    }

    private fun openNews(country: Country?) {
        context?.let { mContext ->
            if (country?.news.isNotNullOrBlank()) {
                // The non-blank check above ensures that toString gets the actual URL and not a
                // null.
                startWebViewActivity(mContext, country?.news.toString())
            }
        }
    }
}
