/*
 * A base class for paged event lists that holds the date, venue filter and park facility code used
 * to fetch events, while subclasses do the fetching. onCreate reads the venue arguments built by
 * createArguments, stamps the current time and resolves the facility code. A later
 * ON_EVENT_CITY_CHANGED notification resets the date and code and calls refreshData.
 * goToMapWithEvent hands an event to the home tab through NotificationCenter.
 */
package group.flowbird.mpp.fragments.events

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getParkeonSharedPreference
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.jvm.JvmStatic

abstract class BaseEventList : AbstractPagingRecyclerFragment<Event>() {
    protected lateinit var dateForEvents: OffsetDateTime
    protected var venueId: Int? = null
    protected var venueName: String? = null
    protected var parkFacilityCode: String? = null
    protected fun goToMapWithEvent(event: Event?) {
        // A null event sends nothing.
        event?.let {
            // Switch to the map tab showing this event
            NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(R.id.action_home, BaseParkingMapFragment.createArguments(it)))
        }
    }
    override fun getRecyclerBGColor(): Int? {
        return null
    }

    override fun getDiffUtilCallback(): DiffUtil.ItemCallback<Event> {
        return Event.diffUtilCallback
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // getInt returns 0 for a missing key, and createArguments leaves the key out for a
            // null venue. Here 0 becomes null, so a stored venue id of 0 is also read as no venue.
            venueId = bundle.getInt("venueId").let { if (it == 0) null else it }
            venueName = bundle.getString("venuNname", "")
        }

        dateForEvents = getCurrentTime(ZoneId.systemDefault())

        // A build-time facility takes priority. Otherwise the id that CityPickerForEventsFragment
        // saved under events_default_city_id is used, or an empty string if none was saved,
        // reduced to its number by ParkFacilityIdGrabber.
        parkFacilityCode = BuildConfig.HARDCODED_PARK_FACILITY?.toString()
            ?: ParkFacilityIdGrabber(
                context?.getParkeonSharedPreference()
                    ?.getString("events_default_city_id", "")
            ).grabParkFacilityIdNumber()
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        // The default city for events was changed
        if (id == NotificationCenter.ON_EVENT_CITY_CHANGED) {
            dateForEvents = getCurrentTime(ZoneId.systemDefault())
            // The payload is the grabbed id string sent by the city picker; a payload that is not
            // a String makes this cast throw.
            parkFacilityCode = obj as String?
            refreshData.invoke()
        }
    }

    companion object {
        @JvmStatic
        fun createArguments(venueId: Int?, venueName: String?): Bundle {
            return Bundle().apply {
                venueId?.let {
                    putInt("venueId", it)
                }
                // This key must match the one read in onCreate.
                putString("venuNname", venueName)
            }
        }
    }
}
