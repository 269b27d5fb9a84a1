/*
 * Shows the details of a transit ticket that is only informational, filled from
 * InfoDetailsTicketViewModel. onCreate passes the "product" argument to the view model as a
 * BoughtProduct, before any view exists. onViewCreated installs the toolbar, paints the static
 * views in brand colours through initUI, and then observes infoDetailsLiveData. Each
 * InfoDetailsData it emits fills in the image, label, subtext and description, and rebinds the
 * learn-more click to that data's link.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.InfoDetailsTransitTicketLayoutBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.viewmodel.InfoDetailsData
import group.flowbird.transit.viewmodel.InfoDetailsTicketViewModel
import lordeno.response.model.datablock.BoughtProduct

class InfoDetailsTicketFragment : ScreenTrackAbstractFragment() {
    val viewModel: InfoDetailsTicketViewModel by viewModels()
    /**
     * The cast holds only because initViewBinding inflates this binding type, and it can be used
     * only while the view exists.
     */
    private val ticketBinding: InfoDetailsTransitTicketLayoutBinding
        get() = binding as InfoDetailsTransitTicketLayoutBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        InfoDetailsTransitTicketLayoutBinding.inflate(inflater, container, false)

    override val trackScreenNameResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the "product" argument is missing, initProduct is not called and the view model
        // gets no product.
        arguments?.getString("product")?.let { productNumber ->
            viewModel.initProduct(BoughtProduct(productNumber))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as NoTitleActivity?)?.setDefaultToolbar(
            ticketBinding.toolbar.root
        )
        initUI()
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again with a new view, which then gets the latest value that LiveData still
        // holds.
        viewModel.infoDetailsLiveData.observe(viewLifecycleOwner, ::onInfoDataChanged)
    }

    private fun initUI() {
        with(ticketBinding.ticketCard) {
            root.setBackgroundColor(uiParams.primary40)
            transitTicketLabel.applyTextColor(uiParams.black100)
            subText.applyTextColor(uiParams.black100)
        }

        ticketBinding.descriptionTitle.applyTextColor(uiParams.black100)
        ticketBinding.description.applyTextColor(uiParams.black100)
        ticketBinding.learnMore.applyColorTintOnTextViewDrawables(uiParams.primary100)
        ticketBinding.learnMore.applyTextColor(uiParams.primary100)
    }

    private fun onInfoDataChanged(data: InfoDetailsData) {
        with(ticketBinding) {
            // With no context, the fragment skips the image load but still sets the text below.
            context?.let {
                Glide.with(it)
                    .load(data.image)
                    .placeholder(uiParams.secondary100)
                    .centerCrop()
                    .into(ticketCard.transitTicketImage)
            }
            ticketCard.transitTicketLabel.text = data.label
            ticketCard.subText.text = data.options.subText

            description.text = data.description
            // The listener is set again on every emission, so a click always uses the most recent
            // data.
            learnMore.setOnClickListener {
                onLearnMoreClicked(data)
            }
        }
    }

    private fun onLearnMoreClicked(data: InfoDetailsData) {
        // If the data has no learn-more link, or the fragment has no context, the click does
        // nothing.
        data.options.learnMoreLink?.let {
            context?.let { context ->
                startActivity(SimpleWebViewActivity.getIntent(context, it))
            }
        }
    }
}
