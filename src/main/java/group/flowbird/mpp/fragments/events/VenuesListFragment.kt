/*
 * Shows the venues of the selected park facility as a two-column grid, and tapping one opens
 * EventsByVenueListFragment for it. loadVenues resolves the facility id, fetches venues on
 * lifecycleScope through BaseRepository.safeApiCall, and then either fills the adapter or passes
 * the error to onUnSuccessResponse. Loading runs on view creation (only under a NoTitleActivity),
 * on swipe-to-refresh and on ON_EVENT_CITY_CHANGED, so the grid follows city changes made
 * elsewhere. VenuesHolder binds each row's image, name and an address line assembled from optional
 * parts.
 */
package group.flowbird.mpp.fragments.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ListFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.events.Venue
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import kotlinx.coroutines.launch

class VenuesListFragment(override val trackScreenNameResId: Int? = null) : AbstractRecyclerViewFragment<Venue>() {
    override fun getRecyclerBGColor(): Int? = null

    /**
     * Items that are missing or are not a Venue are ignored; otherwise the venue's id and name go
     * to the next screen through BaseEventList.createArguments.
     */
    override fun getOnClickAction(): (position: Int) -> Unit = { position: Int ->
            val venue = adapter.getItemByIndex(position) as? Venue
            venue?.let {
                screenManager?.goToFragment(EventsByVenueListFragment::class.java.canonicalName,
                    BaseEventList.createArguments(it.id, it.name), false)
            }
        }

    override fun getItemViewType(position: Int): Int {
        // All rows share one view type, and onCreateViewHolder ignores viewType anyway.
        return -1
    }

    override fun onNotification(viewId: Int, obj: Any?) {
        super.onNotification(viewId, obj)
        // reload when the selected park facility changes
        if (viewId == NotificationCenter.ON_EVENT_CITY_CHANGED) {
            loadVenues()
        }
    }

    private fun loadVenues() {
        setRefreshingState(true)
        // A build-time hardcoded facility takes precedence; otherwise the id stored by
        // EventsViewPagerFragment is passed through ParkeonUtils.getParkFacilityIdFromUrl before
        // use.
        val facilityId = BuildConfig.HARDCODED_PARK_FACILITY?.toString()
            ?: ParkeonUtils.getParkFacilityIdFromUrl(
                context?.getParkeonSharedPreference()
                    ?.getString("events_default_city_id", "")!!)
        lifecycleScope.launch {
            // The success branch stops the refresh indicator before handing the list to the
            // adapter; error handling is left entirely to onUnSuccessResponse.
            when (val result = BaseRepository.safeApiCall { Rest.getListOfVenues(facilityId) }) {
                is HttpResult.Success -> {
                    setRefreshingState(false)
                    adapter.setItems(result.data)
                }
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VenuesHolder {
        return VenuesHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_venue_item, parent, false))
    }

    private fun setRefreshingState(isRefreshing: Boolean) {
        // swipeRefresh is nullable, so this does nothing when there is no refresh layout.
        swipeRefresh?.let {
            it.isRefreshing = isRefreshing
        }
    }

    inner class VenuesHolder(itemView: View) : ViewHolder(itemView) {
        private val imageView: AppCompatImageView = itemView.findViewById(R.id.cityImage)
        private val titleView: MTextView = itemView.findViewById(R.id.title)
        private val subTitleView: MTextView = itemView.findViewById(R.id.subtitle)

        override fun updateUI(position: Int) {
            // Negative positions, such as a holder not bound to any item, leave the row untouched.
            if( position >= 0) {
                val venue: Venue? = adapter.getItemByIndex(position) as? Venue
                // Binding stops when the fragment is detached and activity is null.
                val activity = activity as AbstractActivity? ?: return

                venue?.let {
                    // set the image
                    it.image?.let { image ->
                        Glide.with(activity).load(image)
                            .placeholder(NoTitleActivity.getImagePlaceholder(activity, uiParams.primary100))
                            .fitCenter()
                            .into(imageView)
                    } ?: kotlin.run {
                        // The fallback drawable is set explicitly because a recycled holder would
                        // otherwise keep the previous venue's image.
                        imageView.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.bg_shape_rectangle_corners))
                    }

                    // set the name
                    titleView.text = it.name

                    // set the description
                    val description = StringBuilder()
                    // Parts are joined with ", " only between non-empty pieces, and the postal
                    // code is attached only after a region. For example, address "1 Main St", no
                    // city, region "ARA", postal "69001" and country "France" give "1 Main St, ARA
                    // 69001, France".
                    if (!it.address.isNullOrEmpty()) {
                        description.append(it.address)
                    }
                    if (!it.city.isNullOrEmpty()) {
                        if (description.isNotEmpty()) {
                            description.append(", ")
                        }
                        description.append(it.city)
                    }
                    if (!it.region.isNullOrEmpty()) {
                        if (description.isNotEmpty()) {
                            description.append(", ")
                        }
                        description.append(it.region)
                        if (!it.postalCode.isNullOrEmpty()) {
                            description.append(" ${it.postalCode}")
                        }
                    }
                    if (!it.country.isNullOrEmpty()) {
                        if (description.isNotEmpty()) {
                            description.append(", ")
                        }
                        description.append(it.country)
                    }

                    subTitleView.text = description.toString()
                }
            }
        }

        /**
         * Colours are applied once when each holder is created, not on every bind.
         */
        init {
            titleView.applyTextColor(uiParams.black100)
            subTitleView.applyTextColor(uiParams.black50)
        }
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        // No decoration is used; the spacing comes from the padding set in onViewCreated.
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh?.setOnRefreshListener { loadVenues() }
        val act = activity
        if (act is NoTitleActivity) {
            val spacing = act.resources.getDimensionPixelSize(R.dimen.button_margin_padding)
            // Padding is applied on the sides and bottom only, and clipToPadding false lets items
            // scroll through the padded area instead of being cut at it.
            recyclerView.setPadding(spacing, 0, spacing, spacing)
            recyclerView.clipToPadding = false
            // The grid has two columns, and the first load happens only here, after the layout
            // manager is in place.
            recyclerView.layoutManager = GridLayoutManager(act, 2)
            loadVenues()
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ListFragmentBinding {
        return ListFragmentBinding.inflate(inflater, container, false)
    }
}
