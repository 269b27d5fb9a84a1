/*
 * Draws one door as a toggle button. Its number badge comes from a separate, unattached layout
 * that is recolored and turned into a bitmap, then set as the button's top drawable on each bind.
 * A click sends the holder's adapter position back through itemClick, and the adapter turns that
 * into a selection change.
 */
package group.flowbird.mpp.views.recycler.doors

import group.flowbird.mpp.R
import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.views.MMaterialButtonToggle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getBitmapFromView

class DoorViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val uiParams: UiParams,
    private val itemClick: (clickedButtonPosition: Int) -> Unit
) : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.button_view, parent, false)), View.OnClickListener {

    private val toggleButton: MMaterialButtonToggle = itemView.findViewById(R.id.mbDoor)
    /**
     * This view is inflated with attachToRoot false and is never added to the hierarchy. It is
     * only used as a source for getBitmapFromView, one per holder.
     */
    private val indicator: MTextView = layoutInflater.inflate(R.layout.door_btn_selector, parent, false).findViewById(R.id.doorIndicator)

    init {
        toggleButton.apply {
            setOnClickListener(this@DoorViewHolder)
            applyTextColor(uiParams.primaryButton100, uiParams.secondaryIcon100)
            applyTintBackgroud(uiParams.primary100, uiParams.white100)
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    fun updateUI(doorViewData: DoorViewData) {
        /**
         * Adding +1 to layout position as default.
         * */
        indicator.text = (adapterPosition + 1).toString()
        // The first color of the pair tints the badge background and the second colors its number.
        // For example, a checked door gets primaryButton100 behind primary100 text.
        val color = when (doorViewData.isChecked) {
            true -> {
                uiParams.primaryButton100 to uiParams.primary100
            }
            else -> uiParams.secondaryIcon100 to uiParams.white100
        }
        indicator.applyTextColor(color.second)
        indicator.background.applyTintColorOnDrawable(color.first)
        // A new bitmap is taken on every bind, after the recoloring above, so the button shows the
        // current checked state. Taking it before the tint calls would show the previous colors.
        toggleButton.setCompoundDrawablesWithIntrinsicBounds(
                null, BitmapDrawable(itemView.resources, indicator.getBitmapFromView()), null, null
        )
        toggleButton.isSelected = doorViewData.isChecked
        toggleButton.text = doorViewData.doors.description
    }

    override fun onClick(v: View?) {
        // Sends the live adapter position rather than the item. The adapter checks this against
        // its range, which drops -1.
        itemClick(adapterPosition)
    }
}
