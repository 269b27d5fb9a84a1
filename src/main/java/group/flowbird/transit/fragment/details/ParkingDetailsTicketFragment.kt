/*
 * Shows the details of a bought parking ticket. onCreate puts the product into the view model.
 * onViewCreated styles the views, then observes five view-model streams: product, progress time,
 * parking info, extend data and stop data. Only after that does it ask the view model to prepare
 * the progress, extend and stop data. Each observer writes into the parking binding, and the
 * extend and stop data build action helpers on their buttons. The companion functions let other
 * code run the same extend, stop and parking-info binding on a given fragment.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.options.MppParkingSpecificParams
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.AdditionalInfoDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.TransitParkingActiveDetailsTicketBinding
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketAction
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketActionsData
import group.flowbird.mpp.ticketActions.hourly.StopTicketAction
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.progressbar.BigCircleProgress
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.utils.getStartDate
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.utils.view.setShapeBackground
import group.flowbird.transit.viewmodel.ParkingDetailsTicketViewModel

/**
 * Details of an MPP parking session bought as a transit ticket: the ticket card, the parking order
 * with its extensions and stop, the time progress, and the extend and stop actions.
 */
class ParkingDetailsTicketFragment(
    override val trackScreenNameResId: Int? = null
) : AdditionalDetailsTicketFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so the product set in onCreate is still
     * there when the view is created again.
     */
    private val viewModel: ParkingDetailsTicketViewModel by viewModels()

    /**
     * Built on first access, which happens inside bindParkingInfo, so it is only created once the
     * view and binding exist.
     */
    private val additionalView by lazy { ControlTransitParkingAdditionalView(this) }

    /**
     * Valid only after initViewBinding has inflated this binding type.
     */
    private val parkingBinding: TransitParkingActiveDetailsTicketBinding
        get() = binding as TransitParkingActiveDetailsTicketBinding

    /**
     * Reads through the parkingBinding cast, so the base class may only ask for it while the view
     * exists.
     */
    override val dividerBeforeInformationView: View?
        get() = parkingBinding.dividerBeforeInformation

    /**
     * A parking ticket has no passenger or ride amounts.
     */
    override val additionalDetailsTicketBinding: AdditionalInfoDetailsTicketTransitBinding?
        get() = null

    /**
     * The layout inflated here fixes the type that the parkingBinding cast expects. Passing false
     * leaves attaching the view to the fragment machinery.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitParkingActiveDetailsTicketBinding.inflate(inflater, container, false)

    /**
     * Runs before onViewCreated, so the view model already holds the product when the observers
     * below are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product comes from the "product" argument string, which may be null.
        viewModel.product = BoughtProduct(arguments?.getString("product"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets this fragment add items to the toolbar menu set up on the next line. The toolbar is
        // only set when the host activity is a NoTitleActivity.
        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.setDefaultToolbar(parkingBinding.toolbar.root)
        // Styling and the full-progress callback are set up before any observer can deliver data
        // into these views.
        initUI()
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never write into an old binding.
        viewModel.productLiveData.observe(viewLifecycleOwner) { bindProduct(it) }
        viewModel.progressTimeLiveData.observe(viewLifecycleOwner) { bindProgressTime(it) }
        viewModel.observeParkingInfoData().observe(viewLifecycleOwner) { bindParkingInfo(it) }
        viewModel.observeInitExtend().observe(viewLifecycleOwner) { initExtendAction(it) }
        viewModel.observeInitStop().observe(viewLifecycleOwner) { initStopAction(it) }
        // These requests come after every observer is attached, so the values they post reach the
        // bindings above.
        viewModel.prepareDataForInitProgressTime()
        viewModel.initExtendParking()
        viewModel.initStopParking()
    }

    private fun initUI() {
        with(parkingBinding) {
            ticketRootDetails.setShapeBackground()
            layoutTicketHeader.transitTicketLabel.applyTextColor(uiParams.black100)
            // Gives every title and value label the same uiParams.black100 colour. Labels left out
            // of this list keep their layout colour.
            listOf(
                startTitle, endTitle, purchaseTitle, priceTitle, descriptionTitle,
                transitParkingTicketNumberTitle, transitParkingTicketPlateTitle,
                transitParkingTicketLocationTitle, stoppedTicketTitle,
                startDate, endDate, purchaseDateTxt, totalPrice,
                transitParkingTicketNumber, transitParkingTicketPlate,
                transitParkingTicketLocation, stoppedTicketValue
            ).forEach { it.applyTextColor(uiParams.black100) }
            // When the session is over, the ticket lists are refreshed.
            progressTime.setOnCallbackFull { NotificationCenter.notify(NotificationCenter.OPEN_ALL_TICKETS_TRANSIT, 1) }
        }
    }

    /**
     * Fills the header image, label, dates, price and description from the product's data block. A
     * missing part of the chain leaves its field blank or unchanged.
     */
    private fun bindProduct(product: BoughtProduct) {
        val info = product.dataBlockInfo
        val data = product.dataBlock?.dataBlockContent?.dataBlockData
        with(parkingBinding) {
            // Glide loads the big image into the header, centre-cropped and tied to the image
            // view's context.
            Glide.with(layoutTicketHeader.transitTicketImage.context)
                .load(info?.imageBig)
                .centerCrop()
                .into(layoutTicketHeader.transitTicketImage)
            layoutTicketHeader.transitTicketLabel.text = info?.label
            // Without a context the dates and price keep their earlier text.
            context?.let { ctx ->
                startDate.text = product.getStartDate()?.let { formatDetailsDate(it, ctx) }
                // A null end or issuing date sets the text to null, which clears the label.
                endDate.text = data?.endDate?.let { formatDetailsDate(it, ctx) }
                purchaseDateTxt.text = data?.issuingDate?.let { formatDetailsDate(it, ctx) }
                // validatePrice gets the formatted price together with the raw price and currency
                // of the same data block.
                totalPrice.text = data?.formattedPrice?.let { validatePrice(it, ctx, data.price, data.currency) }
            }
            // Without a big description the description view keeps whatever text it already had.
            info?.descriptionBig?.let {
                description.applyLinkFeatures(uiParams, ApplicationUtils.formatHtmlString(it))
            }
        }
    }

    /**
     * The ticket number, plate and place of the order, its main period and extensions, and the stop
     * time once the session was stopped.
     */
    private fun bindParkingInfo(parkingInfo: MppParkingSpecificParams) {
        with(parkingBinding) {
            transitParkingTicketNumber.text = parkingInfo.ticketNumber
            transitParkingTicketPlate.text = parkingInfo.vehicle
            transitParkingTicketLocation.text = parkingInfo.location
            with(additionalView) {
                // The main order and the extensions are drawn by the lazily built additional view
                // into its own containers.
                mainTicketInformation.root.applyMainTicketInformation(parkingInfo.mainParkingOrderInformation)
                extensionContainer.applyExtensions(parkingInfo.extensionsOrderInformation)
            }
            val stopTime = parkingInfo.stopOrderInformation?.stopTimeStamp
            // A session counts as stopped exactly when a stop timestamp exists. For example, a
            // null stopOrderInformation hides the stop title, value and divider.
            val isStopped = stopTime != null
            stoppedTicketTitle.visibility = if (isStopped) View.VISIBLE else View.GONE
            stoppedTicketValue.visibility = if (isStopped) View.VISIBLE else View.GONE
            dividerStopTicket.visibility = if (isStopped) View.VISIBLE else View.GONE
            // When the fragment has no context, the stop row is shown but its value is set to
            // null.
            stoppedTicketValue.text = stopTime?.let { time -> context?.let { formatDetailsDate(time, it) } }
        }
    }

    /**
     * (full time, remaining time, refresh flag) in seconds, as TicketDetailsViewModel prepares it.
     */
    private fun bindProgressTime(progressTime: Triple<Int, Int, Boolean?>) {
        // For example, (3600, 900, null) passes a span of 3600 seconds with 900 seconds remaining
        // and no refresh flag.
        val (fullTime, restTime, needToRefresh) = progressTime
        parkingBinding.progressTime.initProgress(BigCircleProgress(), uiParams, fullTime, restTime, needToRefresh)
    }

    private fun initExtendAction(extendData: ExtendTicketActionsData) {
        // Each call makes a new ExtendTicketAction on the same button, which sets up that button's
        // views again.
        ExtendTicketAction(this, extendData, parkingBinding.transitParkingTicketExtendBtn).initActionsViews()
    }

    private fun initStopAction(stopData: StopTicketActionsData) {
        StopTicketAction(this, stopData, parkingBinding.transitParkingTicketStopBtn).initActionsViews()
    }

    companion object {
        @JvmStatic
        fun dispatchExtendTicketActions(fragment: ParkingDetailsTicketFragment, extendData: ExtendTicketActionsData) =
            fragment.initExtendAction(extendData)

        @JvmStatic
        fun onStopTicketActions(fragment: ParkingDetailsTicketFragment, stopData: StopTicketActionsData) =
            fragment.initStopAction(stopData)

        @JvmStatic
        fun onParkingParamsChanged(fragment: ParkingDetailsTicketFragment, parkingInfo: MppParkingSpecificParams) =
            fragment.bindParkingInfo(parkingInfo)
    }
}
