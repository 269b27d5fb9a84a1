/*
 * Shows the user's active tickets in a RecyclerView and keeps them current from LiveData on the
 * inherited model. The list, empty and error streams each stop the refresh indicator. The first
 * non-empty signal creates a one-minute timer, which asks the model for an update whenever no
 * refresh is running. Each row shows an image, an optional amount line, and either a circular
 * validity progress or, for "INFO" tickets, a text label. Tapping a card opens a details fragment
 * chosen by layout. The row icon either launches the QR scanner, whose result reopens the details
 * with an UnlockResult, or shows a QrCodeDialog.
 */
package group.flowbird.transit.fragment.viewpager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import lordeno.response.model.LayoutType
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.progressbar.ProgressBarWithText
import group.flowbird.transit.customview.progressbar.SmallCircleProgress
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.adapter.TransitAbstractRecyclerViewFragment
import group.flowbird.transit.fragment.details.ActiveDetailsTicketFragment
import group.flowbird.transit.fragment.details.InfoDetailsTicketFragment
import group.flowbird.transit.fragment.details.ParkingDetailsTicketFragment
import group.flowbird.transit.fragment.details.UnlockActiveDetailsTicketFragment
import group.flowbird.transit.fragment.dialog.QrCodeDialog
import group.flowbird.transit.fragment.scanner.TransitQrScannerActivity
import group.flowbird.transit.fragment.scanner.UnlockResult
import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.getAdditionalAmountInfo
import group.flowbird.transit.utils.getInfoTicketOptions
import group.flowbird.transit.utils.getRestProgressTime
import group.flowbird.transit.utils.typeOfTicket

class ActiveTicketTransitListFragment : AllTicketsTransitAbstractFragment() {
    /**
     * Created lazily, at most once, by initTimer; it stays null until the model first signals a
     * non-empty list, so timer state changes arriving earlier are dropped.
     */
    private var timer: CustomTimer? = null

    override val buttonTextId: Int?
        get() = R.string.ticketsEmptyMessageAction

    override val noResultTextId: Int?
        get() = R.string.ticketsEmptyMessage

    override val onClickAction: ((Int) -> Unit)?
        get() = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TransitAbstractRecyclerViewFragment.ViewHolder {
        // Inflating with the parent but without attaching gives the row its layout params, while
        // RecyclerView does the attaching itself.
        val view = layoutInflater.inflate(R.layout.itemview_active_tickets_list, parent, false)
        return ActiveTicketTransitViewHolder(view)
    }

    override fun onNotification(
        id: Int,
        data: Any?,
    ) {
        super.onNotification(id, data)
        // 208 carries the product JSON of a ticket to unlock by scanning
        when (id) {
            // A null or non-String payload returns early, so the scanner is only started with a
            // product JSON string.
            NotificationCenter.ON_TRANSIT_STATION_NEED_TRY_AGAIN -> startQrScanner(data as? String ?: return)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no item animator, rows rebound by the per-minute updates change in place, without
        // change animations.
        recyclerView.itemAnimator = null
        observeViewModel()
        swipeRefresh?.setOnRefreshListener { reloadData() }
        // The indicator shown here stays on until the first list, empty-list or error event calls
        // stopRefreshing.
        startRefreshing()
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed with the view and re-registered on
     * every onViewCreated.
     */
    private fun observeViewModel() {
        observeUpdateView()
        observeInitTimer()
        observeUpdateByTimer()
        observeTimerState()
        observeErrors()
        observeActiveTickets()
        observeEmptyList()
    }

    private fun observeUpdateView() {
        // restartRefreshing ignores its argument, so every emission, true or false, shows the
        // indicator again.
        model.necessaryToUpdateView.observe(viewLifecycleOwner) { restartRefreshing(it) }
    }

    private fun observeInitTimer() {
        // Only true creates the timer; false leaves an existing timer alone, and stopping it is
        // left to observeTimerIsActive.
        model.observeInitTimer.observe(viewLifecycleOwner) { running -> startTimerIfNotEmpty(running) }
    }

    private fun observeUpdateByTimer() {
        model.observeUpdateByTimer.observe(viewLifecycleOwner) { updateTicketList(it) }
    }

    private fun observeTimerState() {
        model.observeTimerIsActive.observe(viewLifecycleOwner) { applyTimerState(it) }
    }

    private fun observeErrors() {
        model.getError.observe(viewLifecycleOwner) { handleError(it) }
    }

    private fun observeActiveTickets() {
        // Rows are bound with their date holders first, then the indicator is stopped, reporting
        // data as present when the list is non-empty.
        model.observeActiveTicketsList.observe(viewLifecycleOwner) { submitTicketsWithDates(it); stopRefreshingAfterUpdate(it.isEmpty()) }
    }

    private fun observeEmptyList() {
        model.observeEmptyList.observe(viewLifecycleOwner) { empty -> stopRefreshingAfterUpdate(empty) }
    }

    private fun initTimer() {
        // The null check keeps repeated non-empty signals from building a second timer.
        if (timer == null) {
            // The interval is 60000 ms, one tick per minute, and the timer is tied to the fragment
            // lifecycle, not the view's.
            timer =
                CustomTimer(
                    countDownInterval = 60000L,
                    lifecycle = lifecycle,
                    onTimerListener = { updateByTimerIfAllowed() },
                )
        }
    }

    private fun updateByTimerIfAllowed() {
        // The comparison with false also skips the tick if isRefreshing yields null, so a timer
        // update never overlaps a reload in progress.
        if (isRefreshing() == false) {
            model.updateByTimer()
        }
    }

    private fun reloadData() {
        model.updateData()
    }

    private fun startTimerIfNotEmpty(notEmpty: Boolean) {
        if (notEmpty) {
            initTimer()
        }
    }

    private fun restartRefreshing(isRefresh: Boolean) {
        startRefreshing()
    }

    private fun applyTimerState(running: Boolean) {
        if (running) {
            timer?.startTimer()
        } else {
            timer?.stopTimer()
        }
    }

    private fun handleError(error: ErrorType) {
        // Whether rows remain decides how the indicator is stopped, so an error after a successful
        // load still reports data as present.
        val isListAvailable = adapter.items.isNotEmpty()
        stopRefreshing(isListAvailable)
        showTransitError(error)
    }

    private fun stopRefreshingAfterUpdate(empty: Boolean) {
        stopRefreshing(dataIsPresent = !empty)
    }

    private fun submitTicketsWithDates(tickets: List<Any>) {
        // When the fragment has no context, nothing is submitted, although the caller still stops
        // the refresh indicator.
        val context = context ?: return
        // Each ticket is paired with a date holder built by DateUtil.getDateHolder before
        // submission.
        adapter.submitPairList(tickets) { ticket ->
            DateUtil.getDateHolder(context, ticket)
        }
    }

    private fun updateTicketList(tickets: List<Any>) {
        stopRefreshing(dataIsPresent = tickets.isNotEmpty())
        // Timer-driven updates replace the items directly, without building date holders.
        adapter.setItems(tickets)
    }

    private fun startQrScanner(productJson: String) {
        val intent = Intent(context, TransitQrScannerActivity::class.java)
        intent.putExtras(
            Bundle().apply {
                putString("product", productJson)
            },
        )
        // Request code 100 is the value onActivityResult checks; the product JSON travels under
        // the "product" key.
        startActivityForResult(intent, 100)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: android.content.Intent?,
    ) {
        // Only a successful result with data is handled; every other result falls through to
        // super.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val productJson = data.getStringExtra("product")
            if (productJson != null) {
                // The non-null cast requires the scanner to put an UnlockResult beside the
                // product; if that extra is absent, the cast throws.
                val result = data.getSerializableExtra("unlock_result") as UnlockResult
                // When the scanner reports unlock_generate_code as true, no details screen is
                // opened here.
                if (!data.getBooleanExtra("unlock_generate_code", false)) {
                    openTicketDetails(
                        BoughtProduct(productJson),
                        unlockInfo = result,
                    )
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun openTicketDetails(
        product: BoughtProduct,
        unlockInfo: UnlockResult? = null,
    ) {
        // With no screenManager, a card tap or scan result does nothing.
        screenManager?.let { manager ->
            val targetFragment =
                when (product.layout) {
                    LayoutType.UNLOCK_QRCODE -> {
                        UnlockActiveDetailsTicketFragment::class.java.canonicalName
                    }

                    LayoutType.PARKING_SESSION -> {
                        ParkingDetailsTicketFragment::class.java.canonicalName
                    }

                    else -> {
                        if (product.layoutType == "INFO") {
                            InfoDetailsTicketFragment::class.java.canonicalName
                        } else {
                            ActiveDetailsTicketFragment::class.java.canonicalName
                        }
                    }
                }
            manager.goToFragment(
                targetFragment,
                Bundle().apply {
                    putString("product", product.jsonDataAsString)
                    // The unlock result is only added when coming back from the scanner; card taps
                    // pass null.
                    if (unlockInfo != null) {
                        putSerializable("unlock_result", unlockInfo)
                    }
                },
            )
        }
    }

    /**
     * Inner, so rows can reach the fragment's adapter, uiParams, openTicketDetails and
     * startQrScanner.
     */
    inner class ActiveTicketTransitViewHolder(
        itemView: View,
    ) : TransitAbstractRecyclerViewFragment.ViewHolder(itemView) {
        private val ticketImage = itemView.findViewById<ImageView>(R.id.imageView)
        private val progressBar = itemView.findViewById<ProgressBarWithText>(R.id.progressBarWithText)
        private val freeTicketLabel = itemView.findViewById<TextView>(R.id.freeTicketTextView)
        private val ticketTitle = itemView.findViewById<TextView>(R.id.name)
        private val additionalInfo = itemView.findViewById<TextView>(R.id.data)
        private val enlargeQrButton = itemView.findViewById<ImageView>(R.id.enlargeQrCode)

        init {
            itemView.findViewById<CardView>(R.id.layout).setOnClickListener { handleCardClick(it) }
            // Colors are applied once, when the holder is created, not on each bind.
            ticketTitle.applyTextColor(uiParams.black100)
            additionalInfo.applyTextColor(uiParams.black50)
            freeTicketLabel.applyTextColor(uiParams.secondary100)
            enlargeQrButton?.visibility = View.VISIBLE
        }

        override fun updateUI(position: Int) {
            // The cast requires every adapter item to be an ActiveTicketData.
            val ticketData = adapter.getItem(position) as ActiveTicketData
            val product = ticketData.boughtProduct

            // When dataBlockInfo is null, the title, amount, image and icon keep whatever a
            // recycled row showed before.
            product.dataBlockInfo?.let { info ->
                ticketTitle.text = info.label
                // The pair is destructured into value and currency; for example 2.50 and EUR
                // display as "2.50 EUR", and the title is then kept to one line.
                product.getAdditionalAmountInfo()?.let { (value, currency) ->
                    additionalInfo.apply {
                        visibility = View.VISIBLE
                        text = "$value $currency"
                    }
                    ticketTitle.isSingleLine = true
                } ?: run {
                    additionalInfo.visibility = View.GONE
                    ticketTitle.isSingleLine = false
                }

                Glide
                    .with(ticketImage.context)
                    .load(info.imageBig)
                    .centerCrop()
                    .into(ticketImage)
                if (product.layoutType == "INFO") {
                    enlargeQrButton.visibility = View.GONE
                } else {
                    enlargeQrButton?.visibility = View.VISIBLE
                    // setTicketIcon may hide the icon again for parking, right after it was made
                    // visible above; this resets rows recycled from other layouts.
                    enlargeQrButton?.let { setTicketIcon(it, product.layout) }
                    enlargeQrButton?.setOnClickListener { onDetailsClicked(info, product, it) }
                }
            }

            // "INFO" tickets show the options sub-text instead of progress; all others hide the
            // label and rebuild the progress bar.
            if (product.layoutType == "INFO") {
                progressBar.visibility = View.GONE
                freeTicketLabel.apply {
                    visibility = View.VISIBLE
                    text = product.getInfoTicketOptions().subText
                }
            } else {
                freeTicketLabel.visibility = View.GONE
                updateProgressBar(product)
            }
        }

        override fun updateTime(
            timeMax: Int,
            spentTime: Int,
        ) {
            // The range is inclusive. With timeMax 3600, spentTime 3600 updates the bar, while 0
            // or 3601 go to the per-type branch.
            if (spentTime in 1..timeMax) {
                progressBar.updateProgress(spentTime)
            } else {
                // Out of range: depending on the ticket type, either keep the progress or ask for a list update
                val ticketData = adapter.getItem(adapterPosition) as ActiveTicketData
                ticketData.boughtProduct.typeOfTicket(
                    limitedUnlimited = { progressBar.updateProgress(spentTime) },
                    timed = { postNotifyUpdate() },
                    stopParking = { postNotifyUpdate() },
                )
            }
        }

        /**
         * Posting to the RecyclerView sends the notification from a later main-thread message
         * instead of from inside updateTime.
         */
        private fun postNotifyUpdate() = this@ActiveTicketTransitListFragment.recyclerView.post { notifyTicketUpdate() }

        private fun handleCardClick(view: View) {
            val ticketData = adapter.getItem(adapterPosition) as ActiveTicketData
            openTicketDetails(ticketData.boughtProduct)
        }

        private fun notifyTicketUpdate() {
            // The payload 1 is sent with OPEN_ALL_TICKETS_TRANSIT; the handling lives with the
            // receivers.
            NotificationCenter.notify(NotificationCenter.OPEN_ALL_TICKETS_TRANSIT, 1)
        }

        private fun setTicketIcon(
            imageView: ImageView,
            layout: LayoutType,
        ) {
            when (layout) {
                LayoutType.UNLOCK_QRCODE -> {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(imageView.context, R.drawable.qrcode_illustration),
                    )
                }

                LayoutType.PARKING_SESSION -> {
                    // Parking rows have no icon; since the icon is made visible on every bind, a
                    // recycled row shows its icon again for other layouts.
                    imageView.visibility = View.GONE
                }

                else -> {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(imageView.context, R.drawable.decoration_icon),
                    )
                }
            }
        }

        private fun onDetailsClicked(
            info: DataBlockInfo,
            product: BoughtProduct,
            view: View,
        ) {
            // Unlock tickets open the scanner only while attached to an activity. Other tickets
            // show the dialog, which needs the host to be an AbstractActivity for the cast.
            if (info.layout == LayoutType.UNLOCK_QRCODE) {
                if (activity != null) {
                    startQrScanner(product.jsonDataAsString)
                }
            } else {
                activity?.supportFragmentManager?.takeIf { fragmentManager ->
                    QrCodeDialog(
                        activity as AbstractActivity,
                        product,
                    ).show(fragmentManager, QrCodeDialog::class.java.name)
                    true
                }
            }
        }

        private fun updateProgressBar(product: BoughtProduct) {
            // If the data block or either date is missing, the bar is neither initialised nor made
            // visible, so it keeps its previous state, which may be GONE from an "INFO" bind.
            val dataBlockData = product.dataBlock?.dataBlockContent?.dataBlockData ?: return
            val endTime = dataBlockData.endDate ?: return
            val startTime = dataBlockData.activationDate ?: return
            val (timeMax, spentTime) = computeProgress(product, endTime, startTime)
            progressBar.apply {
                visibility = View.VISIBLE
                initProgress(
                    SmallCircleProgress(),
                    this@ActiveTicketTransitListFragment.uiParams,
                    timeMax,
                    spentTime,
                    false,
                )
            }
        }

        private fun computeProgress(
            product: BoughtProduct,
            endTime: String,
            startTime: String,
        ): Pair<Int, Int> {
            var timeMax = 0
            var spentTime = 0
            // The total is in seconds, for example activation 10:00 and end 11:00 give 3600.
            val timeMaxLong = (DateUtil.parseFullDate(endTime) - DateUtil.parseFullDate(startTime)) / 1000L
            // This second value comes from getRestProgressTime applied to both date strings and is
            // used as spentTime.
            val elapsedTime = endTime.getRestProgressTime(startTime)

            // For limited, unlimited and parking tickets, both values are always taken. Timed
            // tickets keep (0, 0) unless the total exceeds the elapsed value; for example, 3600
            // against 3700 yields (0, 0).
            product.typeOfTicket(
                limitedUnlimited = {
                    timeMax = timeMaxLong.toInt()
                    spentTime = elapsedTime
                },
                timed = {
                    if (timeMaxLong.toInt() > elapsedTime) {
                        timeMax = timeMaxLong.toInt()
                        spentTime = elapsedTime
                    }
                },
                stopParking = {
                    timeMax = timeMaxLong.toInt()
                    spentTime = elapsedTime
                },
            )
            return Pair(timeMax, spentTime)
        }
    }
}
