/*
 * A list screen for choosing the city (park facility) whose events are shown. Facilities come from
 * the parkFacilityProvider of the host AuthenticatedActivity and are loaded once in onViewCreated,
 * so pull-to-refresh is turned off. Tapping a row saves the facility's full id, sends
 * ON_EVENT_CITY_CHANGED with its grabbed id number for BaseEventList to pick up, and then
 * navigates back.
 */
package group.flowbird.mpp.fragments.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.HeaderRecyclerViewBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class CityPickerForEventsFragment(
    override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<ParkFacility>() {

    override fun getHeaderStringResId() = R.string.city

    private val headerBinding: HeaderRecyclerViewBinding
        get() = binding as HeaderRecyclerViewBinding

    inner class CityPickerHolder(view: View) : ViewHolder(view) {
        private val title: MTextView = view.findViewById(2131364331)
        override fun updateUI(position: Int) {
            // Negative positions are skipped, and an index with no item leaves the row text
            // unchanged. A valid row shows the name and country separated by a space.
            if(position>=0) {
                adapter.getItemByIndex(position)?.let {
                    title.text = String.format("%s %s", it.name, it.country)
                }
            }
        }
        /**
         * The init block runs once per holder, so the colours are set when the holder is created,
         * not on each bind.
         */
        init {
            val chevron = view.findViewById<ImageView>(R.id.icon)
            title.applyTextColor(uiParams.black100)
            chevron.applyTintColorOnImageView(uiParams.black50)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return -1
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration {
        return RecyclerItemDecoration(
            itemDecorationPadding, 0F, resources.getDimension(R.dimen.category_corners), uiParams.black20)
    }


    override fun getOnClickAction(): (Int) -> Unit = { i ->
            adapter.getItemByIndex(i)?.let { parkFacility ->
                val id = ParkFacilityIdGrabber(parkFacility.id).grabParkFacilityIdNumber()
                context?.getParkeonSharedPreference()?.edit()?.putString("events_default_city_id", parkFacility.id)?.apply()
                // Tell the event lists that the default city changed
                NotificationCenter.notify(NotificationCenter.ON_EVENT_CITY_CHANGED, id)
                activity?.onBackPressed()
            }
        }

    /**
     * With a build-time facility, only the matching facility is listed. If none matches, the inner
     * let yields null and the elvis branch lists the facilities whose event reservation is active
     * instead. If the host or provider gives no list, the adapter is left untouched.
     */
    private fun loadFacilities() {
        (activity as AuthenticatedActivity?)?.parkFacilityProvider?.readParkFacilityList()?.let { parkFacilities ->
            BuildConfig.HARDCODED_PARK_FACILITY?.toInt()?.let { unique ->
                parkFacilities.find { ParkFacilityIdGrabber(it.id).grabParkFacilityIdNumber() == unique.toString() }?.let {
                    adapter.setItems(listOf(it))
                }
            } ?: run {
                adapter.setItems(parkFacilities.filter { it.isEventReservationActive == true })
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CityPickerHolder {
        return CityPickerHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_row, parent, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turned off because nothing here reloads the list after the first load.
        swipeRefresh?.let { it.isEnabled = false }
        val activity = activity
        if (activity is NoTitleActivity) {
            // The toolbar is only attached when the host is a NoTitleActivity.
            activity.setDefaultToolbar(headerBinding.toolbar.root)
        }
        loadFacilities()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HeaderRecyclerViewBinding {
        return HeaderRecyclerViewBinding.inflate(inflater, container, false)
    }
}
