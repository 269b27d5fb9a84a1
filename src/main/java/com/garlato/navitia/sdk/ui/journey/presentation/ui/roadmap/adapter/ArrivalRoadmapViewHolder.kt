/*
 * Binds one RoadmapItemModel to the arrival row of a roadmap list, colouring the row from the
 * destination colours in `colors` and filling the place and arrival time. It also builds a spoken
 * content description that joins the arrival text, the journey's carbon footprint and, when
 * positive, a car comparison. The carbon views are shown only when `features.showCarbon` is set,
 * and the car rows only when the car figure differs from the journey figure. Every branch sets the
 * visibility of every carbon view, so no view keeps the state left by an earlier bind of the same
 * holder.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.carbon
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapArrivalBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel

class ArrivalRoadmapViewHolder(
    private val binding: NavitiaJourneyHolderRoadmapArrivalBinding
) : RoadmapViewHolder(binding.root) {

    companion object {
        const val ID = 0
    }

    /**
     * Writes text, colour or visibility on every view it touches, so calling it again with another
     * model fully replaces the previous content.
     */
    fun fillView(roadmapItemModel: RoadmapItemModel) {
        with(binding.constraintLayoutHolderRoadmapArrival) {
            setBackgroundColor(colors.destinationPrimary.value)

            // The arrival and carbon strings are joined with no separator, so any spacing between
            // them must come from the string resources themselves.
            contentDescription = context.getString(
                    R.string.arrival_at_to,
                    roadmapItemModel.arrivalTime.format(DateTimePattern.time(context.resources)),
                    roadmapItemModel.arrival
            ) +
                context.getString(
                    R.string.carbon_footprint,
                    context.carbon(roadmapItemModel.journeyCarbon)
                ).let {
                    // This test uses `> 0`, while the visible car rows depend on `journeyCarbon !=
                    // carCarbon`. For example, with journeyCarbon 5 and carCarbon 0, the car rows
                    // appear but the description has no comparison. With both values at 5, the
                    // description has the comparison but the rows are hidden.
                    val carCarbon = if (roadmapItemModel.carCarbon > 0) {
                        " " + context.getString(R.string.carbon_comparison_car, context.carbon(roadmapItemModel.carCarbon))
                    } else {
                        ""
                    }

                    return@let "$it$carCarbon"
                }
        }

        with(binding.imageViewHolderRoadmapArrivalPin) {
            tint(colors.destinationIcon.contrast)
        }

        with(binding.textViewHolderRoadmapArrivalPlace) {
            text = roadmapItemModel.arrival
            setTextColor(colors.destinationPrimary.contrast)
        }

        with(binding.textViewHolderRoadmapArrivalTime) {
            // Uses the same time pattern as the content description, so the spoken time and the
            // displayed time match.
            text = roadmapItemModel.arrivalTime.format(DateTimePattern.time(context.resources))
            setTextColor(colors.destinationPrimary.contrast)
        }

        // All carbon views depend on this flag. When it is off, the else branch hides the same
        // seven views that the two branches below set.
        if (features.showCarbon) {
            with(binding.imageViewHolderRoadmapArrivalLeaf) {
                tint(colors.destinationIcon.contrast)
                forceVisible()
            }

            with(binding.textViewHolderRoadmapArrivalJourneyCarbonTitle) {
                setTextColor(colors.destinationPrimary.contrast)
                forceVisible()
            }

            with(binding.textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots) {
                setTextColor(colors.destinationPrimary.contrast)
                forceVisible()
            }

            with(binding.textViewHolderRoadmapArrivalJourneyCarbon) {
                text = context.carbon(roadmapItemModel.journeyCarbon)
                setTextColor(colors.destinationPrimary.contrast)
                forceVisible()
            }

            // The car comparison is shown only when it adds information. If both values are equal,
            // the three car views are hidden while the journey carbon views stay visible.
            if (roadmapItemModel.journeyCarbon != roadmapItemModel.carCarbon) {
                with(binding.textViewHolderRoadmapArrivalCarCarbonTitle) {
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }

                with(binding.textAdapterTextViewHolderRoadmapArrivalCarCarbonDots) {
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }

                with(binding.textViewHolderRoadmapArrivalCarCarbon) {
                    text = context.carbon(roadmapItemModel.carCarbon)
                    setTextColor(colors.destinationPrimary.contrast)
                    forceVisible()
                }
            } else {
                with(binding.textViewHolderRoadmapArrivalCarCarbonTitle) {
                    forceGone()
                }

                with(binding.textAdapterTextViewHolderRoadmapArrivalCarCarbonDots) {
                    forceGone()
                }

                with(binding.textViewHolderRoadmapArrivalCarCarbon) {
                    forceGone()
                }
            }
        } else {
            // Hides the leaf icon and both carbon groups, including the car views that the inner
            // branch may have made visible in an earlier bind.
            with(binding.imageViewHolderRoadmapArrivalLeaf) {
                forceGone()
            }

            with(binding.textViewHolderRoadmapArrivalJourneyCarbonTitle) {
                forceGone()
            }

            with(binding.textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots) {
                forceGone()
            }

            with(binding.textViewHolderRoadmapArrivalJourneyCarbon) {
                forceGone()
            }

            with(binding.textViewHolderRoadmapArrivalCarCarbonTitle) {
                forceGone()
            }

            with(binding.textAdapterTextViewHolderRoadmapArrivalCarCarbonDots) {
                forceGone()
            }

            with(binding.textViewHolderRoadmapArrivalCarCarbon) {
                forceGone()
            }
        }
    }
}
