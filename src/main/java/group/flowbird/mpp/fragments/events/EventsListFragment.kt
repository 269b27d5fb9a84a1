/*
 * Shows a paged list of events for the parking facility, optionally limited to one venue, starting
 * from dateForEvents. onViewCreated links the search bar to EventsSearchFragment and the date
 * label to a DateTimePickerDialog. A picked time arrives through onNotification, which updates the
 * label and calls refreshData. initPagedListBuilder wraps an EventDataSourceFactory in a Listing
 * whose refresh re-feeds the factory with the current filter values. EventHolder renders each row
 * and groups rows by day, showing a date header only where the day changes from the previous item.
 */
package group.flowbird.mpp.fragments.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.EventListFragmentBinding
import group.flowbird.mpp.databinding.HorizontalScrollMapListItemBinding
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.events.paging.EventDataSourceFactory
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getFullDate
import group.flowbird.mpp.utils.getLongDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.getZone
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.utils.utcToZoned
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

open class EventsListFragment(private val screenNameResId: Int? = null) : BaseEventList() {

    /**
     * This is open so subclasses with a different layout can redirect it, because listBinding only
     * works when the binding is an EventListFragmentBinding.
     */
    protected open val dateView: TextView
        get() = listBinding.date

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? NoTitleActivity)?.apply activity@{
            searchBar.apply {
                icon.setImageDrawable(AppCompatResources.getDrawable(this@activity, R.drawable.ic_search)?.applyTintColorOnDrawable(uiParams.secondary100))
                titleDescription.text = getTranslatedString(R.string.events_search_title)

                titleDescription.applyTextColor(uiParams.black50)
                // The search screen gets the current venue id and name and replaces this fragment.
                root.setOnClickListener {
                    goToFragment(
                        EventsSearchFragment::class.java.canonicalName,
                        createArguments(venueId, venueName),
                        replace = true
                    )
                }
            }

            // The layout manager is attached only in the NoTitleActivity branch above.
            recyclerView.layoutManager = LinearLayoutManager(this)

            // The label shows dateForEvents in long form, and tapping it opens the picker on that
            // same value.
            dateView.apply {
                text = dateForEvents.getLongDate(context = this@activity)
                applyTextColor(uiParams.primary100)
                setOnClickListener {
                    showDateTimePicker(dateForEvents)
                }
            }
        }
    }

    protected open val searchBar: HorizontalScrollMapListItemBinding
        get() = listBinding.horizontalScrollMapListItem



    /**
     * The listBinding and dateView defaults rely on this binding type.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return EventListFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The label is updated before refreshData so the list and the shown date change together.
     */
    private fun applyStartDate(startDateTime: OffsetDateTime, context: Context) {
        dateView.text = startDateTime.getLongDate(context = context)
        refreshData()
    }


    /**
     * Nothing is returned here. This fragment reacts to a chosen time only through the
     * ON_DATE_TIME_PICKED case in onNotification.
     */
    private fun showDateTimePicker(currentTime: OffsetDateTime) {
        activity?.let {
            val dateTimePickerDialog = DateTimePickerDialog().apply {
                // The picker opens on the shown date.
                arguments = DateTimePickerDialog.getArguments(
                    DateTimePickerDialog.PickerArgs(
                        preselectedTime = currentTime
                    )
                )
            }
            // When the fragment has no activity, no dialog is shown.
            dateTimePickerDialog.show(it.supportFragmentManager, DateTimePickerDialog::class.java.name)
        }
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? =
        RecyclerItemDecoration(
            itemDecorationPadding,
            dividerHeight = resources.getDimension(R.dimen.divider_height),
            dividerColor = uiParams.black20
        )

    /**
     * networkState and initialLoad are switchMapped over vehicleLiveDataSource, so they follow
     * whichever data source the factory currently exposes. retry does nothing while no source has
     * been published. refresh passes the same parkFacilityCode, venueId and dateForEvents values,
     * read at call time, with null as the fourth argument.
     */
    override fun initPagedListBuilder(config: PagedList.Config): Listing<Event> {

        val vehicleDataSourceFactory = EventDataSourceFactory(
            parkFacilityCode,
            venueId,
            dateForEvents,
            null,
            CoroutineScope(Dispatchers.IO)
        )

        val pagedList: LiveData<PagedList<Event>> =
            LivePagedListBuilder(vehicleDataSourceFactory, config).build()

        return Listing(
            pagedList = pagedList,
            networkState = vehicleDataSourceFactory.vehicleLiveDataSource.switchMap { it.networkState },
            retry = { vehicleDataSourceFactory.vehicleLiveDataSource.value?.retryAllFailed() },
            refresh = {
                vehicleDataSourceFactory.setNewData(
                    parkFacilityCode,
                    venueId,
                    dateForEvents,
                    null
                )
            },
            initialLoad = vehicleDataSourceFactory.vehicleLiveDataSource.switchMap { it.initialLoad }
        )
    }

    /**
     * Every row uses item_event regardless of viewType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AbstractPagingRecyclerFragment<Event>.ViewHolder {
        return EventHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false))
    }

    inner class EventHolder(itemView: View) : ViewHolder(itemView) {

        private val itemContainer: LinearLayout = itemView.findViewById(R.id.item_container)
        private val evenTimeView: MTextView = itemView.findViewById(R.id.event_time)
        private val eventNameView: MTextView = itemView.findViewById(R.id.event_name)
        private val eventPlaceView: MTextView = itemView.findViewById(R.id.event_place)
        private val headerTextView: MTextView = itemView.findViewById(R.id.header_text)
        private val dateHeaderLayout: LinearLayout = itemView.findViewById(R.id.event_date_header)

        /**
         * Colours are applied once per holder rather than on every bind, because they don't depend
         * on the item.
         */
        init {
            val eventIconView: ImageView = itemView.findViewById(R.id.event_icon_icon)
            val divider: View = itemView.findViewById(R.id.divider)
            val separator: View = itemView.findViewById(R.id.separator)

            val uiParams = this@EventsListFragment.uiParams
            evenTimeView.applyTextColor(uiParams.black100)
            eventNameView.applyTextColor(uiParams.black100)
            eventPlaceView.applyTextColor(uiParams.black50)
            headerTextView.applyTextColor(uiParams.black50)
            eventIconView.applyTintColorOnImageView(uiParams.black50)

            divider.setBackgroundColor(uiParams.black20)
            separator.setBackgroundColor(uiParams.black20)
        }

        /**
         * A null item leaves the row exactly as it was last bound, including its click listener.
         */
        override fun updateUI(prevItem: Event?, item: Event?) {

            item?.let { event ->

                itemContainer.setOnClickListener {
                    goToMapWithEvent(event)
                }

                updateDate(prevItem, event)

                eventNameView.text = event.name
                // The venue name is shown only in the unfiltered list. When venueId is set, every
                // row would repeat the same venue.
                if (venueId == null) {
                    eventPlaceView.isVisible = true
                    eventPlaceView.text = event.venue.name
                } else {
                    eventPlaceView.isVisible = false
                }
            }
        }

        // Shows the event time and a date header only when the day differs from the previous item
        private fun updateDate(prevItem: Event?, item: Event) {

            // startTime is parsed and moved into the event's own timezone, so both the time and
            // the day header are local to the event. ZoneId.of throws for an unknown zone id.
            val itemZonedDate: OffsetDateTime? = item.startTime.getDateFromString()?.utcToOffset(ZoneId.of(item.timezone))
            // If the fragment is detached, this returns before any text is set, so the row keeps
            // its previous time and header.
            val context = activity ?: return

            evenTimeView.text = itemZonedDate?.getShortTime(context = context) ?: ""

            val currentHeader = itemZonedDate?.getFullDate(context = context)

            // The first item in the list always gets a header.
            if (prevItem == null) {
                dateHeaderLayout.isVisible = true
                headerTextView.text = currentHeader ?: ""
            } else {
                // Days are compared by their formatted full-date strings. For example, events at
                // 23:30 and 00:15 the next day in the same zone format differently, so a header
                // appears. Two unparseable start times both give null, so the header stays hidden.
                val prevZonedDate: OffsetDateTime? = prevItem.startTime.getDateFromString()?.utcToOffset(ZoneId.of(prevItem.timezone))
                val preHeader = prevZonedDate?.getFullDate(context = context)

                if (currentHeader == preHeader) {
                    dateHeaderLayout.isVisible = false
                } else {
                    dateHeaderLayout.isVisible = true
                    headerTextView.text = currentHeader ?: ""
                }
            }
        }

        /**
         * Returning null leaves taps to the itemContainer listener set in updateUI.
         */
        override fun getOnClickAction(): ((Event) -> Unit)? {
            return null
        }
    }

    /**
     * This cast holds only when initViewBinding is not overridden with a different binding type.
     */
    private val listBinding: EventListFragmentBinding
        get() = binding as EventListFragmentBinding


    /**
     * super runs first. Without an attached context, the notification is ignored.
     */
    override fun onNotification(id: Int, arg: Any?) {

        super.onNotification(id, arg)
        val context = context ?: return

        when (id) {
            NotificationCenter.ON_DATE_TIME_PICKED ->
                (arg as LocalDateTime?)?.let {
                    // The picked LocalDateTime goes through utcToZoned with the zone of the
                    // current dateForEvents, then becomes the OffsetDateTime passed to
                    // applyStartDate.
                    val zoneId = dateForEvents.getZone()
                    applyStartDate(it.utcToZoned(zoneId).toOffsetDateTime(), context)
                }
            else -> {
            }
        }
    }

    /**
     * This returns the value given to the constructor, null by default.
     */
    override val trackScreenNameResId: Int?
        get() = screenNameResId
}
