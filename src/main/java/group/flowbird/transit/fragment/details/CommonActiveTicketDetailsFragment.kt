/*
 * Binds the shared part of an active ticket's details from TicketDetailsViewModel. onCreate parses
 * the "product" argument into the view model. onViewCreated styles the views, observes the product
 * and progress-time LiveData, hands the view model to the additional-info part and then asks it to
 * prepare the progress data. Subclasses supply commonDetailsViewBinding; the divider and the
 * additional-info binding that the base class uses are read from it on each access.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.databinding.AdditionalInfoDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.progressbar.BigCircleProgress
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.utils.getStartDate
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.utils.view.setShapeBackground
import group.flowbird.transit.viewmodel.TicketDetailsViewModel

/**
 * Common part of the active ticket screens: the ticket card, its dates, price, description, the
 * additional amounts and the time progress. Subclasses give the layout holding it.
 */
abstract class CommonActiveTicketDetailsFragment : AdditionalDetailsTicketFragment() {

    /**
     * Scoped to this fragment, so every access here gets the same instance and it outlives
     * configuration changes.
     */
    private val detailsViewModel: TicketDetailsViewModel by viewModels()

    /**
     * Must be usable from onViewCreated on, since every view step here and both overrides below
     * read it.
     */
    abstract val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding

    override val dividerBeforeInformationView: View?
        get() = commonDetailsViewBinding.dividerBeforeInformation

    override val additionalDetailsTicketBinding: AdditionalInfoDetailsTicketTransitBinding?
        get() = commonDetailsViewBinding.additionalParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product comes from the "product" argument string, as in the subclasses.
        detailsViewModel.product = BoughtProduct(arguments?.getString("product"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCommonUI()
        detailsViewModel.productLiveData.observe(viewLifecycleOwner) { bindProduct(it) }
        detailsViewModel.progressTimeLiveData.observe(viewLifecycleOwner) { bindProgressTime(it) }
        // applyAddInfoView comes from the base class and receives the same view model the
        // observers above use.
        applyAddInfoView(detailsViewModel)
        // Called after both observers are attached, so the progress data it prepares reaches
        // bindProgressTime.
        detailsViewModel.prepareDataForInitProgressTime()
    }

    private fun initCommonUI() {
        with(commonDetailsViewBinding) {
            ticketRootDetails.setShapeBackground()
            layoutTicketToBuy.transitTicketLabel.applyTextColor(uiParams.black100)
            // Sets text colours only; the texts themselves come from bindProduct.
            listOf(
                startTitle, endTitle, purchaseTitle, priceTitle, descriptionTitle,
                startDate, endDate, purchaseDateTxt, totalPrice
            ).forEach { it.applyTextColor(uiParams.black100) }
            // The progress view counts down to the end of the ticket; when it is over, the ticket
            // lists are refreshed.
            progressTime.setOnCallbackFull { NotificationCenter.notify(NotificationCenter.OPEN_ALL_TICKETS_TRANSIT, 1) }
        }
    }

    private fun bindProduct(product: BoughtProduct) {
        // Both may be null; each missing value then sets an empty text rather than failing.
        val info = product.dataBlockInfo
        val data = product.dataBlock?.dataBlockContent?.dataBlockData
        with(commonDetailsViewBinding) {
            Glide.with(layoutTicketToBuy.transitTicketImage.context)
                .load(info?.imageBig)
                .centerCrop()
                .into(layoutTicketToBuy.transitTicketImage)
            layoutTicketToBuy.transitTicketLabel.text = info?.label
            // Without a context the dates and price keep their earlier text.
            context?.let { ctx ->
                startDate.text = product.getStartDate()?.let { formatDetailsDate(it, ctx) }
                endDate.text = data?.endDate?.let { formatDetailsDate(it, ctx) }
                purchaseDateTxt.text = data?.issuingDate?.let { formatDetailsDate(it, ctx) }
                // The price is shown only when a formatted price exists; validatePrice also
                // receives the raw price and the currency.
                totalPrice.text = data?.formattedPrice?.let { validatePrice(it, ctx, data.price, data.currency) }
            }
            // Without descriptionBig, the description keeps its earlier content.
            info?.descriptionBig?.let {
                description.applyLinkFeatures(uiParams, ApplicationUtils.formatHtmlString(it))
            }
        }
    }

    /**
     * (full time, remaining time, refresh flag) in seconds, as TicketDetailsViewModel prepares it.
     */
    private fun bindProgressTime(progressTime: Triple<Int, Int, Boolean?>) {
        // needToRefresh may be null and is passed on unchanged.
        val (fullTime, restTime, needToRefresh) = progressTime
        // A new BigCircleProgress is created for each update of the times.
        commonDetailsViewBinding.progressTime.initProgress(
            BigCircleProgress(),
            uiParams,
            fullTime,
            restTime,
            needToRefresh
        )
    }

    /**
     * Static forwards to the private binders for callers outside the fragment.
     */
    companion object {
        @JvmStatic
        fun onProductChanged(fragment: CommonActiveTicketDetailsFragment, product: BoughtProduct) =
            fragment.bindProduct(product)

        @JvmStatic
        fun onProgressTimeChanged(
            fragment: CommonActiveTicketDetailsFragment,
            progressTime: Triple<Int, Int, Boolean?>
        ) = fragment.bindProgressTime(progressTime)
    }
}
