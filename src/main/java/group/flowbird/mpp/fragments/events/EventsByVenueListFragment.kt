/*
 * Shows the events list for a single venue. It uses its own layout and points the inherited date
 * label and search bar at the event list nested inside that layout. After the base setup runs, it
 * installs this layout's toolbar and puts the venue name in the header.
 */
package group.flowbird.mpp.fragments.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.EventListByVenueFragmentBinding
import group.flowbird.mpp.databinding.HorizontalScrollMapListItemBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class EventsByVenueListFragment(override val trackScreenNameResId: Int? = null) : EventsListFragment() {

    /**
     * The cast holds because initViewBinding below inflates this binding type. The base
     * listBinding cast would throw here, which is why dateView and searchBar are overridden.
     */
    private val venueBinding: EventListByVenueFragmentBinding
        get() = binding as EventListByVenueFragmentBinding

    override val dateView: TextView
        get() = venueBinding.eventListFragment.date

    override val searchBar: HorizontalScrollMapListItemBinding
        get() = venueBinding.eventListFragment.horizontalScrollMapListItem

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return EventListByVenueFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is read once so the apply block below refers to the binding rather than to a member
        // of the activity.
        val binding = venueBinding
        (activity as NoTitleActivity?)?.apply {
            setDefaultToolbar(binding.toolbar.root)
        }

        // The title label is recoloured, its background removed and its text set to the venue
        // name.
        venueBinding.eventHeaderLabels.title.apply {
            applyTextColor(uiParams.black100)
            background = null
            text = venueName
        }
    }
}
