/*
 * Fills one recycled roadmap row for a public-transport section from a RoadmapItemModel and wires
 * its expandable parts. fillView sets the mode and line badges, the disruption sections, wait,
 * stations, on-demand and occupancy views, and finally the row's spoken description. The companion
 * handlers run on taps: each flips an expanded flag stored on the model item the listener
 * captured, then rotates the matching arrow and expands or collapses its list. The values config,
 * features and tracker are not declared here and are read from the RoadmapViewHolder base. Most
 * optional views are shown in one branch and hidden in the other, so a reused row drops content
 * from the section it showed before.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.UI
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.collapse
import com.garlato.navitia.sdk.engine.design.extension.disruptionIcon
import com.garlato.navitia.sdk.engine.design.extension.expand
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.halfRotate
import com.garlato.navitia.sdk.engine.design.extension.margin
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.design.extension.setDrawableColor
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.core.util.occupancyIcon
import com.garlato.navitia.sdk.ui.journey.core.util.price
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel

/**
 * Keeps the generated binding as a property so the companion's static handlers can reach the child
 * views through holder.binding.
 */
class PublicTransportRoadmapViewHolder(private val binding: NavitiaJourneyHolderRoadmapPublicTransportBinding) : RoadmapViewHolder(binding.root) {

    companion object {
        const val ID = 5

        /**
         * Records a tap on the stations button when a tracker is present, then toggles
         * areStationsVisible. The flag is flipped before the test, so a row that was collapsed
         * (false) becomes true and takes the expand branch. Because the flag lives on the model,
         * the state belongs to the item the listener was bound with, not to the recycled holder.
         */
        private fun onStationsClick(roadmapItemModel: RoadmapItemModel, holder: PublicTransportRoadmapViewHolder, view: View) {
            holder.tracker?.onJourney(JourneyScreen.ROADMAP, EventType.TAP, JourneyScreen.RoadmapObject.STATIONS, ScreenObjectType.BUTTON)
            roadmapItemModel.areStationsVisible = !roadmapItemModel.areStationsVisible

            if (roadmapItemModel.areStationsVisible) {
                holder.binding.imageViewHolderRoadmapPublicTransportStationsArrow.halfRotate(true)
                holder.binding.recyclerViewHolderRoadmapPublicTransportStations.expand()
            } else {
                holder.binding.imageViewHolderRoadmapPublicTransportStationsArrow.halfRotate(false)
                holder.binding.recyclerViewHolderRoadmapPublicTransportStations.collapse()
            }
        }

        /**
         * This handler and onOccupancyInfoClick both just run the action passed to fillView, so
         * the occupancy icon and its info icon fire the same callback.
         */
        private fun onOccupancyClick(view: View, action: () -> Unit) {
            action()
        }

        private fun onOccupancyInfoClick(view: View, action: () -> Unit) {
            action()
        }


        /**
         * Same toggle-then-animate pattern as the stations handler, applied to the non-blocking
         * disruption list and the arrow in its header include. Unlike the stations handler, it
         * sends no tracker event.
         */
        private fun onDisruptionsClick(roadmapItemModel: RoadmapItemModel, holder: PublicTransportRoadmapViewHolder, view: View) {
            roadmapItemModel.areDisruptionsVisible = !roadmapItemModel.areDisruptionsVisible

            if (roadmapItemModel.areDisruptionsVisible) {
                holder.binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.halfRotate(true)
                holder.binding.recyclerViewHolderRoadmapPublicTransportDisruptions.expand()
            } else {
                holder.binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.halfRotate(false)
                holder.binding.recyclerViewHolderRoadmapPublicTransportDisruptions.collapse()
            }
        }

        /**
         * The blocking header is a second copy of the same included layout, so the arrow with the
         * same id is reached through the blocking include rather than the section one.
         */
        private fun onBlockingDisruptionsClick(roadmapItemModel: RoadmapItemModel, holder: PublicTransportRoadmapViewHolder, view: View) {
            roadmapItemModel.areBlockingDisruptionsVisible = !roadmapItemModel.areBlockingDisruptionsVisible

            if (roadmapItemModel.areBlockingDisruptionsVisible) {
                holder.binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.halfRotate(true)
                holder.binding.recyclerViewHolderRoadmapPublicTransportBlockingDisruptions.expand()
            } else {
                holder.binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.halfRotate(false)
                holder.binding.recyclerViewHolderRoadmapPublicTransportBlockingDisruptions.collapse()
            }
        }
    }

    /**
     * The lint suppression covers text assigned from concatenated strings, such as the wait label
     * built further down.
     */
    @SuppressLint("SetTextI18n")
    fun fillView(roadmapItemModel: RoadmapItemModel, action: () -> Unit) {
        // This color drives the wait badge, map line, stop ripple and station list. A lineColor
        // equal to Color.WHITE is replaced by black here, while the line badge below still tests
        // the raw lineColor.
        val color = roadmapItemModel.lineColor.let {
            if (it.value == Color.WHITE) UIColor.black()
            else it
        }

        // The contributor icon for commercialMode is used only when config has mode resources and
        // returns a drawable. Otherwise the icon comes from the physical mode. Both drawables are
        // looked up before the choice is made.
        binding.includeHolderRoadmapPublicTransportSectionLogo.imageViewViewSectionMode.apply {
            val fallbackIcon = context.sectionModeIcon(roadmapItemModel.mode)
            val contributorResource = config.modeIcon(context, roadmapItemModel.commercialMode)
            setImageDrawable(
                if (config.modesResources.isNotEmpty() && contributorResource != null) contributorResource
                else fallbackIcon
            )
        }

        // Shows either the configured line drawable or a text badge with the line code, and always
        // hides the other view so a reused row never shows both.
        config.lineIcon(itemView.context, roadmapItemModel.lineCode, roadmapItemModel.commercialMode)
            .let { lineIcon ->
                if (config.linesResources.isNotEmpty() && lineIcon != null) {
                    binding.includeHolderRoadmapPublicTransportSectionLogo.imageViewViewSectionLine.apply {
                        setImageDrawable(lineIcon)
                        forceVisible()
                    }
                    binding.includeHolderRoadmapPublicTransportSectionLogo.textViewViewSectionLine.forceGone()
                } else {
                    binding.includeHolderRoadmapPublicTransportSectionLogo.textViewViewSectionLine.apply {
                        text = roadmapItemModel.lineCode
                        // On a white line the badge uses the text color as an outline, and a white
                        // text color is swapped for black. The background is mutated before its
                        // stroke is set, so the change stays on this view's drawable instead of a
                        // shared one. The cast expects the badge background to be a
                        // GradientDrawable.
                        if (roadmapItemModel.lineColor.value == Color.WHITE) {
                            val textColor = if (roadmapItemModel.lineTextColor == Color.WHITE) Color.BLACK
                            else roadmapItemModel.lineTextColor
                            setTextColor(textColor)
                            (background.mutate() as GradientDrawable).setStroke(2.dp.toPx, textColor)
                        } else {
                            // For other colors the text keeps lineTextColor unchanged and the
                            // badge background is tinted with the line color.
                            setTextColor(roadmapItemModel.lineTextColor)
                            backgroundTint(roadmapItemModel.lineColor.value)
                        }
                        forceVisible()
                    }
                    binding.includeHolderRoadmapPublicTransportSectionLogo.imageViewViewSectionLine.forceGone()
                }
            }

        // Levels of 103 and above show this icon and push the line badge 8dp away from it. Lower
        // levels hide it and give the badge back the layout's 4dp, so a recycled row keeps nothing
        // of the section it showed before.
        binding.includeHolderRoadmapPublicTransportSectionLogo.imageViewViewSectionDisruption.apply {
            if (roadmapItemModel.disruptionLevel > UI.DISRUPTION_LEVEL_NON_BLOCKING) {
                setImageDrawable(context.disruptionIcon(roadmapItemModel.disruptionLevel))
                forceVisible()
            } else {
                forceGone()
            }
            val layoutParams =
                (binding.includeHolderRoadmapPublicTransportSectionLogo.frameLayoutViewSectionLine.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginEnd = (if (roadmapItemModel.disruptionLevel > UI.DISRUPTION_LEVEL_NON_BLOCKING) 8 else 4).dp.toPx
                }
            binding.includeHolderRoadmapPublicTransportSectionLogo.frameLayoutViewSectionLine.layoutParams =
                layoutParams
        }

        // Hidden unless the feature flag is on. When it is on, the view is shown even if the
        // network text is empty.
        if (features.showTransportNetworks) {
            binding.textViewHolderRoadmapPublicTransportNetwork.apply {
                text = roadmapItemModel.network
                forceVisible()
            }
        } else {
            binding.textViewHolderRoadmapPublicTransportNetwork.forceGone()
        }

        binding.textViewHolderRoadmapPublicTransportPrice.apply {
            // Both conditions are needed: with the flag off, or with a null price, the price view
            // is hidden.
            if (features.showPrice && roadmapItemModel.price != null) {
                text = context.price(roadmapItemModel.price)
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.textViewHolderRoadmapPublicTransportDirection.apply {
            text = roadmapItemModel.direction
        }

        // Level 103 disruptions get their own blocking header
        val blockingDisruptions = roadmapItemModel.disruptions.filter { it.level == UI.DISRUPTION_LEVEL_BLOCKING }

        // With at least one blocking item, the header gets 8dp side padding, the reversed blocking
        // icon, and a white title and arrow. The title is the item's own title when there is
        // exactly one, so two blocking items show the generic blocking_disruptions string. The
        // list adapter is built with true, unlike the non-blocking list.
        if (blockingDisruptions.isNotEmpty()) {
            binding.viewHolderRoadmapPublicTransportBlockingDisruption.forceVisible()

            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.root.apply {
                setPaddingRelative(8.dp.toPx, 0, 8.dp.toPx, 0)
                forceVisible()
            }

            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon.apply {
                setImageResource(R.drawable.navitia_journey_ic_disruption_blocking_reverse)
                forceVisible()
            }

            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.textViewHolderRoadmapPublicTransportDisruptionHeaderTitle.apply {
                text =
                    if (blockingDisruptions.size == 1) blockingDisruptions[0].title else context.getString(R.string.blocking_disruptions)
                setTextColor(UIColor.white().value)
                forceVisible()
            }

            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.apply {
                tint(UIColor.white().value)
                forceVisible()
            }

            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.viewHolderRoadmapPublicTransportDisruptionHeaderOverlay.apply {
                // The overlay covers the header and receives its taps, so the icon, title and
                // arrow need no listeners of their own.
                setOnClickListener { view -> onBlockingDisruptionsClick(roadmapItemModel, this@PublicTransportRoadmapViewHolder, view) }
                forceVisible()
            }

            binding.recyclerViewHolderRoadmapPublicTransportBlockingDisruptions.adapter =
                PublicTransportStepDisruptionAdapter(blockingDisruptions, true)
        } else {
            // Each header piece is hidden one by one along with the container, the include root
            // and the list.
            binding.viewHolderRoadmapPublicTransportBlockingDisruption.forceGone()
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.root.forceGone()
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon.forceGone()
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.textViewHolderRoadmapPublicTransportDisruptionHeaderTitle.forceGone()
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.forceGone()
            binding.includeHolderRoadmapPublicTransportBlockingDisruptionHeader.viewHolderRoadmapPublicTransportDisruptionHeaderOverlay.forceGone()
            binding.recyclerViewHolderRoadmapPublicTransportBlockingDisruptions.forceGone()
        }

        // Built before the visibility check because the same text is reused in the accessibility
        // description.
        val wait = "${itemView.context.getString(R.string.wait)} ${itemView.context.duration(roadmapItemModel.waiting)}"

        binding.textViewHolderRoadmapPublicTransportWait.apply {
            // A waiting value below 60 hides the badge: 45 hides it, while 60 shows it tinted with
            // the line color and its contrast text. The description further down uses the same
            // threshold.
            if (roadmapItemModel.waiting >= 60) {
                setDrawableColor(color.contrast)
                setTextColor(color.contrast)
                backgroundTint(color.value)
                text = wait
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.imageViewHolderRoadmapPublicTransportMapLine.backgroundTint(color.value)

        binding.textViewHolderRoadmapPublicTransportDeparture.apply {
            text = roadmapItemModel.departure
        }

        binding.textViewHolderRoadmapPublicTransportDepartureTime.apply {
            text = roadmapItemModel.departureTime.format(DateTimePattern.time(context.resources))
        }

        binding.materialButtonHolderRoadmapPublicTransportStations.apply {
            if (roadmapItemModel.inBetweenStations.isNotEmpty()) {
                // The count passed is intermediate stations plus one, both to pick the plural form
                // and as its format argument. For example, 3 in-between stations produce the "4"
                // form. With no intermediate stations the button and arrow are hidden and the old
                // click listener is removed.
                text = resources.getQuantityString(
                    R.plurals.stop,
                    roadmapItemModel.inBetweenStations.size + 1,
                    roadmapItemModel.inBetweenStations.size + 1
                )
                rippleColor = ColorStateList.valueOf(color.value)
                setOnClickListener { view -> onStationsClick(roadmapItemModel, this@PublicTransportRoadmapViewHolder, view) }
                forceVisible()
                binding.imageViewHolderRoadmapPublicTransportStationsArrow.forceVisible()

                binding.recyclerViewHolderRoadmapPublicTransportStations.adapter =
                    PublicTransportStepStationAdapter(roadmapItemModel.inBetweenStations, color.value)
            } else {
                setOnClickListener(null)
                forceGone()
                binding.imageViewHolderRoadmapPublicTransportStationsArrow.forceGone()
            }
        }


        binding.textViewHolderRoadmapPublicTransportArrival.apply {
            // Without a stations button the arrival label gets a 24dp bottom margin; with one it
            // gets 8dp.
            margin(bottom = if (roadmapItemModel.inBetweenStations.isEmpty()) 24.dp else 8.dp)
            text = roadmapItemModel.arrival
        }

        binding.textViewHolderRoadmapPublicTransportArrivalTime.apply {
            text = roadmapItemModel.arrivalTime.format(DateTimePattern.time(context.resources))
        }

        binding.recyclerViewHolderRoadmapPublicTransportOnDemand.apply {
            // The divider follows the list, so both appear only when there is at least one
            // on-demand reservation.
            if (roadmapItemModel.onDemandReservations.isNotEmpty()) {
                adapter =
                    PublicTransportStepOnDemandAdapter(roadmapItemModel.onDemandReservations)
                binding.viewHolderRoadmapPublicTransportOnDemandDivider.forceVisible()
                forceVisible()
            } else {
                binding.viewHolderRoadmapPublicTransportOnDemandDivider.forceGone()
                forceGone()
            }
        }

        // Only items at or below UI.DISRUPTION_LEVEL_NON_BLOCKING go here. Items equal to
        // UI.DISRUPTION_LEVEL_BLOCKING were routed to the blocking header. A level above the
        // non-blocking constant that is not equal to the blocking one falls into neither list.
        val disruptions = roadmapItemModel.disruptions.filter { it.level <= UI.DISRUPTION_LEVEL_NON_BLOCKING }

        if (disruptions.isNotEmpty()) {
            binding.viewHolderRoadmapPublicTransportDisruptionsDivider.forceVisible()

            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.root.forceVisible()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon.apply {
                // When the section itself is blocking, the header icon is chosen from the listed
                // items instead. Information level is tested first, so a list holding both
                // information and non-blocking items shows the information icon. If neither level
                // is present, the when sets no drawable.
                if (roadmapItemModel.disruptionLevel == UI.DISRUPTION_LEVEL_BLOCKING) {
                    when {
                        disruptions.containsWhere { it.level == UI.DISRUPTION_LEVEL_INFORMATION } -> setImageDrawable(
                            context.disruptionIcon(UI.DISRUPTION_LEVEL_INFORMATION)
                        )

                        disruptions.containsWhere { it.level == UI.DISRUPTION_LEVEL_NON_BLOCKING } -> setImageDrawable(
                            context.disruptionIcon(UI.DISRUPTION_LEVEL_NON_BLOCKING)
                        )
                    }
                } else {
                    // Otherwise the icon follows the section's own disruptionLevel.
                    setImageDrawable(context.disruptionIcon(roadmapItemModel.disruptionLevel))
                }

                forceVisible()
            }
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.textViewHolderRoadmapPublicTransportDisruptionHeaderTitle.apply {
                // Uses the same rule as the blocking title: the title of a single item, or the
                // generic disruptions string for two or more.
                text =
                    if (disruptions.size == 1) disruptions[0].title else context.getString(R.string.disruptions)
                forceVisible()
            }
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.forceVisible()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.viewHolderRoadmapPublicTransportDisruptionHeaderOverlay.forceVisible()
            // This listener is not inside an apply block, so this refers to the view holder that
            // the handler needs.
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.viewHolderRoadmapPublicTransportDisruptionHeaderOverlay.setOnClickListener { view ->
                onDisruptionsClick(roadmapItemModel, this, view)
            }

            binding.recyclerViewHolderRoadmapPublicTransportDisruptions.adapter =
                PublicTransportStepDisruptionAdapter(disruptions)
        } else {
            binding.viewHolderRoadmapPublicTransportDisruptionsDivider.forceGone()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.root.forceGone()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon.forceGone()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.textViewHolderRoadmapPublicTransportDisruptionHeaderTitle.forceGone()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow.forceGone()
            binding.includeHolderRoadmapPublicTransportSectionDisruptionHeader.viewHolderRoadmapPublicTransportDisruptionHeaderOverlay.forceGone()

            binding.recyclerViewHolderRoadmapPublicTransportDisruptions.forceGone()
        }

        // A null occupancy goes to the run block, which hides both icons. For a non-null
        // occupancy, apply returns a non-null receiver, so run is skipped. The occupancy label
        // lets the icon lookup receive the occupancy object, because inside the inner apply, this
        // is the ImageView. An empty occupancyLevel hides both icons.
        roadmapItemModel.occupancy?.apply occupancy@{
            binding.imageViewPublicTransportOccupancy.apply {
                if (occupancyLevel.isNotEmpty()) {
                    setImageDrawable(context.occupancyIcon(this@occupancy))
                    forceVisible()

                    setOnClickListener {
                        onOccupancyClick(it, action)
                    }
                } else {
                    forceGone()
                }
            }
            binding.imageViewPublicTransportOcupancyInfo.apply {
                if (occupancyLevel.isNotEmpty()) {
                    forceVisible()
                    setOnClickListener {
                        onOccupancyInfoClick(it, action)
                    }
                } else {
                    forceGone()
                }
            }
        } ?: run {
            binding.imageViewPublicTransportOccupancy.forceGone()
            binding.imageViewPublicTransportOcupancyInfo.forceGone()
        }





        ////////////////////////////////////////////////////
        // Accessibility
        ////////////////////////////////////////////////////

        itemView.contentDescription = StringBuilder().apply {
            // Pieces are joined with single spaces into one spoken sentence made of the mode, line
            // code, departure stop and direction, followed by an arrival sentence.
            append(itemView.context.getString(R.string.take_the) + " ")
            append(roadmapItemModel.commercialMode + " ")
            append(roadmapItemModel.lineCode + " ")
            append(itemView.context.getString(R.string.at) + " ")
            append(roadmapItemModel.departure + " ")
            append(itemView.context.getString(R.string.in_the_direction_of) + " ")
            append(roadmapItemModel.direction + ". ")
            // The arrival name is substituted into the get_of_at string, and a period closes the
            // sentence.
            append(itemView.context.getString(R.string.get_of_at).format(roadmapItemModel.arrival) + ".")
            // Unlike the visible network label, this does not check
            // features.showTransportNetworks, so a non-empty network is always read out.
            if (roadmapItemModel.network.isNotEmpty()) {
                append(" " + roadmapItemModel.network)
            }
            // Uses the same threshold of 60 as the wait badge, so the description mentions the
            // wait exactly when the badge is shown.
            if (roadmapItemModel.waiting >= 60) {
                append(" $wait.")
            }
            if (roadmapItemModel.onDemandReservations.isNotEmpty()) {
                roadmapItemModel.onDemandReservations.forEach { onDemandReservation ->
                    append(" ${itemView.context.getString(R.string.mandatory_reservation)}: $onDemandReservation.")
                }
            }
            // Every disruption is read out, blocking or not, each with its title, start date, end
            // date and text. When end is null, the until_further_notice string replaces the end
            // part, and end is only dereferenced in the branch that checked it.
            if (roadmapItemModel.disruptions.isNotEmpty()) {
                roadmapItemModel.disruptions.forEach { disruption ->
                    val begin = itemView.context.getString(R.string.from) + " " +
                            disruption.begin.format(DateTimePattern.shortDate(itemView.context.resources))
                    val end =
                        if (disruption.end != null) itemView.context.getString(R.string.to_period) + " " +
                                disruption.end!!.format(DateTimePattern.shortDate(itemView.context.resources))
                        else itemView.context.getString(R.string.until_further_notice)
                    append(" ${disruption.title} $begin $end: ${disruption.text}.")
                }
            }
        }.toString()
    }
}
