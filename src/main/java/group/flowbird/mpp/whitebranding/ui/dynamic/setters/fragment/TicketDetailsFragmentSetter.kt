/*
 * Styles the ticket details screen. The extension and stop buttons get the main theme button
 * background, and the warning block's title and message use warning100. The warning block's border
 * is redrawn as a stroke in warning100, with its width read from a dimension resource.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.TicketDetailsBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class TicketDetailsFragmentSetter : FragmentUiParamsBehaviour {

    /**
     * The border step casts the warning layout's background to GradientDrawable, so that layout
     * must keep a GradientDrawable background or this method throws.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {

        // Like the other setters, this cast fails on a null or foreign binding.
        val ticketDetailsBing = binding as TicketDetailsBinding

        //extensionButtonLayout
        val extensionButton = ticketDetailsBing.extensionButton
        // Both action buttons take the whole UiParams, so they follow the same theme rule and stay
        // visually matched.
        extensionButton.applyMainThemeButtonBackground(
            uiParams = uiParams
        )

        //stopButtonLayout
        val stopButton = ticketDetailsBing.stopButton
        // This uses the same call as the extension button. Changing one without the other makes
        // the two buttons differ.
        stopButton.applyMainThemeButtonBackground(
            uiParams = uiParams
        )


        //PRDBWaringTitleTextView
        ticketDetailsBing.prdbWarningLayout.PRDBWaringTitleTextView.applyTextColor(
            uiParams.warning100
        )


        //PRDBWaringMessageTextView
        ticketDetailsBing.prdbWarningLayout.PRDBWaringMessageTextView.applyTextColor(
            uiParams.warning100
        )



        //PRDBWaringLayout: border width dimension resource
        val prdbWarningLayoutBorderWidth =
            ticketDetailsBing.prdbWarningLayout.root.resources.getDimensionPixelSize(2131165401)
        (ticketDetailsBing.prdbWarningLayout.root.background as GradientDrawable)
            .setStroke(prdbWarningLayoutBorderWidth, uiParams.warning100)

    }
}
