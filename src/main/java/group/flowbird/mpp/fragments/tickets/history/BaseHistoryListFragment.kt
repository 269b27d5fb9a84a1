/*
 * Shows the customer's order history as a paged list that loads ten items at a time and groups
 * rows under date headers drawn by an item decoration. The boundary callback and the network-state
 * observer both call refreshMenuItems. That method sets the filter and PDF export actions from two
 * things: whether the list has items, and whether the search is at its default. It then pushes
 * analytics user properties computed from the loaded rows. Tapping a row opens a fine, Arrive or
 * ticket detail screen. Notifications from other screens either reload the whole list or refetch
 * one order and patch its note in place. HistoryTicketSearchObject is shared state that holds the
 * filter, its request parameters and the total list size used by export and analytics.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ParkingsFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.HistoryTicketSearchFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.tickets.arrive.history.HistoryArriveTicketDetails
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.fragments.tickets.paging.history.HistoryDataSource
import group.flowbird.mpp.fragments.tickets.paging.history.HistorySourceFactory
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.pdfDownload.TicketsListPDFDownloader
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.views.util.FineLegalIdFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.transit.utils.DateUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import java.util.concurrent.TimeUnit

/**
 * Subclasses can change the header callback, the detail screen and the empty-state text and icon,
 * and can extend the open row view holder.
 */
abstract class BaseHistoryListFragment :
    AbstractPagingRecyclerFragment<HistoryJson>() {

    companion object {
        /**
         * Serves as both the page size and the initial load hint. The first load therefore fetches
         * ten items instead of the paging library's default of three pages.
         */
        const val DEFAULT_LIST_SIZE = 10
    }

    /**
     * Set after the first onResume has reported elapsed time, so screen timing is sent only once
     * per fragment instance.
     */
    private var hasRecordedScreenTime = false
    /**
     * Stays -1 until onCreate stamps it with the wall-clock time. onResume subtracts it to get the
     * time from creation to the first resume.
     */
    private var screenStartTime = -1L
    /**
     * Returns early when the fragment has no activity. It runs from onPrepareOptionsMenu, from
     * both boundary callbacks and on each network-state change, so the menu follows every load.
     */
    private fun refreshMenuItems() {
        val activity = (activity as AbstractActivity?) ?: return
        // With the default search, the filter action works as a search entry and is shown only
        // when rows are loaded. With any other search it shows a reset icon and stays visible, so
        // the filter can be cleared even when the result is empty.
        val isDefaultTicketSearch = HistoryTicketSearchObject.isDefault()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val menu = toolbar?.menu
        menu?.let { menu ->
            menu.findItem(R.id.action_filter)?.let {
                // Example: default search with an empty list or no adapter gives false. Any
                // non-default search gives true.
                val isVisible = if (isDefaultTicketSearch) {
                    pagingAdapter?.let { adapter ->
                        adapter.currentList?.isNotEmpty() == true
                    } ?: false
                } else {
                    true
                }
                it.isVisible = isVisible
                val id =
                    if (isDefaultTicketSearch) R.drawable.ic_outline_search_24px else R.drawable.reset_icon
                val drawable =
                    AppCompatResources.getDrawable(activity, id)
                // Only the search icon is tinted with the nav bar action colour. The reset icon
                // keeps its own colours.
                it.icon = drawable?.also {
                    if (isDefaultTicketSearch) {
                        it.setColorFilter(uiParams.navBarActionColor, PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
            // Export is disabled when there is no adapter or the list is empty. A disabled item's
            // title is recoloured gray through a span, so the state shows in the text.
            menu.findItem(R.id.exportPdf)?.let {
                var iconColor = uiParams.black100
                val isEnabled = pagingAdapter?.let { adapter ->
                    adapter.currentList?.isNotEmpty() == true
                } ?: false
                it.isEnabled = isEnabled
                if (!isEnabled) {
                    iconColor = Color.GRAY
                }
                // The span covers the whole title. An empty or null title is left as it is.
                if (!TextUtils.isEmpty(it.title)) {
                    val s = SpannableStringBuilder(it.title)
                    s.setSpan(
                        ForegroundColorSpan(iconColor),
                        0,
                        it.title?.length ?: 0,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.title = s
                }
            }
        }
        // Runs on every refresh, so the analytics properties track the rows loaded at that moment.
        updateAnalyticsUserProperties(activity)
    }

    /**
     * Tells HistoryItemDecoration where date headers go. A row opens a section when its
     * medium-formatted start date differs from the previous row's date.
     */
    protected open var sessionCallBack: HistoryItemDecoration.SectionCallback = object :
        HistoryItemDecoration.SectionCallback {
        override fun isSection(position: Int): Boolean {
            val activity = activity ?: return false
            // Feedback navigation rows never start a section, even at position 0.
            if (isNeworkSection(position)) return false
            if (position == 0) return true

            // Example: rows dated day A, day A, day B give sections at positions 0 and 2.
            // Positions past itemCount return false.
            if (position < pagingAdapter!!.itemCount && position > 0) {
                // A missing previous item counts as a new section. A missing current item gives a
                // null date, which differs from any non-null previous date.
                val previousItem = pagingAdapter?.getItemByPosition(position - 1) as HistoryJson?
                val item = pagingAdapter?.getItemByPosition(position) as HistoryJson?
                val itemDate =
                    item?.startDateTime?.getMediumDate(context = activity)
                val previousItemDate =
                    previousItem?.startDateTime?.getMediumDate(
                        context = activity
                    )
                // A new section starts when there is no previous item or its date differs
                return previousItem == null || previousItemDate != itemDate
            }
            return false
        }

        // Headers carry no fare total here. Every position gets an empty string.
        override fun getSectionTotalFaresHeader(position: Int): String = ""

        override fun isNeworkSection(position: Int): Boolean =
            pagingAdapter?.getItemViewType(position) == R.layout.feedback_navigation_view

        // Returns the row's medium start date. It returns an empty string for feedback rows,
        // out-of-range positions, missing items or a detached fragment.
        override fun getSectionHeader(position: Int): String {
            val activity = activity ?: return ""
            var start = ""
            if (position < pagingAdapter!!.itemCount && position >= 0) {
                if (pagingAdapter?.getItemViewType(position) != R.layout.feedback_navigation_view) {
                    val item = pagingAdapter?.getItemByPosition(position)
                            as HistoryJson?
                    start = item?.startDateTime?.getMediumDate(context = activity) ?: ""
                }
            }
            return start
        }
    }

    /**
     * Binds one history_element row. Every view is looked up as nullable, so a layout without a
     * view simply skips that part of binding.
     */
    open inner class BaseHistoryElementViewHolder(view: View) :
        ViewHolder(view) {

        protected val ticketCarIcon: ImageView? = itemView.findViewById(R.id.ticketCarIcon)
        protected val textViewCar: TextView? = itemView.findViewById(R.id.textViewCar)
        protected val ticketCityIcon: ImageView? = itemView.findViewById(R.id.ticketCityIcon)
        protected val textViewCity: TextView? = itemView.findViewById(R.id.textViewCity)
        private val ticketFineIcon: ImageView? = itemView.findViewById(R.id.ticket_fine_icon)
        private val noteCategoryIcon: ImageView? = itemView.findViewById(R.id.iv_note_category)
        protected val textViewFares: TextView? = itemView.findViewById(R.id.textViewFares)
        private val ticketNoteIcon: ImageView? = itemView.findViewById(R.id.ticketNoteIcon)
        protected val textViewNote: TextView? = itemView.findViewById(R.id.textViewNote)
        private val cardView: CardView? = itemView.findViewById(R.id.card_view)
        protected val ticketIdIcon: ImageView? = itemView.findViewById(R.id.ticket_id_icon)
        protected val textViewId: TextView? = itemView.findViewById(R.id.text_view_id)

        init {
            // The row itself takes no taps. Clicks come through the card view listener that
            // updateUI sets.
            itemView.setOnClickListener(null)
        }

        /**
         * Used only for fps rows, from updateUI.
         */
        private fun setFineLegalId(
            fineLegalId: String?
        ) {
            // A null fineLegalId leaves the city text unchanged. The legal id keeps its city
            // prefix, on the first line.
            fineLegalId?.let { v ->
                textViewCity?.text =
                    FineLegalIdFormatter(
                        "\n"
                    ).format(v)
            }
        }

        /**
         * Builds the location line for non-fine rows from the PND label. An optional PND number
         * prefix and operator suffix are added when enabled.
         */
        private fun bindPndLabel(history: HistoryJson) {
            val pndLabel = history.pndLabel
            // A null hidePos counts as showing the point of sale, so only an explicit true hides
            // the label.
            val isPOS =
                history.hidePos?.not() ?: true
            val showPndLabel = isPOS && pndLabel != null
            // Example: with zone codes on and pndNumber 12, the line starts with the translated
            // PND label, a space, 12 and a line break, then the pndLabel.
            val pndInfoText = if (uiParams.isZoneCodeDisplay) {
                "${getTranslatedString(R.string.ticket_fine_pnd_label)} ${history.pndNumber}\n"
            } else {
                null
            }
            val posDisplayName = pndInfoText ?: ""
            if (showPndLabel) {
                textViewCity?.let {
                    // With operator display on and a non-blank operator name, the output looks
                    // like "North Town (Op)": label, then the city with a trailing space when
                    // present, then the operator in parentheses.
                    it.text =
                        if (uiParams.isOperatorNameDisplayEnabled && history.operatorName.isNotNullOrBlank()) {
                            "$posDisplayName$pndLabel ${history.city?.let { city -> "$city " } ?: ""}(${history.operatorName})"
                        } else {
                            "$posDisplayName$pndLabel"
                        }
                }
            }
            // Visibility is set on every bind, so a recycled row does not keep a city line from an
            // earlier item.
            textViewCity?.visibility = if (showPndLabel) View.VISIBLE else View.GONE
        }

        /**
         * The card view listener in updateUI invokes this with the row's bound item.
         */
        override fun getOnClickAction(): ((HistoryJson?) -> Unit)? = { onHistoryClicked(it) }

        /**
         * Does nothing for a null item or a missing shortId. Fines are fetched from the server
         * before navigating. Arrive and other tickets navigate at once with data already in the
         * row.
         */
        private fun onHistoryClicked(item: HistoryJson?) {
            if (item == null) return
            val shortId = item.shortId
            if (shortId != null) {
                if (item.cls == "fps") {
                    // The request runs in the fragment's lifecycleScope, so it is cancelled with
                    // the fragment. ProgressBarJobUtils ties progress bar visibility to the job.
                    val job = lifecycleScope.launch {
                        val httpResult = BaseRepository.safeApiCall { Rest.getFineResponse(shortId) }
                        if (httpResult is HttpResult.Success) {
                            // A success with null data does not navigate.
                            httpResult.data?.let { fine ->
                                screenManager?.goToFragment(
                                    FineOrderDetailsFragment::class.java.canonicalName,
                                    FineOrderDetailsFragment.createArguments(fine)
                                )
                            }
                        } else if (httpResult is HttpResult.Error) {
                            // Errors go to the shared error handler, and the user stays on the
                            // list.
                            onUnSuccessResponse(httpResult.parkeonApiError)
                        }
                    }
                    with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
                } else {
                    if (item.productType == ProductType.ARRIVE) {
                        // lastUpdate is force-unwrapped, so an Arrive row must carry it. A null
                        // isTerminated is passed as false.
                        screenManager?.goToFragment(
                            HistoryArriveTicketDetails::class.java.canonicalName,
                            HistoryArriveTicketDetails.createArguments(
                                shortId,
                                item.isTerminated ?: false,
                                item.lastUpdate!!
                            )
                        )
                    } else {
                        (this@BaseHistoryListFragment.activity as AbstractActivity?)?.let { activity ->
                            flowbirdRepository.accountRepository.getCurrentCustomer()
                            (activity.applicationContext as ApplicationParkeon?)?.sendGAEvent(
                                getString(R.string.stats_category_feature),
                                getString(R.string.stats_action_request),
                                getString(R.string.ga_event_error_purchase)
                            )
                            trackEvent(
                                getString(R.string.analytics_tag_park_history_list_select),
                                null
                            )
                            // Opens the overridable detailsFragmentClassName, passing order
                            // details built from the row and HISTORY as the origin screen.
                            screenManager?.goToFragment(
                                detailsFragmentClassName,
                                TicketDetailsFragment.createArguments(
                                    item.toOrderDetails(),
                                    OriginScreen.HISTORY
                                ),
                                false
                            )
                        }
                    }
                }
            }
        }

        /**
         * Rebinds every view on each call, because rows are recycled: colours, note category,
         * vehicle, fare, location or fine line, and note. A null item or a detached fragment
         * leaves the row unchanged. prevItem plays no part.
         */
        override fun updateUI(prevItem: HistoryJson?, item: HistoryJson?) {
            val activity = this@BaseHistoryListFragment.activity ?: return
            item?.let { h ->
                cardView?.setOnClickListener { getOnClickAction()?.invoke(item) }
                ticketIdIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
                textViewId?.applyTextColor(uiParams.black100)
                textViewFares?.applyTextColor(uiParams.black100)
                ticketCarIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
                textViewCar?.applyTextColor(uiParams.black100)
                ticketCityIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
                textViewCity?.applyTextColor(uiParams.black100)
                ticketNoteIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
                textViewNote?.applyTextColor(uiParams.black100)
                ticketFineIcon?.applyTintColorOnImageView(uiParams.warning100)
                noteCategoryIcon?.applyTintColorOnImageView(uiParams.secondaryIcon100)
                noteCategoryIcon?.visibility =
                    if (uiParams.isCategoryForAddNoteEnabled) View.VISIBLE else View.GONE
                // The category icon is looked up only when the category feature shows it.
                if (noteCategoryIcon?.visibility == View.VISIBLE) {
                    noteCategoryIcon?.setImageDrawable(
                        resourceHelper.getNoteCategoryIcon(item.noteCategory)
                    )
                }
                // Picks the order's first car, whatever the row's position. An empty carList
                // gives null.
                val car = item.carList.firstOrNull()
                // When disabled, the car views become INVISIBLE rather than GONE, so they keep
                // their space in the row layout.
                val isVehicleVisibilityEnabled = uiParams.isVehicleVisibilityEnabled
                if (isVehicleVisibilityEnabled) {
                    // Example: plate AB123 with label Work shows "AB123-Work". An empty label
                    // shows just "AB123". With no car the text is left as it was, and the icon is
                    // still resolved for a null category.
                    car?.let { c ->
                        textViewCar?.text =
                            if (c.label.isNullOrEmpty()) c.plate else "${c.plate}-${c.label}"
                    }
                    ticketCarIcon?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            activity,
                            resHelper.getVehicleIconId(car?.category)
                        )
                    )
                }
                textViewCar?.visibility =
                    if (isVehicleVisibilityEnabled) View.VISIBLE else View.INVISIBLE
                ticketCarIcon?.visibility =
                    if (isVehicleVisibilityEnabled) View.VISIBLE else View.INVISIBLE

                // Only a PRDB failure whose retry explicitly failed shows the to-be-retrieved
                // label. A null retry flag falls through to the amount branch. Example: symbol €
                // gives "€ " followed by the translated label.
                if (item.isPRDBFailure == true && item.isPRDBRetrySuccess == false) {
                    val currencySymbol: String? = item.currency?.symbol
                    textViewFares?.text = if (currencySymbol.isNullOrEmpty()) {
                        getTranslatedString(R.string.order_summary_to_be_retrieved)
                    } else {
                        "$currencySymbol ${getTranslatedString(R.string.order_summary_to_be_retrieved)}"
                    }
                } else {
                    // A null amount leaves the fare text untouched.
                    h.amount?.let { m ->
                        textViewFares?.text = ParkeonUtils.getFreeOrAmountLabel(
                            activity,
                            m,
                            item.currency
                        )
                    }
                }
                // Fine rows show the fine icon and the legal id. Other rows show the PND line and
                // either a garage icon, for off-street, ParkBee and Arrive, or a street marker.
                if (item.cls == "fps") {
                    setFineLegalId(item.fineLegalId)
                    ticketFineIcon?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            activity,
                            R.drawable.ic_fine
                        )
                    )
                    ticketCityIcon?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            activity,
                            R.drawable.ic_map_marker_no_overlay
                        )
                    )
                    ticketFineIcon?.visibility = View.VISIBLE
                } else {
                    bindPndLabel(item)
                    val icon = if (item.posClass == PosClassType.OFF_STREET || item.productType == ProductType.PARKBEE || item.productType == ProductType.ARRIVE) {
                        R.drawable.ic_map_garages_row
                    } else {
                        R.drawable.ic_map_marker
                    }
                    ticketCityIcon?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            activity,
                            icon
                        )
                    )
                    ticketFineIcon?.visibility = View.GONE
                }
                // A note shows only when transaction notes are enabled and the note is non-empty.
                // Both note views are then hidden together otherwise.
                val hasNote =
                    uiParams.isTransactionNotesEnabled && item.note != null && item.note?.isNotEmpty() == true
                if (hasNote) {
                    ticketNoteIcon?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            activity,
                            R.drawable.ic_note
                        )
                    )
                    textViewNote?.text = item.note
                }

                textViewNote?.visibility = if (hasNote) View.VISIBLE else View.GONE
                ticketNoteIcon?.visibility = if (hasNote) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Subclasses override this to open a different detail screen from ticket rows that are neither
     * fines nor Arrive.
     */
    protected open val detailsFragmentClassName: String? =
        TicketDetailsFragment::class.java.canonicalName

    /**
     * The base binding cast to the type that initViewBinding inflates. It is null while there is
     * no view.
     */
    protected val fragmentBinding: ParkingsFragmentBinding?
        get() = binding as ParkingsFragmentBinding?

    override val trackScreenNameResId: Int?
        get() = if (flowbirdRepository.accountRepository.getCurrentCustomer()?.category == CustomerCategory.BUSINESS) {
            // Business customers get their own screen name. Any other category, or no current
            // customer, gets the default name.
            R.string.event_carmovilysc_history_ticket
        } else {
            R.string.event_parkeon_history_ticket
        }

    /**
     * No divider decoration from the base class. The date header decoration is added in
     * onViewCreated instead.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun getRecyclerBGColor(): Int? = null

    /**
     * With placeholders disabled, unloaded positions are not counted in itemCount, so adapter
     * lookups only ever reach loaded rows.
     */
    override fun initPagedListConfig(): PagedList.Config {
        return PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(DEFAULT_LIST_SIZE)
            .setInitialLoadSizeHint(DEFAULT_LIST_SIZE)
            .build()
    }

    /**
     * Ties the paged list, network state and initial-load LiveData to the factory's current
     * HistoryDataSource. switchMap follows each new source that the factory creates after an
     * invalidate.
     */
    override fun initPagedListBuilder(config: PagedList.Config): Listing<HistoryJson> {
        val accountRepository = flowbirdRepository.accountRepository
        // Loads run on the IO dispatcher through this scope, which is handed to the source
        // factory.
        val scope = CoroutineScope(Dispatchers.IO)
        val sourceFactory = HistorySourceFactory(accountRepository, scope)
        val livePagedList = LivePagedListBuilder(sourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<HistoryJson>() {
                // The isAdded guard drops callbacks that arrive after the fragment is detached.
                // The placeholder is shown only when the adapter has no extra row.
                override fun onZeroItemsLoaded() {
                    if (isAdded) {
                        if (pagingAdapter?.hasExtraRow() == false) {
                            fragmentBinding?.llPlaceholder?.visibility = View.VISIBLE
                        }
                        showNoResults()
                        refreshMenuItems()
                    }
                    super.onZeroItemsLoaded()
                }

                // When the first item arrives, the placeholder left from an earlier empty result
                // is hidden.
                override fun onItemAtFrontLoaded(itemAtFront: HistoryJson) {
                    if (isAdded) {
                        fragmentBinding?.llPlaceholder?.visibility = View.GONE
                        refreshMenuItems()
                    }
                    super.onItemAtFrontLoaded(itemAtFront)
                }
            }).build()

        val refreshState =
            sourceFactory.historyLiveData.switchMap(HistoryDataSource::networkState)
        val refresh = sourceFactory.historyLiveData.switchMap(HistoryDataSource::initialLoad)

        // refresh invalidates the current source, so the factory builds a new one and loads again
        // from the start. retry asks the current source to repeat failed loads. Both do nothing
        // before the first source exists.
        return Listing(
            pagedList = livePagedList,
            networkState = refreshState,
            initialLoad = refresh,
            refresh = {
                trackEvent(
                    getString(R.string.firebase_analytics_categpry_user),
                    getString(R.string.firebase_analytics_action_update_parking_session)
                )
                sourceFactory.historyLiveData.value?.invalidate()
            },
            retry = { sourceFactory.historyLiveData.value?.retryAllFailed() }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The icon sits inside the placeholder, which the boundary callbacks show and hide. The
        // text is filled in only by showNoResults.
        fragmentBinding?.iconNoResults?.let {
            it.visibility = View.VISIBLE
            val iconId = getNoResultIconId()
            it.setImageDrawable(it.context?.let { c -> AppCompatResources.getDrawable(c, iconId) })
        }
        fragmentBinding?.tvNoBookings?.let {
            it.applyTextColor(uiParams.black100)
        }
        fragmentBinding?.btnReserve?.let {
            val textId = getButtonTextId()
            textId?.let { tId ->
                it.visibility = View.VISIBLE
                it.text = getTranslatedString(tId)
                it.applyMainThemeButtonBackground(uiParams)
                it.setOnClickListener { notifyBottomNav(it) }
            }
        }
        // The header decoration uses the list item height and a 4dp margin. It asks
        // sessionCallBack where sections start and what they say.
        activity?.let { activity ->
            fragmentBinding?.recyclerView?.addItemDecoration(
                HistoryItemDecoration(
                    uiParams,
                    activity.resources.getDimensionPixelSize(R.dimen.list_item_height),
                    true,
                    sessionCallBack,
                    resources.getDimension(R.dimen.element_margin_4).roundToInt()
                )
            )
        }
        fragmentBinding?.accountNotCompletedBannerView?.apply {
            invoiceBannerSettingsContainer.setBackgroundColor(uiParams.white100)
            invoiceBannerSettingsBody.applyTextColor(uiParams.warning100)
            (invoiceBannerSettingsBody.background as GradientDrawable).apply {
                setStroke(
                    invoiceBannerSettingsBody.resources.getDimensionPixelSize(
                        R.dimen.one_dp
                    ), uiParams.warning100
                )
            }
        }
        // Observed with the view's lifecycle, so the menu is re-evaluated on each network-state
        // change while the view exists.
        listing?.networkState?.observe(viewLifecycleOwner) { refreshMenuItems() }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = ParkingsFragmentBinding.inflate(inflater, parent, false)

    /**
     * Chooses a different empty message depending on whether a filter is active.
     */
    protected open fun getNoResultTextId() = if (HistoryTicketSearchObject.isDefault()) {
        R.string.no_parking_sessions
    } else {
        R.string.no_parking_sessions_found
    }

    protected open fun getNoResultIconId() = R.drawable.no_ticket

    private fun showNoResults() {
        val textId = getNoResultTextId()
        fragmentBinding?.let {
            it.tvNoBookings?.let { tv ->
                tv.visibility = View.VISIBLE
                tv.text = getTranslatedString(textId)
            }
        }
    }

    private fun getButtonTextId(): Int? {
        return null
    }

    /**
     * Asks the host, through NotificationCenter, to select the home bottom navigation item.
     */
    private fun notifyBottomNav(view: View) {
        NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(R.id.action_home))
    }

    override fun onResume() {
        super.onResume()
        if (isUserAuthenticated()) {
            trackScreen(getString(R.string.stats_screen_history))
        }
        // Example: created at time T and first resumed 800 ms later, this sends 800 under the
        // history screen name. Later resumes send nothing.
        if (!hasRecordedScreenTime) {
            (activity?.applicationContext as ApplicationParkeon?)?.let {
                it.sendUserTimings(
                    System.currentTimeMillis() - screenStartTime,
                    getString(R.string.stats_screen_history)
                )
            }
            hasRecordedScreenTime = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenStartTime = System.currentTimeMillis()
        // Clears the order-history filter flag each time the fragment is created.
        HistoryTicketSearchObject.isFilterForOrderHistory = false
    }

    override fun getItemViewType(position: Int) = R.layout.history_element

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder =
        BaseHistoryElementViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )

    override fun getDiffUtilCallback(): DiffUtil.ItemCallback<HistoryJson> {
        return HistoryJson.diffUtilCallback
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs before the base call, so item visibility and colours are set before the menu is
        // shown.
        refreshMenuItems()
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the search screen in the child fragment manager, on top of this list.
            R.id.action_filter -> {
                screenManager?.goToFragment(
                    childFragmentManager,
                    HistoryTicketSearchFragment::class.java.canonicalName,
                    null,
                    false
                )
            }

            R.id.exportPdf -> {
                val analyticsLabel = getString(R.string.analytics_tag_history_pdf)
                trackEvent(analyticsLabel, null)
                // The download starts only after the storage permission check grants access.
                runDownloadManagerWithStoragePermissionCheck() { _ ->
                    downloadTicketsPdf()
                }
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Exports from the first page up to totalSizeOfHistoryList orders, using the current filter's
     * request parameters. It returns silently without a context or a current customer.
     */
    private fun downloadTicketsPdf() {
        context?.let { context ->
            val orderCount = HistoryTicketSearchObject.totalSizeOfHistoryList
            val customer = flowbirdRepository.accountRepository.getCurrentCustomer() ?: return
            @Suppress("UNCHECKED_CAST")
            val requestParams = HistoryTicketSearchObject.getRequestParams() as HashMap<String, String>
            TicketsListPDFDownloader(
                context,
                uiParams,
                customer,
                1,
                orderCount,
                requestParams
            ).downloadPDF()
            // The progress dialog is hidden and the success event is sent as soon as downloadPDF
            // returns.
            hideProgressDialog()
            ((activity?.applicationContext) as ApplicationParkeon?)?.let {
                it.sendGAEvent(
                    getString(R.string.stats_category_conditioned_feature),
                    getString(R.string.stats_action_perform),
                    getString(R.string.ga_value_download_success)
                )
            }
        }
    }

    /**
     * Sets three user properties. The first is the transaction count from the shared total. The
     * second is the days since the first loaded row ended. The third is the most frequent city
     * among the loaded rows.
     */
    private fun updateAnalyticsUserProperties(activity: AbstractActivity) {
        // Taken from the first loaded row. No rows or a null endTime leaves the property unset.
        val daysSinceLastOrder: Long? =
            pagingAdapter?.currentList?.firstOrNull()?.endTime?.let { endTime ->
                daysSinceEndTime(endTime)
            }
        activity.setAnalyticsUserProperty(
            activity.getString(R.string.analytics_tag_user_transactions),
            HistoryTicketSearchObject.totalSizeOfHistoryList.toString()
        )
        daysSinceLastOrder?.let {
            activity.setAnalyticsUserProperty(
                activity.getString(R.string.analytics_tag_user_lastparkdays),
                daysSinceLastOrder.toString()
            )
        }
        // Counts loaded rows only. A tie goes to the city seen first, because maxByOrNull keeps
        // the first maximum. Example: cities A, B, A give A. If null is the top key, nothing is
        // set.
        val favouriteCity = pagingAdapter?.currentList
            ?.groupingBy { obj: HistoryJson -> obj.city }
            ?.eachCount()
            ?.maxByOrNull { it.value }
            ?.key
        favouriteCity?.let {
            activity.setAnalyticsUserProperty(
                activity.getString(R.string.analytics_tag_user_city),
                favouriteCity
            )
        }
    }

    /**
     * Changes the note on the row object held by the paged list, then redraws every row. An order
     * that is not among the loaded rows is ignored.
     */
    private fun updateOrderNote(
        orderId: String,
        note: String?
    ) {
        findHistoryJsonById(orderId)?.let { json ->
            json.note = note

            pagingAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Searches only loaded rows and matches on id, not shortId.
     */
    private fun findHistoryJsonById(orderId: String): HistoryJson? {
        return pagingAdapter?.currentList
            ?.firstOrNull { it.id == orderId }
    }

    /**
     * Copies the fetched note onto the matching loaded row. The response's orderId is
     * force-unwrapped.
     */
    private fun fetchOrderDetails(shortId: String) {
        val job = lifecycleScope.launch {
            val httpResult = BaseRepository.safeApiCall { Rest.getOrderDetails(shortId) }
            if (httpResult is HttpResult.Success) {
                httpResult.data?.let { orderDetails ->
                    updateOrderNote(orderDetails.orderId!!, orderDetails.note)
                }
            } else if (httpResult is HttpResult.Error) {
                onUnSuccessResponse(httpResult.parkeonApiError)
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    /**
     * Ignores empty ids, ids not among the loaded rows, and calls made with no current customer.
     * Otherwise it refetches by class: tickets through order details, fines through the fine
     * response. Other classes do nothing.
     */
    private fun refreshOrderItem(orderId: String?) {
        if ((TextUtils.isEmpty(orderId))) return

        val current = pagingAdapter?.currentList ?: return

        val item = current.any { it?.id == orderId }

        if (!item) return

        flowbirdRepository.accountRepository.getCurrentCustomer() ?: return

        val orderItem = findHistoryJsonById(orderId!!)
        when (orderItem?.cls) {
            "ticket" -> {
                fetchOrderDetails(orderId)
            }

            "fps" -> {
                val job = lifecycleScope.launch {
                    // The fine is fetched with the order id, and its note is written back to the
                    // row whose id equals fine.orderId.
                    val httpResult = BaseRepository.safeApiCall { Rest.getFineResponse(orderId) }
                    if (httpResult is HttpResult.Success) {
                        httpResult.data?.let { fine ->
                            updateOrderNote(fine.orderId, fine.note)
                        }
                    } else if (httpResult is HttpResult.Error) {
                        onUnSuccessResponse(httpResult.parkeonApiError)
                    }
                }
                with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
            }
        }
    }

    /**
     * Ticket detail results and note updates patch a single row. Filter changes, stopped tickets
     * and note category updates reload the whole list.
     */
    override fun onNotification(
        id: Int,
        obj: Any?
    ) {
        super.onNotification(id, obj)
        when (id) {
            NotificationCenter.ON_TICKET_DETAILS_RESULT, NotificationCenter.ON_NOTE_UPDATED -> {
                // A null payload is ignored.
                val orderId = obj as String?
                orderId?.let {
                    refreshOrderItem(orderId)
                }
            }

            NotificationCenter.ON_APPLY_HISTORY_FILTER_PARAMS -> {
                refreshData()
            }

            NotificationCenter.ON_TICKET_STOPPED, NotificationCenter.ON_NOTE_CATEGORY_UPDATED -> {
                refreshData()
            }
        }
    }

    /**
     * Counts whole days elapsed, rounded down by toDays. Example: an order that ended 36 hours ago
     * gives 1.
     */
    private fun daysSinceEndTime(endTime: String): Long {
        val milliseconds = DateUtil.stringToLongDate(endTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - milliseconds)
    }
}
