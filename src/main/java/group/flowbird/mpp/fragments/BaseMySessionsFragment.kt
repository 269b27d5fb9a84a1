/*
 * Base screen showing parking entries as tabs for history, active parking and, when enabled,
 * upcoming arrivals. The tab that opens comes from the arguments made by createArguments, or from
 * whether any parking sessions exist. Later notifications switch tabs, and widget action arguments
 * are passed on to the active parking page. The options menu is rebuilt for the current tab, and
 * the tab bar colors and background come from uiParams.
 */
package group.flowbird.mpp.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.MySessionsFragmentBinding
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStateTextColorOnTabCustomViews
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.widget.FlowbirdWidget

abstract class BaseMySessionsFragment: BaseViewPagerFragment() {

    /**
     * Read once when the fragment is constructed; getTabsBGColor returns it unless a subclass
     * overrides that method.
     */
    private val navigationBarTintColor = uiParams.navigationBarTintColor

    /**
     * Each call creates new fragment instances, paired with string resource ids, in the order
     * history, active parking, then optionally upcoming. For each widget action key found in this
     * fragment's arguments, the active parking page's arguments are replaced by a one-entry
     * bundle, so only the last key found is kept.
     */
    override fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>> = arrayListOf<Pair<Fragment, Int>>(
            HistoryListFragment() to R.string.history,
            ActiveParkingListFragment().apply {
                // Forward widget action arguments of this fragment to the active parking page
                FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET.forEach { key ->
                    this@BaseMySessionsFragment.arguments?.getString(key)?.let { value -> arguments = bundleOf(key to value) }
                }
            } to R.string.active_parking
        ).apply {
            // The cast requires the host to be a MainActivity or null; while the fragment is
            // detached, only the uiParams flag can add the upcoming page.
            if ((activity as MainActivity?)?.isReservationAvailable == true || uiParams.isUpcomingSectionVisibilityEnabled) {
                add(UpcomingArriveListFragment() to R.string.upcoming)
            }
        }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MySessionsFragmentBinding.inflate(inflater, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_export, menu)
        menu.findItem(R.id.exportPdf)?.icon?.applyTintColorOnDrawable(uiParams.navBarActionColor)
        menu.findItem(R.id.action_filter)?.icon?.applyTintColorOnDrawable(uiParams.navBarActionColor)
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            NotificationCenter.ON_SELECT_BOTTOM_NAV -> {
                (obj as NoTitleActivity.BottomNavData?)?.let {
                    // The first widget action key present in the navigation arguments, or null
                    // when there is none.
                    val actionsKey =
                        FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET.firstOrNull { key ->
                            it.args?.containsKey(key) == true
                        }
                    // The pager moves only when the ongoing item is chosen with a widget action;
                    // the active parking tab is then selected and receives the whole argument
                    // bundle.
                    if (it.bottomNavId == R.id.action_ongoings && actionsKey != null) {
                        for (i in 0 until tabAdapter.itemCount)
                            // The comparison uses the exact class by canonical name, so a subclass
                            // page would not match.
                            if (tabAdapter.pages[i].first.javaClass.canonicalName == ActiveParkingListFragment::class.java.canonicalName) {
                                tabLayout.getTabAt(i)?.select()
                                tabAdapter.pages[i].first.arguments = it.args
                                break
                            }

                        // Sent even when no active parking tab was found.
                        NotificationCenter.notify(NotificationCenter.ON_TICKET_EXTENDED)
                    }
                }
            }
            // Cancelling a reservation or stopping a ticket brings the history tab to the front.
            NotificationCenter.ON_RESERVATION_CANCELED, NotificationCenter.ON_TICKET_STOPPED ->
                for (i in 0 until tabAdapter.itemCount)
                    if (tabAdapter.pages[i].first.javaClass.canonicalName == HistoryListFragment::class.java.canonicalName) {
                        tabLayout.getTabAt(i)?.select()
                        break
                    }
            else -> return
        }
    }

    /**
     * The menu is refreshed for the current page before the base class handles it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        updateOptionMenu(menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The index comes from a fresh page list, so it relies on getPagesWithNames keeping the
        // order of the shown pages. Arguments naming HistoryListFragment give 0; with no argument
        // and no sessions there is no match, which gives -1, getTabAt(-1) returns null, and no tab
        // is selected.
        val activeIndex = getPagesWithNames().indexOfFirst { (f, _) ->
            val canonicalName =
                arguments?.getString("selected_my_sessions_page_canonical_name", null)
                    ?: if (!flowbirdRepository.accountRepository.parkingSessions?.listOfResponses.isNullOrEmpty())
                        ActiveParkingListFragment::class.java.canonicalName else null
            canonicalName?.let { f.javaClass.canonicalName == it } ?: false
        }
        tabLayout.getTabAt(activeIndex)?.select()

        tabLayout.applyColorOnTabLayout(
            uiParams.tabTextColor,
            uiParams.tabSelectedTextColor,
            uiParams.tabSelectedTextColor
        )
        // The context check only skips this step while the fragment is detached; the lambda itself
        // never uses the context.
        if (context?.let {
                MigrationUtils.isPostPaymentCountry(
                    uiParams,
                    flowbirdRepository
                )
            } == true)
            tabLayout.applyStateTextColorOnTabCustomViews(
                uiParams.tabSelectedTextColor,
                uiParams.tabTextColor
            )

        // Uses a gradient of the two nav bar colors when enabled, otherwise a solid color from
        // getTabsBGColor.
        tabLayout.background = if (uiParams.navBarGradientEnabled)
            UiParamsSetter.getLinearGradientDrawable(
                uiParams.navBarGradientFirstColor,
                uiParams.navBarGradientSecondColor
            )
        else
            ColorDrawable(getTabsBGColor())
    }

    protected open fun getTabsBGColor() = navigationBarTintColor

    /**
     * Every item is hidden first, so only the history page shows the filter action and, when PDF
     * export is enabled, the export action; other pages end with an empty menu.
     */
    override fun updateOptionMenu(menu: Menu) {
        for (i in 0 until menu.size())
            menu.getItem(i).isVisible = false

        when (tabAdapter.pages[viewPager.currentItem].first) {
            is HistoryListFragment -> {
                menu.findItem(R.id.exportPdf)?.setVisible(uiParams.isPDFExportEnabled)
                menu.findItem(R.id.action_filter)?.setVisible(true)
            }
        }
    }

    companion object {
        /**
         * Builds the bundle read in onViewCreated; pnd is stored under pndKey only when both are
         * non-null.
         */
        @JvmStatic
        fun createArguments(pageCanonicalName: String?, pnd: String? = null, pndKey: String? = null) =
            bundleOf("selected_my_sessions_page_canonical_name" to pageCanonicalName).apply {
                pnd?.let { pndKey?.let { key -> putString(key, pnd) } }
            }
    }

}
