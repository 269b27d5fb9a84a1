/*
 * Shows the details of an expired transit ticket on top of the base class, which supplies binding
 * and uiParams. This subclass inflates its own binding, colors the static labels and value fields,
 * then fills image, label, dates, price and description from an ExpiredProduct. Dates and price
 * are formatted only while the fragment has a context. The description is converted from HTML and
 * rendered with link handling.
 */
package group.flowbird.transit.fragment.details

import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import group.flowbird.mpp.databinding.ExpiredDetailsTicketTransitFragmentBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.utils.view.setShapeBackground

class ExpiredDetailsTicketFragment(
    @StringRes override val trackScreenNameResId: Int? = null,
) : AbstractExpiredDetailsTicketFragment() {

    /**
     * This cast holds only when the base binding is the object returned by initViewBinding; any
     * other type makes it throw.
     */
    private val expiredBinding: ExpiredDetailsTicketTransitFragmentBinding
        get() = binding as ExpiredDetailsTicketTransitFragmentBinding

    override val toolbar: Toolbar
        get() = expiredBinding.toolbar.root

    /**
     * Applies theme colors to the dividers, the titles and the value fields; no product data is
     * read here.
     */
    override fun initUI() {
        with(expiredBinding) {
            with(layoutTicketToBuy) {
                dividerTop.setBackgroundColor(uiParams.white100)
                dividerBottom.setBackgroundColor(uiParams.white100)
            }

            ticketRootDetails.setShapeBackground()
            layoutTicketToBuy.transitTicketLabel.applyTextColor(uiParams.black100)
            arrayListOf(
                startTitle,
                endTitle,
                purchaseTitle,
                priceTitle,
                descriptionTitle
            ).onEach { it.applyTextColor(uiParams.black100) }

            arrayListOf(
                startDateTv,
                endDateTv,
                purchaseDateTxt,
                totalPriceTv
            ).onEach { it.applyTextColor(uiParams.black100) }
        }
    }

    override fun initUIWithData(expiredProduct: ExpiredProduct) {
        with(expiredBinding) {
            with(layoutTicketToBuy) {
                // The secondary100 color is shown as a placeholder while the image loads, and the
                // loaded image is center-cropped to fill the view.
                Glide.with(transitTicketImage.context)
                    .load(expiredProduct.image)
                    .placeholder(uiParams.secondary100)
                    .centerCrop()
                    .into(transitTicketImage)
                transitTicketLabel.text = expiredProduct.label
            }


            // Without a context, the four value fields keep their previous text. With a context, a
            // null product field sets empty text.
            context?.let { ctx ->
                startDateTv.text = expiredProduct.startDate?.let { formatDetailsDate(it, ctx) }
                endDateTv.text = expiredProduct.endDate?.let { formatDetailsDate(it, ctx) }
                purchaseDateTxt.text = expiredProduct.issuingData?.let { formatDetailsDate(it, ctx) }
                // The price text comes from validatePrice, which combines the formatted price with
                // the raw amount and currency. It is cleared when formattedPrice is null.
                totalPriceTv.text = expiredProduct.formattedPrice?.let {
                    validatePrice(
                        it,
                        ctx,
                        expiredProduct.priceNotFormatted,
                        expiredProduct.currency
                    )
                }
            }
            // This runs even without a context. A null descriptionBig leaves the description view
            // untouched.
            expiredProduct.descriptionBig?.let { applyDescription(ApplicationUtils.formatHtmlString(it)) }
        }
    }

    /**
     * attachToParent is false: the container only supplies layout parameters, and attaching the
     * view is left to the fragment framework.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ExpiredDetailsTicketTransitFragmentBinding.inflate(inflater, container, false)
    }

    private fun applyDescription(description: Spanned) {
        expiredBinding.description.applyLinkFeatures(uiParams, description)
    }
}
