/*
 * Builds one page of the journey guidance pager. fillView picks a step layout from the item's
 * SectionQualifier, inflates it into the page's frame and sets up the bottom sheet that holds it.
 * Each create*View method inflates its own binding detached, fills texts, colors and visibility
 * from a RoadmapItemModel (and, where relevant, the next item), then returns the root for fillView
 * to add. The build*Span helpers compose the styled sentences with mode and line icons that the
 * car, walking, transfer and public transport views share. The holder keeps its bottom sheet
 * callback between binds so each fillView swaps it instead of stacking another, and
 * bottomSheetBehavior is only set once fillView has run.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.ui.unit.dp
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.component.RoundedBackgroundSpan
import com.garlato.navitia.sdk.engine.design.extension.colorizeEdgeEffect
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.collapse
import com.garlato.navitia.sdk.engine.design.extension.expand
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.halfRotate
import com.garlato.navitia.sdk.engine.design.extension.margin
import com.garlato.navitia.sdk.engine.design.extension.realTimeAnimation
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.design.extension.setDrawableColor
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.util.carbon
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceArrivalBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceCarBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidancePublicTransportBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceTransferBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceWalkingBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyPagerGuidanceBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysViewHolder
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.PublicTransportStepStationAdapter

import org.joda.time.LocalDateTime

/**
 * View holder for one guidance page. Its content is rebuilt on each fillView call, because the
 * frame is emptied and a new step layout is inflated every time.
 */
class GuidancePagerViewHolder(
    private val binding: NavitiaJourneyPagerGuidanceBinding
) : JourneysViewHolder(binding.root) {

    /**
     * Assigned at the end of fillView, so reading it before the first bind throws
     * UninitializedPropertyAccessException. Each bind reconfigures the behavior of the same bottom
     * sheet view.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * Callback registered by the latest fillView. It is kept so the next bind can remove it first;
     * otherwise each rebind would add one more callback, each one calling its own captured map and
     * lambdas.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Creates "arrival" view.
     * */
    private fun createArrivalView(
        frameLayout: FrameLayout,
        item: RoadmapItemModel
    ): View {
        // The page root is passed only so the inflater can build layout params (attachToRoot is
        // false). fillView adds the returned root to the frame itself. The other create*View
        // methods inflate the same way.
        val binding = NavitiaJourneyHolderGuidanceArrivalBinding.inflate(
            LayoutInflater.from(frameLayout.context),
            this.binding.root,
            false
        )
        binding.constraintLayoutHolderGuidanceArrival.apply {
            setBackgroundColor(colors.destinationPrimary.value)
            // Spoken summary built from the arrival time and place, the journey footprint and,
            // only when carCarbon is above zero, the car comparison. The first two pieces are
            // joined with no separator; only the comparison gets a leading space.
            val contentDescription = buildString {
                // The arrival time is the current local time plus item.duration seconds, formatted
                // with the device's time pattern. For example, 10:00 now and a duration of 1800
                // gives 10:30. It is recomputed on every bind, not stored.
                append(
                    context.getString(
                        R.string.arrival_at_to,
                        LocalDateTime().plusSeconds(item.duration)
                            .format(DateTimePattern.time(context.resources)),
                        item.arrival
                    )
                )
                append(
                    context.getString(
                        R.string.carbon_footprint, context.carbon(item.journeyCarbon)
                    )
                )
                // A carCarbon of zero or less leaves the comparison out of the spoken text. The
                // visible car row further down is chosen by a different test: whether carCarbon
                // differs from journeyCarbon.
                if (item.carCarbon > 0f) {
                    append(
                        " " + context.getString(
                            R.string.carbon_comparison_car, context.carbon(item.carCarbon)
                        )
                    )
                }
            }
            setContentDescription(contentDescription)
        }
        binding.imageViewHolderGuidanceArrivalPin.apply {
            tint(colors.destinationIcon.contrast)
        }
        binding.textViewHolderGuidanceArrivalPlace.apply {
            text = item.arrival
            colors.destinationPrimary.let {
                setTextColor(it.contrast)
            }
        }
        binding.textViewHolderGuidanceArrivalTime.apply {
            // Same now-plus-duration computation as in the content description, done a second time
            // for the visible label.
            text = LocalDateTime().plusSeconds(item.duration).format(DateTimePattern.time(context.resources))
            colors.destinationPrimary.let {
                setTextColor(it.contrast)
            }
        }
        // With the carbon feature off, every carbon view is forced gone. With it on, the leaf and
        // the journey row are always shown, and the car row depends on the comparison below.
        if (features.showCarbon) {
            binding.imageViewHolderGuidanceArrivalLeaf.apply {
                tint(colors.destinationIcon.contrast)
                forceVisible()
            }
            binding.textViewHolderGuidanceArrivalJourneyCarbonTitle.apply {
                setTextColor(colors.destinationPrimary.contrast)
                forceVisible()
            }
            binding.textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots.apply {
                setTextColor(colors.destinationPrimary.contrast)
                forceVisible()
            }
            binding.textViewHolderGuidanceArrivalJourneyCarbon.apply {
                text = context.carbon(item.journeyCarbon)
                setTextColor(colors.destinationPrimary.contrast)
                forceVisible()
            }

            // The car row shows only when the two footprints differ, using an exact float
            // inequality. A journey whose footprint equals carCarbon hides all three car views.
            if (item.journeyCarbon != item.carCarbon) {
                binding.textViewHolderGuidanceArrivalCarCarbonTitle.apply {
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }
                binding.textAdapterTextViewHolderGuidanceArrivalCarCarbonDots.apply {
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }
                binding.textViewHolderGuidanceArrivalCarCarbon.apply {
                    text = context.carbon(item.carCarbon)
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }
            } else {
                binding.textViewHolderGuidanceArrivalCarCarbonTitle.apply {
                    forceGone()
                }
                binding.textAdapterTextViewHolderGuidanceArrivalCarCarbonDots.apply {
                    forceGone()
                }
                binding.textViewHolderGuidanceArrivalCarCarbon.apply {
                    forceGone()
                }
            }
        } else {
            binding.imageViewHolderGuidanceArrivalLeaf.apply {
                forceGone()
            }
            binding.textViewHolderGuidanceArrivalJourneyCarbonTitle.apply {
                forceGone()
            }
            binding.textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots.apply {
                forceGone()
            }
            binding.textViewHolderGuidanceArrivalJourneyCarbon.apply {
                forceGone()
            }
            binding.textViewHolderGuidanceArrivalCarCarbonTitle.apply {
                forceGone()
            }
            binding.textAdapterTextViewHolderGuidanceArrivalCarCarbonDots.apply {
                forceGone()
            }
            binding.textViewHolderGuidanceArrivalCarCarbon.apply {
                forceGone()
            }
        }
        return binding.root
    }

    /**
     * Creates "car" view.
     * */
    @SuppressLint("SetTextI18n")
    private fun createCarView(
        frameLayout: FrameLayout,
        item: RoadmapItemModel,
        nextItem: RoadmapItemModel?,
        withPark: Boolean
    ): View {
        val binding = NavitiaJourneyHolderGuidanceCarBinding.inflate(
            LayoutInflater.from(frameLayout.context),
            this.binding.root,
            false
        )
        // Sentence built from the drive_towards string in normal style, then a space and the
        // arrival name in bold.
        binding.textViewHolderGuidanceCarDriveTowards.apply {
            text = SpannableStringBuilder().apply {
                append(
                    SpannableString(itemView.context.getString(R.string.drive_towards))
                        .apply {
                            setSpan(
                                StyleSpan(Typeface.NORMAL),
                                0,
                                this.length,
                                0
                            )
                        }
                )
                append(
                    SpannableString(" ${item.arrival}").apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, this.length, 0)
                    }
                )
            }
        }
        binding.textViewHolderGuidanceCarDuration.apply {
            // The about prefix is added only for CAR_WITH_PARK; CAR_NO_PARK shows the bare
            // duration.
            val about = if (item.qualifier == SectionQualifier.CAR_WITH_PARK) {
                context.getString(R.string.about) + " "
            } else ""
            text = about + context.duration(item.duration)
            setTextColor(colors.primary.value)
        }

        binding.textViewHolderGuidanceCarArrival.apply {
            // When the next step is public transport, the sentence names that step through
            // buildStepText: the arrive_at prefix, the next item's arrival, its mode icon and its
            // line. Otherwise it uses the walk_to string with this item's own arrival.
            if (nextItem?.qualifier == SectionQualifier.PUBLIC_TRANSPORT) {
                text = buildStepText(
                    nextItem,
                    context,
                    context.getString(R.string.arrive_at),
                    lineHeight
                )
            } else {
                text = SpannableStringBuilder().apply {
                    append(
                        SpannableString(context.getString(R.string.walk_to))
                            .apply {
                                setSpan(
                                    StyleSpan(Typeface.NORMAL),
                                    0,
                                    this.length,
                                    0
                                )
                            }
                    )
                    append(
                        SpannableString(" ${item.arrival}").apply {
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                0,
                                this.length,
                                0
                            )
                        }
                    )
                }
            }
            setTextColor(Color.BLACK)
        }
        binding.textViewHolderGuidanceCarDestinationTime.apply {
            // Estimated arrival equals the current local time plus item.duration seconds, with the
            // same pattern as the other views.
            text = LocalDateTime().plusSeconds(item.duration)
                .format(DateTimePattern.time(context.resources))
            setTextColor(colors.primary.value)
        }
        // withPark comes from fillView: true for CAR_WITH_PARK and false for CAR_NO_PARK. It
        // toggles the parking icon and the then-park label together.
        if (withPark) {
            binding.imageViewHolderGuidanceCarParkingIcon.forceVisible()
            binding.textViewHolderGuidanceCarThenPark.forceVisible()
        } else {
            binding.imageViewHolderGuidanceCarParkingIcon.forceGone()
            binding.textViewHolderGuidanceCarThenPark.forceGone()
        }
        // The availability block is hidden only when both counts are null. Either count alone
        // keeps the block visible, and each badge group is then handled on its own below.
        if (item.carAvailability == null && item.carPRMAvailability == null) {
            binding.layoutGuidancePlacesAvailable.forceGone()
        } else {
            binding.layoutGuidancePlacesAvailable.forceVisible()
            if (item.carAvailability != null) {
                binding.imageViewGuidancePlaceAvailablePlacesBadge.apply {
                    tint(config.colors.secondary.contrast)
                    realTimeAnimation()
                }
                binding.textViewGuidancePlaceAvailablePlacesBadge.apply {
                    // Badge color comes from the availability percent. 0 to 10 gives the blocking
                    // color, 11 to 30 the non-blocking color, and anything else (above 30, or
                    // negative) the information color. For example, 25 gives non-blocking and 31
                    // gives information.
                    backgroundTint(
                        checkNotNull(item.carAvailability).percent.let { availabilityPercent ->
                            when (availabilityPercent) {
                                in 0..10 -> context.getColorCompat(
                                    R.color.navitia_disruption_blocking
                                )
                                in 11..30 -> context.getColorCompat(
                                    R.color.navitia_disruption_non_blocking
                                )
                                else -> context.getColorCompat(
                                    R.color.navitia_disruption_information
                                )
                            }
                        }
                    )
                    setTextColor(config.colors.secondary.contrast)
                    // A value of -1 or lower shows "--" and replaces the percent-based color with
                    // gray. This tint therefore has to be applied after the one above, or gray
                    // would be overwritten.
                    if (checkNotNull(item.carAvailability).value > -1) {
                        text = String.format("%d", checkNotNull(item.carAvailability).value)
                    } else {
                        text = "--"
                        backgroundTint(
                            context.getColorCompat(
                                R.color.navitia_gray_66
                            )
                        )
                    }
                }
                binding.imageViewGuidancePlaceAvailablePlacesBadgeIcon.apply {
                    tint(config.colors.secondary.contrast)
                }
            } else {
                binding.textViewGuidancePlaceAvailablePlacesBadge.forceGone()
                binding.imageViewGuidancePlaceAvailablePlacesBadge.forceGone()
                binding.imageViewGuidancePlaceAvailablePlacesBadgeIcon.forceGone()
            }
            // The PRM badge uses the secondary color instead of a percent scale. The same rule
            // applies: a value of -1 or lower shows "--" on gray. It also sets the wheelchair icon
            // on its badge.
            if (item.carPRMAvailability != null) {
                binding.imageViewGuidancePlaceAvailablePmrBadge.apply {
                    tint(config.colors.secondary.contrast)
                    realTimeAnimation()
                }
                binding.textViewGuidancePlaceAvailablePmrBadge.apply {
                    backgroundTint(config.colors.secondary.value)
                    setTextColor(config.colors.secondary.contrast)
                    if (checkNotNull(item.carPRMAvailability).value > -1) {
                        text = String.format("%d", checkNotNull(item.carPRMAvailability).value)
                    } else {
                        text = "--"
                        backgroundTint(context.getColorCompat(R.color.navitia_gray_66))
                    }
                }
                binding.imageViewGuidancePlaceAvailablePmrBadgeIcon.apply {
                    tint(config.colors.secondary.contrast)
                    setImageResource(R.drawable.navitia_journey_ic_wheelchair)
                }
            }
        }

        // The departures row needs connectionDepartures to be non-null and its nextDepartures list
        // to be non-empty. The animated real-time icon appears only when isRealTime is true. The
        // text is nextDeparturesString followed by the short minutes unit.
        if (item.connectionDepartures != null && !item.connectionDepartures?.nextDepartures.isNullOrEmpty()) {
            if (item.connectionDepartures?.isRealTime == true) {
                binding.imageViewHolderGuidanceCarArrivalNextDepartures.forceVisible()
                binding.imageViewHolderGuidanceCarArrivalNextDepartures.realTimeAnimation()
            } else {
                binding.imageViewHolderGuidanceCarArrivalNextDepartures.forceGone()
            }
            binding.textViewHolderGuidanceCarArrivalNextDepartures.apply {
                text =
                    "${item.connectionDepartures?.nextDeparturesString} ${context.getString(R.string.units_minutes_short)}"
                forceVisible()
            }
        } else {
            binding.imageViewHolderGuidanceCarArrivalNextDepartures.forceGone()
            binding.textViewHolderGuidanceCarArrivalNextDepartures.forceGone()
        }
        return binding.root
    }

    /**
     * Creates "public transport" view.
     * */
    @SuppressLint("SetTextI18n")
    private fun createPublicTransportView(
        frameLayout: FrameLayout,
        item: RoadmapItemModel,
        nextItem: RoadmapItemModel?
    ): View {
        val binding = NavitiaJourneyHolderGuidancePublicTransportBinding.inflate(
            LayoutInflater.from(frameLayout.context),
            this.binding.root,
            false
        )
        // A white line color is swapped for black here. The wait badge, the map line and the
        // stations list use this adjusted color, while buildLineSpan reads item.lineColor and
        // handles white on its own.
        val lineColor = if (item.lineColor.value == Color.WHITE) UIColor.black() else item.lineColor
        binding.textViewHolderGuidancePublicTransportDuration.apply {
            setTextColor(colors.primary.value)
            text = frameLayout.context.duration(item.duration)
        }
        binding.textViewHolderGuidancePublicTransportTakeThe.apply {
            text = SpannableStringBuilder().apply {
                append(
                    SpannableString(context.getString(R.string.take_the) + "  ").apply {
                        setSpan(StyleSpan(Typeface.NORMAL), 0, this.length, 0)
                    }
                )
                // The mode icon is skipped when buildModeSpan returns null. The line span is
                // always appended, either as an icon or as the line code text.
                buildModeSpan(item, context, lineHeight)?.let { append(it) }
                append(buildLineSpan(item, lineHeight))
                append(
                    SpannableString("  ${context.getString(R.string.in_the_direction_of)} ").apply {
                        setSpan(StyleSpan(Typeface.NORMAL), 0, this.length, 0)
                    }
                )
                append(
                    SpannableString(" ${item.direction}").apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, this.length, 0)
                    }
                )
            }
        }
        binding.textViewHolderGuidancePublicTransportGetOfAt.apply {
            text = SpannableStringBuilder().apply {
                // The bold range is the last stepInformationText.length characters of the
                // formatted string, so it matches the arrival only when get_of_at places its
                // argument at the end. For example, a 20-character result with a 5-character
                // argument gives normal 0 to 15 and bold 15 to 20.
                val stepInformationText = " ${item.arrival}"
                val stepText = itemView.context.getString(
                    R.string.get_of_at, stepInformationText
                )
                append(
                    SpannableString(stepText).apply {
                        setSpan(
                            StyleSpan(Typeface.NORMAL),
                            0,
                            stepText.length - stepInformationText.length,
                            0
                        )
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            stepText.length - stepInformationText.length,
                            stepText.length,
                            0
                        )
                    }
                )
            }
            setTextColor(Color.BLACK)
        }

        // Wait badge colored from the adjusted line color: the line color for the background, its
        // contrast for the text and the drawable.
        binding.textViewHolderGuidancePublicTransportWait.apply {
            setDrawableColor(lineColor.contrast)
            setTextColor(lineColor.contrast)
            backgroundTint(lineColor.value)
            val waitText = itemView.context.getString(R.string.wait)
            // An updatedWaiting of -1 means there is no update, so the planned waiting is shown
            // instead.
            text = "$waitText ${
                itemView.context.duration(
                    if (item.updatedWaiting != -1) item.updatedWaiting else item.waiting
                )
            }"
        }
        binding.imageViewHolderGuidancePublicTransportMapLine.apply {
            backgroundTint(lineColor.value)
        }
        binding.textViewHolderGuidancePublicTransportDeparture.apply {
            text = item.departure
        }
        binding.textViewHolderGuidancePublicTransportDepartureTime.apply {
            // The updated departure time takes priority over the planned one when it is present.
            text = (item.updatedDepartureTime ?: item.departureTime).format(DateTimePattern.time(context.resources))
        }

        // The stations toggle exists only when there are intermediate stops. Otherwise the
        // button's listener is cleared and both the button and the arrow are hidden, so a stale
        // click cannot reach toggleStations.
        if (item.inBetweenStations.isNotEmpty()) {
            binding.materialButtonHolderGuidancePublicTransportStations.apply {
                // The count passed to the plural resource is size + 1; for example, 3 in-between
                // stations gives 4.
                text = resources.getQuantityString(
                    R.plurals.stop,
                    item.inBetweenStations.size + 1,
                    item.inBetweenStations.size + 1
                )
                rippleColor = ColorStateList.valueOf(lineColor.value)
                // A click flips item.areStationsVisible and animates the list. The flag lives on
                // the model, so it is reset below to agree with the freshly inflated list.
                setOnClickListener { toggleStations(item, binding, it) }
                forceVisible()
            }
            binding.recyclerViewHolderGuidancePublicTransportStations.apply {
                // The station list adapter gets the adjusted (never white) line color.
                adapter = PublicTransportStepStationAdapter(item.inBetweenStations, lineColor.value)
                // A freshly inflated list starts collapsed, so the flag is reset to match it.
                item.areStationsVisible = false
            }
        } else {
            binding.materialButtonHolderGuidancePublicTransportStations.apply {
                setOnClickListener(null)
                forceGone()
            }
            binding.imageViewHolderGuidancePublicTransportStationsArrow.apply {
                forceGone()
            }
        }
        binding.textViewHolderGuidancePublicTransportArrival.apply {
            // The bottom margin is 24dp when there is no stations list under the arrival, and 8dp
            // when the list sits there.
            margin(
                bottom = if (item.inBetweenStations.isEmpty()) 24.dp else 8.dp
            )
            text = item.arrival
        }
        binding.textViewHolderGuidancePublicTransportArrivalTime.apply {
            // Arrival time is the departure time (updated if present) plus item.duration seconds,
            // for example 08:12 plus 900 gives 08:27. Unlike the other views, it is not based on
            // the current clock.
            text = (item.updatedDepartureTime ?: item.departureTime)
                .plusSeconds(item.duration).format(
                DateTimePattern.time(context.resources)
            )
        }

        // The connection row depends only on connectionDepartures being non-null, not on its list
        // being non-empty as in the other views. If nextItem is null, the text becomes null while
        // the row stays visible.
        if (item.connectionDepartures != null) {
            binding.textViewHolderGuidancePublicTransportConnection.apply {
                text = nextItem?.let {
                    buildStepText(
                        it,
                        context,
                        context.getString(R.string.next_connection),
                        lineHeight
                    )
                }
                setTextColor(Color.BLACK)
                forceVisible()
            }
            binding.imageViewHolderGuidancePublicTransportConnectionNextDepartures.apply {
                if (item.connectionDepartures?.isRealTime == true) {
                    forceVisible()
                    realTimeAnimation()
                } else {
                    forceGone()
                }
            }
            binding.textViewHolderGuidancePublicTransportConnectionNextDepartures.apply {
                text =
                    "${item.connectionDepartures?.nextDeparturesString} ${context.getString(R.string.units_minutes_short)}"
                forceVisible()
            }
        } else {
            binding.textViewHolderGuidancePublicTransportConnection.apply {
                forceGone()
            }
            binding.imageViewHolderGuidancePublicTransportConnectionNextDepartures.apply {
                forceGone()
            }
            binding.textViewHolderGuidancePublicTransportConnectionNextDepartures.apply {
                forceGone()
            }
        }
        return binding.root
    }

    /**
     * Flips the model flag first, then rotates the arrow and animates the list to match the new
     * value. Starting from the collapsed state set at creation, clicks alternate between expand
     * and collapse.
     */
    private fun toggleStations(
        item: RoadmapItemModel,
        binding: NavitiaJourneyHolderGuidancePublicTransportBinding,
        view: View
    ) {
        item.areStationsVisible = !item.areStationsVisible
        if (item.areStationsVisible) {
            binding.imageViewHolderGuidancePublicTransportStationsArrow.halfRotate(true)
            binding.recyclerViewHolderGuidancePublicTransportStations.expand()
        } else {
            binding.imageViewHolderGuidancePublicTransportStationsArrow.halfRotate(false)
            binding.recyclerViewHolderGuidancePublicTransportStations.collapse()
        }
    }

    /**
     * Creates "transfer" view.
     * */
    @SuppressLint("SetTextI18n")
    private fun createTransferView(
        frameLayout: FrameLayout,
        item: RoadmapItemModel,
        nextItem: RoadmapItemModel?
    ): View {
        val binding = NavitiaJourneyHolderGuidanceTransferBinding.inflate(
            LayoutInflater.from(frameLayout.context),
            this.binding.root,
            false
        )
        // This view's time slot shows the transfer's duration, not a clock time.
        binding.textViewHolderGuidanceTransferArrivalTime.apply {
            setTextColor(colors.primary.value)
            text = frameLayout.context.duration(
                item.duration
            )
        }
        binding.textViewHolderGuidanceTransferConnection.apply {
            // The connection line shows only when the next step is public transport. It lists that
            // step's mode icon, its line span and its arrival in normal style.
            if (nextItem?.qualifier == SectionQualifier.PUBLIC_TRANSPORT) {
                forceVisible()
                text = SpannableStringBuilder().apply {
                    buildModeSpan(nextItem, context, lineHeight)?.let { append(it) }
                    append(buildLineSpan(nextItem, lineHeight))
                    append(
                        SpannableString(" ${nextItem.arrival}").apply {
                            setSpan(
                                StyleSpan(Typeface.NORMAL),
                                0,
                                this.length,
                                0
                            )
                        }
                    )
                }
            } else {
                forceGone()
            }
            setTextColor(Color.BLACK)
        }
        // Next departures follow the same rule as in the car view: a non-null, non-empty list,
        // with the real-time icon only when isRealTime is true.
        if (item.connectionDepartures != null && !item.connectionDepartures?.nextDepartures.isNullOrEmpty()) {
            if (item.connectionDepartures?.isRealTime == true) {
                binding.imageViewHolderGuidanceTransferArrivalNextDepartures.forceVisible()
                binding.imageViewHolderGuidanceTransferArrivalNextDepartures.realTimeAnimation()
            } else {
                binding.imageViewHolderGuidanceTransferArrivalNextDepartures.forceGone()
            }
            binding.textViewHolderGuidanceTransferArrivalNextDepartures.apply {
                text =
                    "${item.connectionDepartures?.nextDeparturesString} ${context.getString(R.string.units_minutes_short)}"
                forceVisible()
            }
        } else {
            binding.imageViewHolderGuidanceTransferArrivalNextDepartures.forceGone()
            binding.textViewHolderGuidanceTransferArrivalNextDepartures.forceGone()
        }
        return binding.root
    }


    /**
     * Creates "walking" view.
     * */
    @SuppressLint("SetTextI18n")
    private fun createWalkingView(
        frameLayout: FrameLayout,
        item: RoadmapItemModel,
        nextItem: RoadmapItemModel?
    ): View {
        val binding = NavitiaJourneyHolderGuidanceWalkingBinding.inflate(
            LayoutInflater.from(frameLayout.context),
            this.binding.root,
            false
        )
        // The start sentence names the next public transport step when there is one. Otherwise it
        // uses walk_to with this item's arrival.
        binding.textViewHolderGuidanceWalkingStart.apply {
            if (nextItem?.qualifier == SectionQualifier.PUBLIC_TRANSPORT) {
                text = buildStepText(
                    nextItem,
                    frameLayout.context,
                    frameLayout.context.getString(R.string.walk_to),
                    lineHeight
                )
            } else {
                text = SpannableStringBuilder().apply {
                    append(
                        SpannableString(frameLayout.context.getString(R.string.walk_to)).apply {
                            setSpan(StyleSpan(Typeface.NORMAL), 0, this.length, 0)
                        }
                    )
                    append(
                        SpannableString(" ${item.arrival}").apply {
                            setSpan(StyleSpan(Typeface.BOLD), 0, this.length, 0)
                        }
                    )
                }
            }
        }
        binding.textViewHolderGuidanceWalkingStartDuration.apply {
            setTextColor(colors.primary.value)
            text = frameLayout.context.duration(item.duration)
        }
        binding.recyclerViewHolderGuidanceWalking.apply {
            // Turn-by-turn entries come from item.guidances through GuidanceAdapter. The list's
            // edge glow is tinted with the primary color.
            adapter = GuidanceAdapter(item.guidances)
            colorizeEdgeEffect(colors.primary.value)
        }
        binding.textViewHolderGuidanceWalkingArrival.apply {
            text = if (nextItem?.qualifier == SectionQualifier.PUBLIC_TRANSPORT) {
                buildStepText(
                    nextItem,
                    frameLayout.context,
                    frameLayout.context.getString(R.string.arrive_at),
                    lineHeight
                )
            } else {
                SpannableStringBuilder().apply {
                    append(
                        SpannableString(frameLayout.context.getString(R.string.arrive_at)).apply {
                            setSpan(StyleSpan(Typeface.NORMAL), 0, this.length, 0)
                        }
                    )
                    append(
                        SpannableString(" ${item.arrival}").apply {
                            setSpan(StyleSpan(Typeface.BOLD), 0, this.length, 0)
                        }
                    )
                }
            }
        }
        // Filled first from nextDepartures. When connection departures exist, the branch below
        // replaces this text; otherwise its container is hidden.
        binding.textViewHolderGuidanceWalkingArrivalNextDepartures.text = item.nextDepartures?.nextDeparturesString
        binding.textViewHolderGuidanceWalkingArrivalTime.apply {
            setTextColor(colors.primary.value)
            text = LocalDateTime().plusSeconds(item.duration).format(
                DateTimePattern.time(frameLayout.context.resources)
            )
        }
        // Unlike the car and transfer views, the real-time icon here is shown whenever departures
        // exist, with no isRealTime check.
        if (item.connectionDepartures != null && !item.connectionDepartures?.nextDepartures.isNullOrEmpty()) {
            binding.imageViewHolderGuidanceWalkingArrivalNextDepartures.forceVisible()
            binding.imageViewHolderGuidanceWalkingArrivalNextDepartures.realTimeAnimation()
            binding.textViewHolderGuidanceWalkingArrivalNextDepartures.text =
                "${item.connectionDepartures?.nextDeparturesString} ${frameLayout.context.getString(R.string.units_minutes_short)}"
            binding.linearLayoutGuidanceWalkingNextDepartures.forceVisible()
        } else {
            binding.linearLayoutGuidanceWalkingNextDepartures.forceGone()
        }
        return binding.root
    }

    /**
     * Called when scrolling occurs in the guidance card; sends a tracking event.
     */
    private fun handleScroll(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The scroll offsets are not used. When a tracker is set, each scroll change reports the
        // same guidance-cards event, so one gesture can send it many times.
        tracker?.onJourney(
            JourneyScreen.GUIDANCE,
            EventType.SCROLL,
            JourneyScreen.GuidanceObject.CARDS,
            ScreenObjectType.BOTTOM_SHEET
        )
    }

    /**
     * Builds a text including mode & line span.
     * @param item roadmap item whose line & mode to include
     * @param context view's context
     * @param prefix text to add at the beginning
     * @param textLineHeight text line's height (to resize spans)
     * @return the text
     * */
    private fun buildStepText(
        item: RoadmapItemModel,
        context: Context,
        prefix: String,
        textLineHeight: Int
    ): SpannableStringBuilder =
        SpannableStringBuilder().apply {
            // Sequence: the prefix in normal style, the item's arrival in bold with two trailing
            // spaces as a gap, then the optional mode icon and the line span.
            append(
                SpannableString(prefix).apply {
                    setSpan(StyleSpan(Typeface.NORMAL), 0, this.length, 0)
                }
            )
            append(
                SpannableString(" ${item.arrival}  ").apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, this.length, 0)
                }
            )
            buildModeSpan(item, context, textLineHeight)?.let { append(it) }
            append(buildLineSpan(item, textLineHeight))
        }

    /**
     * Builds a span containing the roadmap item's line.
     * @param item roadmap item whose line to include
     * @return the span
     * */
    private fun buildLineSpan(item: RoadmapItemModel, textLineHeight: Int): SpannableString {
        // An icon from config.lineIcon is used when available. Without one, the line code is drawn
        // as a colored rounded label.
        val iconDrawable = config.lineIcon(itemView.context, item.lineCode, item.commercialMode)
        return if (iconDrawable != null) SpannableString(" ").apply {
            // Bounds keep the icon's aspect ratio at the text line height, enlarged by 10%. The
            // integer math runs before the 1.1 factor. For example, a 48 by 24 icon at line height
            // 40 gives 48*40/24 = 80, so the icon ends up 88 wide and 44 tall.
            iconDrawable.setBounds(
                0,
                0,
                (iconDrawable.intrinsicWidth * textLineHeight / iconDrawable.intrinsicHeight *
                        1.1).toInt(),
                (textLineHeight * 1.1).toInt()
            )
            // The image span replaces the single placeholder space.
            setSpan(ImageSpan(iconDrawable), 0, this.length, 0)
        }
        else SpannableString(" ${item.lineCode}").apply {
            val lineColor = item.lineColor
            // On a white line color, white text is switched to black; every other text color is
            // kept. Both branches also add bold.
            val colorSpan: List<MetricAffectingSpan> =
                if (lineColor.value == Color.WHITE) listOf(
                    RoundedBackgroundSpan(
                        lineColor.value,
                        if (item.lineTextColor == Color.WHITE) Color.BLACK else item.lineTextColor
                    ),
                    StyleSpan(Typeface.BOLD)
                )
                else listOf(
                    RoundedBackgroundSpan(
                        lineColor.value,
                        item.lineTextColor
                    ), StyleSpan(Typeface.BOLD)
                )
            colorSpan.forEach {
                // Spans start at index 1 so the leading space stays unstyled and acts as a gap
                // before the label.
                setSpan(it, 1, this.length, 0)
            }
        }
    }

    /**
     * Builds a spannable containing the roadmap item's mode.
     * @param item roadmap item whose mode to include
     * @param context view's context
     * @param textLineHeight text height to use for icon
     * @return the spannable
     * */
    private fun buildModeSpan(item: RoadmapItemModel, context: Context, textLineHeight: Int): SpannableString? {
        val modeDrawable: Drawable? =
            config.modeIcon(context, item.commercialMode).let {
                // Falls back to the icon for item.mode when no mode resources are configured or
                // when no icon matches the commercial mode.
                if (config.modesResources.isEmpty() || it == null) context.sectionModeIcon(item.mode)
                else it
            }
        // Returns null when no icon is found at all; callers then append nothing. The sizing is
        // the same as in buildLineSpan: line height times 1.1, with the width scaled by the aspect
        // ratio.
        return if (modeDrawable != null) SpannableString(" ").apply {
            val height =
                (textLineHeight * 1.1).toInt()
            modeDrawable.setBounds(
                0,
                0,
                (modeDrawable.intrinsicWidth * textLineHeight / modeDrawable.intrinsicHeight *
                        1.1).toInt(),
                height
            )
            setSpan(ImageSpan(modeDrawable), 0, this.length, 0)
        } else null
    }

    /**
     * Fills views with guidance information.
     * @param roadmapItemModel guidance to show
     * @param nextRoadmapItemModel next guidance to know what to write
     * @param zoomOver callback handed to the bottom sheet's callback
     * @param setPadding callback handed to the bottom sheet's callback
     * */
    fun fillView(
        roadmapItemModel: RoadmapItemModel,
        nextRoadmapItemModel: RoadmapItemModel?,
        viewPager2: ViewPager2,
        googleMap: GoogleMap,
        zoomOver: (Int) -> Unit,
        setPadding: (Int) -> Unit
    ) {
        // The indicator is cleared before configure so that dots from a previous bind are not
        // kept. It is then tied to the pager passed in.
        binding.circleIndicatorPagerGuidance.apply {
            removeAllViews()
            configure(
                viewPager2,
                colors.primary.value
            )
        }

        // Handle scroll
        binding.scrollViewPagerGuidance.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener(::handleScroll)
        )

        // Inflate view corresponding to roadmap item
        binding.frameLayoutPagerGuidance.let {
            // Emptied first so the page holds exactly one step view. NONE gives the arrival page,
            // and any qualifier not listed leaves the frame empty.
            it.removeAllViews()
            when (roadmapItemModel.qualifier) {
                SectionQualifier.NONE ->
                    it.addView(createArrivalView(it, roadmapItemModel))
                SectionQualifier.WALKING ->
                    it.addView(createWalkingView(it, roadmapItemModel, nextRoadmapItemModel))
                SectionQualifier.PUBLIC_TRANSPORT ->
                    it.addView(createPublicTransportView(it, roadmapItemModel, nextRoadmapItemModel))
                SectionQualifier.TRANSFER ->
                    it.addView(createTransferView(it, roadmapItemModel, nextRoadmapItemModel))
                SectionQualifier.CAR_WITH_PARK ->
                    it.addView(createCarView(it, roadmapItemModel, nextRoadmapItemModel, true))
                SectionQualifier.CAR_NO_PARK ->
                    it.addView(createCarView(it, roadmapItemModel, nextRoadmapItemModel, false))
                else -> Unit
            }
        }

        // Handle bottom sheet
        val behavior = BottomSheetBehavior.from(binding.linearLayoutPagerGuidanceBottomSheet)
        // The sheet is forced expanded and made non-draggable, with a 40dp peek and a maximum
        // height of 336dp. The user cannot drag it, so any change of its state has to come from
        // code.
        behavior.peekHeight = 40.dp.toPx
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.maxHeight = 336.dp.toPx
        behavior.isDraggable = false
        // This must run before the field is reassigned below; otherwise the reference to the old
        // callback is lost and that callback stays registered.
        bottomSheetCallback?.let { behavior.removeBottomSheetCallback(it) }
        bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Keeps the map's bottom padding in line with the settled sheet
                val padding = when (newState) {
                    // Expanded uses the sheet's measured height and collapsed uses the peek height
                    // (40dp in pixels). Dragging, settling and other states return early and leave
                    // the padding unchanged.
                    BottomSheetBehavior.STATE_EXPANDED -> bottomSheet.height
                    BottomSheetBehavior.STATE_COLLAPSED -> behavior.peekHeight
                    else -> return
                }
                // The map's padding is set first, then the caller's padding hook is called, then
                // zoomOver, all with the same pixel value.
                googleMap.setPadding(0, 0, 0, padding)
                setPadding(padding)
                zoomOver(padding)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        }.also { behavior.addBottomSheetCallback(it) }
        // Assigned last, after the behavior is fully configured and its callback attached.
        bottomSheetBehavior = behavior
    }
}
