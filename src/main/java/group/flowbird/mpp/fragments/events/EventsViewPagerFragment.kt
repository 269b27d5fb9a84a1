/*
 * Hosts a venue tab and an event tab in the pager provided by BaseViewPagerFragment, plus a
 * clickable title label naming the chosen event city. The chosen city id lives in shared
 * preferences under "events_default_city_id", the same key VenuesListFragment reads to decide
 * which venues to load. On view creation and on each ON_EVENT_CITY_CHANGED notification,
 * updateLabels looks up that id in the activity's facility list. If it finds no facility with
 * active event reservation, it stores the first active one and opens the city picker. Labels are
 * only handled when the host is a NoTitleActivity, and the label row is hidden when the build
 * hardcodes a facility.
 */
package group.flowbird.mpp.fragments.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.EventsViewPagerBinding
import group.flowbird.mpp.fragments.BaseViewPagerFragment
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyOutlinedTheme
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class EventsViewPagerFragment(override val trackScreenNameResId: Int? = null) : BaseViewPagerFragment() {
    private val viewPagerBinding: EventsViewPagerBinding
        get() = binding as EventsViewPagerBinding

    /**
     * Tab order follows list order, venues first, and each Int is the string resource naming its
     * tab; new fragment instances are built on every call.
     */
    override fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>> {
        return arrayListOf(
                Pair(VenuesListFragment(), R.string.venues_tab),
                Pair(EventsListFragment(), R.string.event_list_tab))
    }

    override fun onTabSelected(position: Int) {
        // do nothing
    }

    override fun onNotification(viewId: Int, obj: Any?) {
        super.onNotification(viewId, obj)
        when (viewId) {
            // refresh the city label
            NotificationCenter.ON_EVENT_CITY_CHANGED -> {
                activity?.let {
                    if (it is NoTitleActivity) {
                        updateLabels(it)
                    }
                }
            }
        }
    }

    /**
     * Kept in shared preferences, not a field, so VenuesListFragment sees the same value; while
     * detached the getter yields null and the setter writes nothing.
     */
    private var defaultCityId: String?
        get() {
            return context?.getParkeonSharedPreference()?.getString("events_default_city_id", "")
        }
        set(value) {
            context?.getParkeonSharedPreference()?.edit()
                    ?.putString("events_default_city_id", value)
                    ?.apply()
        }

    private fun updateLabels(activity: AbstractActivity) {
        val labels = viewPagerBinding.labelsParent
        if (BuildConfig.HARDCODED_PARK_FACILITY == null) {
            labels.root.visibility = View.VISIBLE
            val parkFacilityList = activity.parkFacilityProvider.readParkFacilityList()
            // An unset or stale id matches nothing and falls to the else branch. For example, with
            // a stored id of "12" and facilities "7" and "12", facility 12 is shown only if its
            // isEventReservationActive is true, otherwise it is replaced.
            val cityPickerEnabled = parkFacilityList.find { defaultCityId == it.id }
            if (cityPickerEnabled?.isEventReservationActive == true) {
                labels.title.text = cityPickerEnabled.name
                labels.title.setOnClickListener { goToCityPicker(activity, it) }
                labels.title.applyTextColor(uiParams.primary100)
            } else {
                selectFirstEventFacility(parkFacilityList)
            }
        } else {
            labels.root.visibility = View.GONE
        }
    }

    private fun selectFirstEventFacility(parkFacilityList: List<ParkFacility>) {
        // When no facility has active event reservation, facility is null, so the title is cleared
        // and a null id is stored, yet the picker still opens.
        val facility = parkFacilityList.find { it.isEventReservationActive == true }
        viewPagerBinding.labelsParent.title.text = facility?.name
        defaultCityId = facility?.id
        // Uses screenManager, while the title's click handler navigates through
        // activity.goToFragment; both pass no arguments and false.
        screenManager?.goToFragment(CityPickerForEventsFragment::class.java.canonicalName, null, false)
    }

    private fun goToCityPicker(activity: AbstractActivity, view: View) {
        activity.goToFragment(CityPickerForEventsFragment::class.java.canonicalName, null, false)
    }

    override fun updateOptionMenu(menu: Menu) {
    }

    /**
     * The tab theme and labels need a NoTitleActivity host; other hosts get neither.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity is NoTitleActivity) {
            tabLayout.applyOutlinedTheme(activity, uiParams.secondary100)
            updateLabels(activity)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): EventsViewPagerBinding {
        return EventsViewPagerBinding.inflate(inflater, container, false)
    }
}
