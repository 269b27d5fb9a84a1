/*
 * Shows a list of recently chosen events while the search field is empty, and switches to a paged,
 * name-filtered event search once the user types. Typing feeds afterTextChanged, which hides the
 * history and calls launchSearch. launchSearch waits in a cancellable coroutine, then reloads
 * paged results built by initPagedListBuilder. Tapping a result stamps it with the current time
 * and upserts it into eventRepository, whose recent-search list is observed in initHistory and
 * written back to the screen. The text watcher exists only between onStart and onStop, and any
 * pending search job is cancelled in onStop.
 */
package group.flowbird.mpp.fragments.events

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SearchFragmentBinding
import group.flowbird.mpp.db.EventRepository
import group.flowbird.mpp.fragments.SearchParamSetter
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.events.paging.EventDataSourceFactory
import group.flowbird.mpp.fragments.events.paging.EventPagedDataSource
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The optional screen id is only handed back through trackScreenNameResId.
 */
class EventsSearchFragment(private val trackScreenNameId: Int? = null) : BaseEventList() {
    /**
     * Created in onStart and removed in onStop, so it must be assigned before onStop reads it.
     */
    private lateinit var textWatcher: TextWatcher
    /**
     * The cast holds because initViewBinding always inflates a SearchFragmentBinding.
     */
    private val searchBinding: SearchFragmentBinding
        get() = binding as SearchFragmentBinding
    /**
     * The pending debounced search. Each launchSearch cancels it first, so only the latest text is
     * searched.
     */
    private var searchJob: Job? = null
    /**
     * The repository's historyList acts as a cache shared by the initHistory observer and
     * refreshHistoryView.
     */
    private val eventRepository: EventRepository = flowbirdDBRepository.eventRepo
    override val trackScreenNameResId: Int? get() {
        return trackScreenNameId
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchFragmentBinding {
        return SearchFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Only history is observed at first. The base class's initObserver runs later, inside
     * launchSearch.
     */
    override fun initObserver() {
        initHistory()
    }

    /**
     * Logs the error, drops the subscription and observes the history again so the screen falls
     * back to recent events.
     */
    private fun handleSearchError(t: Throwable, disposable: Disposable?) {
        Log.e(EventsSearchFragment::class.java.canonicalName, t.message, t)
        disposable?.dispose()
        initHistory()
    }

    /**
     * The previous job is cancelled even when the new query is too short. A short edit therefore
     * still stops an older search.
     */
    private fun launchSearch(query: String, isWithDelay: Boolean) {
        searchJob?.cancel()
        // \W removes every non-word character before counting. "a!" leaves 1 character and does
        // not search, while "ab" leaves 2 and does.
        if (query.replace("\\W".toRegex(), "").length > 1) {
            searchJob = CoroutineScope(Dispatchers.Main).launch {
                // Typing waits 1500 ms so quick keystrokes collapse into one search. The keyboard
                // search action passes false and runs at once.
                if (isWithDelay) delay(1500L)
                refreshData()
                super.initObserver()
            }
        }
    }

    fun saveRecentEvent(event: Event) {
        var disposable: Disposable? = null
        // The timestamp in milliseconds is what later makes updateUI choose the frame icon over
        // the cross.
        event.timeStamp = Calendar.getInstance().timeInMillis
        // upsert may return null, and then nothing is subscribed. Work runs on the single
        // scheduler and results are delivered on the main thread.
        disposable = eventRepository.upsert(event)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.single())
            ?.subscribe(
                { disposable?.dispose() },
                { e -> handleSearchError(e, disposable) }
            )
    }

    private fun refreshHistoryView() {
        // Submitting null first clears the adapter before the cached history is shown again.
        showHistoryList(null)
        // The "recent searches" label shows only when the cached history has at least one item.
        updateRecentVisibility(!eventRepository.historyList.isNullOrEmpty())
        showHistoryList(eventRepository.historyList)
    }

    private fun showHistoryList(list: PagedList<Event>?) {
        // The divider is hidden for both a null list and an empty list.
        searchBinding.divider.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        pagingAdapter.submitList(list)
    }

    private fun initHistory() {
        // Pages of 20 with a prefetch distance of 10 and no placeholders. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        LivePagedListBuilder(
            eventRepository.listOfRecentSearches,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(10)
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .build()
        ).build().observe(viewLifecycleOwner, {
            eventRepository.historyList = it
            refreshHistoryView()
        })
    }

    private fun updateClearButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the field does not
        // shift.
        searchBinding.clearSearchButton.visibility =
            if (searchBinding.searchField.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun updateNoResultsView(isVisible: Boolean) {
        searchBinding.noResultForRequest.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            // The message is rebuilt even when hidden. It quotes the current text, for example the
            // translated string followed by "ab" in quotes.
            text = getTranslatedString(R.string.no_result_for_search) + " " + "\"${searchBinding.searchField.text}\""
        }
        searchBinding.noResultText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun updateRecentVisibility(isVisible: Boolean) {
        searchBinding.recentSearchesLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Supplies the header and empty-state strings for this screen to the shared binding and
        // uiParams.
        SearchParamSetter(
            R.string.upcoming_events_header,
            R.string.no_upcoming_events_message,
            R.string.no_events_found_short,
            fontManager
        ).setParams(binding, uiParams)
        searchBinding.searchField.setOnEditorActionListener { _, actionId, _->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard search action searches immediately, but only for non-empty text.
                // launchSearch still applies its two-character rule.
                searchBinding.searchField.text?.toString()?.apply {
                    if (isNotEmpty()) launchSearch(this, false)
                }
                hideSoftKeyboard()
                // Returning true consumes the search action; any other action is left to the
                // default handling.
                true
            } else false
        }
        searchBinding.clearSearchButton.setOnClickListener {
            // Clearing the text fires the watcher with empty text, which restores the history
            // list.
            searchBinding.searchField.setText("")
            updateNoResultsView(false)
        }
        updateClearButton()
        searchBinding.searchField.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        // Attaching the watcher here and detaching it in onStop means text changes while stopped
        // start no searches.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit hides the stale "no results" message for the previous query.
                updateNoResultsView(false)
                updateClearButton()
            }

            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.apply {
                    // Empty text brings back the history. Otherwise the history is hidden and a
                    // delayed search is scheduled.
                    if (isEmpty()) {
                        refreshHistoryView()
                    } else {
                        showHistoryList(null)
                        updateRecentVisibility(false)
                        launchSearch(this, true)
                    }

                }
            }
        }
        searchBinding.searchField.addTextChangedListener(textWatcher)
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here stops a delayed search from firing after the fragment has stopped.
        searchJob?.cancel()
        searchBinding.searchField.removeTextChangedListener(textWatcher)
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Clearing after the super call removes every options-menu item from this screen.
        menu.clear()
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return RecyclerItemDecoration(
            marginBottom = resources.getDimension(R.dimen.space_8x),
            dividerColor = uiParams.black20
        )
    }

    override fun initPagedListBuilder(pagingConfig: PagedList.Config): Listing<Event> {
        // The name filter starts as null. The real filter is supplied later by refresh from the
        // search field text.
        val sourceFactory = EventDataSourceFactory(
            parkFacilityCode,
            venueId,
            dateForEvents,
            null,
            CoroutineScope(Dispatchers.IO)
        )
        val pagedList: LiveData<PagedList<Event>> =
            LivePagedListBuilder(sourceFactory, pagingConfig)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<Event>() {
                    // isAdded guards against callbacks that arrive after the fragment is detached.
                    // With no rows, the "no results" text is shown together with the history.
                    override fun onZeroItemsLoaded() {
                        if (isAdded && !pagingAdapter.hasExtraRow()) {
                            updateNoResultsView(true)
                            refreshHistoryView()
                        }
                        super.onZeroItemsLoaded()
                    }

                    // A first result hides the recent label and shows the divider above the
                    // results.
                    override fun onItemAtFrontLoaded(itemAtFront: Event) {
                        if (isAdded) {
                            updateRecentVisibility(false)
                            searchBinding.divider.visibility = View.VISIBLE
                        }
                        super.onItemAtFrontLoaded(itemAtFront)
                    }
                })
                .build()
        // switchMap re-points these streams whenever the factory publishes a new data source.
        val networkState = sourceFactory.vehicleLiveDataSource.switchMap(EventPagedDataSource::networkState)
        val initLoad = sourceFactory.vehicleLiveDataSource.switchMap(EventPagedDataSource::initialLoad)
        // Clears the visible list, then passes the current text to the factory as the name filter.
        val refresh: () -> Unit = {
            showHistoryList(null)
            sourceFactory.setNewData(
                parkFacilityId = parkFacilityCode,
                venueId = venueId,
                date = dateForEvents,
                nameFilter = searchBinding.searchField.text.toString()
            )
        }
        // Retries on the current data source, and does nothing when none has been created yet.
        val retry: () -> Unit = { sourceFactory.vehicleLiveDataSource.value?.retryAllFailed() }
        return Listing(
            pagedList,
            networkState,
            initLoad,
            refresh,
            retry
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return EventViewHolder(layoutInflater.inflate(R.layout.vehicle_list_item, parent, false))
    }

    private inner class EventViewHolder(itemView: View) :
        AbstractPagingRecyclerFragment<Event>.ViewHolder(itemView) {

        private val iconView: AppCompatImageView = itemView.findViewById(R.id.iconImageView)
        private val eventNameView: TextView = itemView.findViewById(R.id.vehicleTitleTextView)
        private val eventPlaceView: TextView = itemView.findViewById(R.id.expireNameTextView)

        /**
         * A null event is ignored. Otherwise the event is first saved as recent and then shown on
         * the map.
         */
        private val clickAction = { event: Event? ->
            event?.apply {
                saveRecentEvent(this)
                goToMapWithEvent(this)
            }
            Unit
        }

        /**
         * Colors come from uiParams and are applied once, when the holder is created.
         */
        init {
            eventNameView.applyTextColor(uiParams.black100)
            eventPlaceView.applyTextColor(uiParams.black50)
            iconView.setColorFilter(uiParams.black50, PorterDuff.Mode.SRC_ATOP)
        }

        override fun updateUI(prevItem: Event?, item: Event?) {
            item?.apply {
                // A null or zero timestamp gets the cross icon. Events saved through
                // saveRecentEvent carry a non-zero time and get the frame icon.
                if (item.timeStamp == null || item.timeStamp == 0L) iconView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        itemView.context,
                        R.drawable.cross
                    )
                )
                else iconView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        itemView.context,
                        R.drawable.frame
                    )
                )
                eventNameView.text = name
                eventPlaceView.text = venue.name
            }
        }

        /**
         * The stored lambda accepts Event?, so it fits the required (Event) -> Unit type.
         */
        override fun getOnClickAction(): ((item: Event) -> Unit)? {
            return clickAction
        }
    }
}
