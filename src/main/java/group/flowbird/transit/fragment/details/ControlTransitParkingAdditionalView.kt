/*
 * Fills parking-ticket detail views with a main order's start, end and duration, and appends one
 * inflated block for each order extension. Both entry points are extension functions declared
 * inside the class, so callers need an instance of it in scope as a receiver. Each entry point
 * gets the three translated titles once through withTitles and formats the raw strings with the
 * fragment's context. It then hands title/value pairs to bindAdditionalInfo, which writes them
 * into six fixed text view ids. When the fragment has no context, every formatted value becomes
 * null and the value fields show empty text.
 */
package group.flowbird.transit.fragment.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import lordeno.response.model.datablock.options.MppParkingMainOrderInformation
import lordeno.response.model.datablock.options.MppParkingOrderExtensionInformation

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.transit.utils.formatDetailsDate

class ControlTransitParkingAdditionalView(val activity: AbstractFragment) {

    /**
     * Makes the receiver visible and fills its own six title/value fields. A null start, end or
     * duration leaves that value field empty but still visible.
     */
    fun View.applyMainTicketInformation(mainTicketInfo: MppParkingMainOrderInformation) {
        withTitles { startDateTitle, endDateTitle, durationTitle ->
            setVisibility(View.VISIBLE)
            bindAdditionalInfo(
                this,
                startDateTitle,
                mainTicketInfo.startTime?.let { formatDetailDate(it, activity.context) },
                endDateTitle,
                mainTicketInfo.endTime?.let { formatDetailDate(it, activity.context) },
                durationTitle,
                mainTicketInfo.duration?.let { formatShortDate(it, activity.context) })
        }
    }

    fun LinearLayout.applyExtensions(
        extensionsInfo: List<MppParkingOrderExtensionInformation>,
    ) {
        // Visibility is set inside the loop, so an empty list adds nothing and leaves the
        // container's visibility as it was. The titles are fetched once and shared by every
        // extension.
        withTitles { startDateTitle, endDateTitle, durationTitle ->
            extensionsInfo.forEachIndexed { extensionIndex, ticketInfoExtension ->
                setVisibility(View.VISIBLE)
                // Each extension gets a fresh view, inflated without a parent and added to the
                // receiver at the end of its iteration, so blocks appear in list order.
                val firstExtensionView = createExtensionView()
                firstExtensionView.findViewById<MTextView>(R.id.extensionTitle)?.let {
                    // Numbering starts at 1: the extension at index 0 gets the label followed by
                    // 1.
                    setInfoText(
                        it, View.VISIBLE, buildExtensionTitle(extensionIndex + 1)
                    )
                }
                bindAdditionalInfo(
                    firstExtensionView,
                    startDateTitle,
                    ticketInfoExtension.startTime?.let { formatDetailDate(it, activity.context) },
                    endDateTitle,
                    ticketInfoExtension.endTime?.let { formatDetailDate(it, activity.context) },
                    durationTitle,
                    ticketInfoExtension.duration?.let { formatShortDate(it, activity.context) }
                )
                addView(firstExtensionView)
            }

        }
    }

    /**
     * The ids come in pairs: info_* holds a title and additional_info_* holds its value, with
     * first for start, second for end and third for duration. Ids missing from the view are
     * skipped, and any view that is found is made visible even when its text is null.
     */
    private fun bindAdditionalInfo(
        view: View,
        startTitleText: String?,
        startText: String?,
        endTitleText: String?,
        endText: String?,
        durationTitleText: String?,
        durationText: String?,
    ) {
        view.findViewById<MTextView?>(R.id.info_first)
            ?.let { setInfoText(it, View.VISIBLE, startTitleText) }
        view.findViewById<MTextView?>(R.id.additional_info_first)
            ?.let { setInfoText(it, View.VISIBLE, startText) }
        view.findViewById<MTextView?>(R.id.info_second)
            ?.let { setInfoText(it, View.VISIBLE, endTitleText) }
        view.findViewById<MTextView?>(R.id.additional_info_second)
            ?.let { setInfoText(it, View.VISIBLE, endText) }
        view.findViewById<MTextView?>(R.id.info_third)
            ?.let { setInfoText(it, View.VISIBLE, durationTitleText) }
        view.findViewById<MTextView?>(R.id.additional_info_third)
            ?.let { setInfoText(it, View.VISIBLE, durationText) }
    }

    internal fun setInfoText(textView: TextView, visibility: Int, text: String?) {
        textView.setVisibility(visibility)
        textView.text = text
    }

    // Passes the translated start date, end date and duration titles to the callback.
    private fun withTitles(fetchedTitles: (String, String, String) -> Unit) {
        fetchedTitles(getStartDateTitle(), getEndDateTitle(), getDurationTitle())
    }

    /**
     * Returns null instead of a formatted date when ctx is null, so the caller's field is simply
     * cleared.
     */
    internal fun formatDetailDate(startDate: String, ctx: Context?): String? {
        return ctx?.let { formatDetailsDate(startDate, it) }
    }

    private fun getStartDateTitle() = activity.getTranslatedString(R.string.text_startdate)

    private fun getEndDateTitle() = activity.getTranslatedString(R.string.text_enddate)

    private fun getDurationTitle() = activity.getTranslatedString(R.string.text_duration)

    private fun createExtensionView(): View =
        LayoutInflater.from(activity.context).inflate(
            R.layout.parking_extension_info,
            null
        )

    private fun getExtensionLabel() = activity.getTranslatedString(R.string.text_extension)

    /**
     * Follows the same null-context rule as formatDetailDate. The ISO string is parsed by IsoUtils
     * and rendered in its short mode.
     */
    internal fun formatShortDate(startDate: String, ctx: Context?): String? {
        return ctx?.let { IsoUtils.formatDate(startDate).getShortMode(it) }
    }

    /**
     * For example, extension number 2 yields the translated extension label, a space, then 2.
     */
    internal fun buildExtensionTitle(extensionNumber: Int): String =
        "${getExtensionLabel()} $extensionNumber"
}
