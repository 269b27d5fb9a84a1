/*
 * Base for ticket detail fragments that fill up to four title and value rows with extra ticket
 * information from a TicketDetailsViewModel. Subclasses supply the binding holding those rows and
 * an optional divider placed above them. applyAddInfoView asks the model to prepare the data and
 * then observes it, and each emission fills the rows and reveals the block.
 */
package group.flowbird.transit.fragment.details

import android.view.View

import group.flowbird.mpp.databinding.AdditionalInfoDetailsTicketTransitBinding
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.AdditionalParamsType
import group.flowbird.transit.utils.getTitleForDetails
import group.flowbird.transit.viewmodel.TicketDetailsViewModel

abstract class AdditionalDetailsTicketFragment : TicketActionFragment() {

    protected abstract val dividerBeforeInformationView: View?

    protected abstract val additionalDetailsTicketBinding: AdditionalInfoDetailsTicketTransitBinding?

    override val trackScreenNameResId: Int?
        get() = null

    /**
     * Makes the view visible as it is filled; rows without an entry keep whatever visibility the
     * layout gave them.
     */
    private fun setInfoText(textView: MTextView, information: String) {
        textView.visibility = View.VISIBLE
        textView.applyTextColor(uiParams.black100)
        textView.text = information
    }

    private fun showAdditionalInfo(additionalInfo: List<Pair<AdditionalParamsType, Int>>) {
        additionalDetailsTicketBinding?.let { addInfo ->
            val titleList =
                listOf(
                    addInfo.infoFirst,
                    addInfo.infoSecond,
                    addInfo.infoThird,
                    addInfo.infoFourth
                )
            val infoList =
                listOf(
                    addInfo.additionalInfoFirst,
                    addInfo.additionalInfoSecond,
                    addInfo.additionalInfoThird,
                    addInfo.additionalInfoFourth
                )
            // Entry i goes to the i-th title and value views, so the list must hold at most four
            // pairs, or indexing titleList throws IndexOutOfBoundsException.
            for (i in 0..additionalInfo.size - 1) {
                setInfoText(
                    titleList[i],
                    getTranslatedString(additionalInfo[i].first.getTitleForDetails())
                )
                // The Int value is shown as plain decimal text, untranslated.
                setInfoText(infoList[i], additionalInfo[i].second.toString())
            }
            // An empty list leaves the block and both dividers untouched.
            if (additionalInfo.isNotEmpty()) {
                addInfo.root.visibility = View.VISIBLE
                dividerBeforeInformationView?.visibility = View.VISIBLE
                // The inner divider appears only with three or four entries: two entries leave it
                // as it was, three show it.
                if (additionalInfo.size > 2) {
                    addInfo.informationDivider.visibility = View.VISIBLE
                }
            }
        }
    }

    protected fun applyAddInfoView(viewModel: TicketDetailsViewModel) {
        // Preparation is requested before observing, so the observer receives the prepared list.
        viewModel.prepareAdditionalInformation()
        viewModel.additionalInfoLiveData.observe(viewLifecycleOwner) {
            showAdditionalInfo(it)
        }
    }
}
