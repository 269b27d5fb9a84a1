/*
 * Binds one walking guidance step into its row: an arrow icon picked from the direction, a
 * sentence built from styled spans, a formatted duration, and a divider shown on every row but the
 * last. The caller supplies the isLast flag, so this holder keeps no state between binds. Each
 * call overwrites every view it touches, which matters because RecyclerView reuses holders for
 * different steps.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderGuidanceWalkingStepBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.GuidanceModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysViewHolder

class GuidanceViewHolder(
    private val binding: NavitiaJourneyHolderGuidanceWalkingStepBinding
) : JourneysViewHolder(binding.root) {

    fun fillView(guidanceModel: GuidanceModel, isLast: Boolean) {
        // This when is an expression, so Kotlin requires it to cover every Direction value; adding
        // a value to that enum will not compile until it gets an icon here.
        binding.imageViewHolderGuidanceWalkingStepIcon.setImageResource(
            when (guidanceModel.direction) {
                GuidanceModel.Direction.U_LEFT -> JourneyResourceIds.drawable.navitia_journey_ic_guidance_u_left
                GuidanceModel.Direction.LEFT -> JourneyResourceIds.drawable.navitia_journey_ic_guidance_left
                GuidanceModel.Direction.SLIGHT_LEFT -> JourneyResourceIds.drawable.navitia_journey_ic_guidance_slight_left
                GuidanceModel.Direction.U_RIGHT -> JourneyResourceIds.drawable.navitia_journey_ic_guidance_u_right
                GuidanceModel.Direction.RIGHT -> JourneyResourceIds.drawable.navitia_journey_ic_guidance_right
                GuidanceModel.Direction.SLIGHT_RIGHT -> JourneyResourceIds.drawable.navitia_journey_ic_guidance_slight_right
                GuidanceModel.Direction.STRAIGHT -> JourneyResourceIds.drawable.navitia_journey_ic_guidance_straight
            }
        )

        // The sentence is built from three spans in order: a verb phrase in normal style, the
        // street name in bold, and a distance phrase in normal style. The three direction groups
        // differ only in which strings they use.
        binding.textViewHolderGuidanceWalkingStep.text = SpannableStringBuilder().apply {
            when (guidanceModel.direction) {
                GuidanceModel.Direction.U_LEFT,
                GuidanceModel.Direction.LEFT,
                GuidanceModel.Direction.SLIGHT_LEFT -> {
                    // A blank name (empty or whitespace only) selects the resource without a
                    // street, while any other name selects the one meant to be followed by it.
                    append(
                        SpannableString(
                            binding.textViewHolderGuidanceWalkingStep.context.getString(
                                if (guidanceModel.name.isBlank()) {
                                    JourneyResourceIds.string.turn_left
                                } else {
                                    JourneyResourceIds.string.turn_left_on
                                }
                            )
                        ).apply {
                            // Spans are set on each piece separately before it is appended, so
                            // each style stays limited to its own piece's range in the builder.
                            setSpan(StyleSpan(Typeface.NORMAL), 0, length, 0)
                        }
                    )

                    // The name piece is appended even when blank, so a blank name still adds its
                    // leading space; the space keeps the name apart from the verb phrase.
                    append(
                        SpannableString(" ${guidanceModel.name}").apply {
                            setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
                        }
                    )
                    // The distance is passed as the format argument to in_meter and prefixed with
                    // a space to keep it apart from the name.
                    append(
                        SpannableString(
                            " ${
                                binding.textViewHolderGuidanceWalkingStep.context.getString(
                                    JourneyResourceIds.string.in_meter,
                                    guidanceModel.meters
                                )
                            }"
                        ).apply {
                            setSpan(StyleSpan(Typeface.NORMAL), 0, length, 0)
                        }
                    )
                }
                // Same three-piece layout as the left branch, with the right-turn strings.
                GuidanceModel.Direction.U_RIGHT,
                GuidanceModel.Direction.RIGHT,
                GuidanceModel.Direction.SLIGHT_RIGHT -> {
                    append(
                        SpannableString(
                            binding.textViewHolderGuidanceWalkingStep.context.getString(
                                if (guidanceModel.name.isBlank()) {
                                    JourneyResourceIds.string.turn_right
                                } else {
                                    JourneyResourceIds.string.turn_right_on
                                }
                            )
                        ).apply {
                            setSpan(StyleSpan(Typeface.NORMAL), 0, length, 0)
                        }
                    )
                    append(
                        SpannableString(" ${guidanceModel.name}").apply {
                            setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
                        }
                    )
                    append(
                        SpannableString(
                            " ${
                                binding.textViewHolderGuidanceWalkingStep.context.getString(
                                    JourneyResourceIds.string.in_meter,
                                    guidanceModel.meters
                                )
                            }"
                        ).apply {
                            setSpan(StyleSpan(Typeface.NORMAL), 0, length, 0)
                        }
                    )
                }
                // Going straight uses carry_straight_on or continue_on for the verb, and for_meter
                // rather than in_meter for the distance phrase.
                GuidanceModel.Direction.STRAIGHT -> {
                    append(
                        SpannableString(
                            binding.textViewHolderGuidanceWalkingStep.context.getString(
                                if (guidanceModel.name.isBlank()) {
                                    JourneyResourceIds.string.carry_straight_on
                                } else {
                                    JourneyResourceIds.string.continue_on
                                }
                            )
                        ).apply {
                            setSpan(StyleSpan(Typeface.NORMAL), 0, length, 0)
                        }
                    )
                    append(
                        SpannableString(" ${guidanceModel.name}").apply {
                            setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
                        }
                    )
                    append(
                        SpannableString(
                            " ${
                                binding.textViewHolderGuidanceWalkingStep.context.getString(
                                    JourneyResourceIds.string.for_meter,
                                    guidanceModel.meters
                                )
                            }"
                        ).apply {
                            setSpan(StyleSpan(Typeface.NORMAL), 0, length, 0)
                        }
                    )
                }
            }
        }

        // duration is a Context extension given the step's duration and two flags; its result
        // replaces any text left from a previous bind.
        binding.textViewHolderGuidanceWalkingStepDuration.text =
            binding.textViewHolderGuidanceWalkingStepDuration.context.duration(
                guidanceModel.duration,
                true,
                false
            )

        // Both branches are needed because the holder may be reused: a row that was last before
        // and is now in the middle must get its divider back.
        binding.viewHolderGuidanceWalkingStepDivider.run {
            if (isLast) {
                forceGone()
            } else {
                forceVisible()
            }
        }
    }
}
