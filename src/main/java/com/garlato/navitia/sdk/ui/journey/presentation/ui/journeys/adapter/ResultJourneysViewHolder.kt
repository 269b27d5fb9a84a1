/*
 * Binds one journey result onto the views of a result row. fillView reads a JourneyResultModel and
 * sets each view's text, colour and visibility in turn: the row's spoken description and tint, the
 * bike title, start and end times, the section frieze, next departures, the cycle-path block, and
 * then carbon, calories, duration, price and distance. Bike-only views appear when the journey
 * type is BIKE and the bike journey type is not DEFAULT, while feature flags gate carbon, calories
 * and price. Each conditional view is set in both branches, so filling the same binding again with
 * another model leaves nothing from the previous one.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.drawableStart
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.playAnimation
import com.garlato.navitia.sdk.engine.design.extension.setDrawableColor
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.buildSectionFrieze
import com.garlato.navitia.sdk.ui.journey.core.util.carbon
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.core.util.journeyContentDescription
import com.garlato.navitia.sdk.ui.journey.core.util.price
import com.garlato.navitia.sdk.ui.journey.core.util.travelDuration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysResultBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import org.joda.time.DateTime

internal class ResultJourneysViewHolder(private val binding: NavitiaJourneyHolderJourneysResultBinding) : JourneysViewHolder(binding.root) {

    companion object {
        const val ID = 7
    }

    /**
     * The suppression covers the next-departures text, which is built by concatenating the
     * departure string with a localised unit instead of going through a format resource.
     */
    @SuppressLint("SetTextI18n")
    fun fillView(journeyResultModel: JourneyResultModel) {
        binding.root.apply {
            // The root gets a single content description built from the full-format duration, the
            // sections and the ridesharing flag, so the whole row reads as one summary.
            contentDescription = context.journeyContentDescription(
                context.duration(
                    journeyResultModel.travelDuration,
                    useFullFormat = true
                ),
                journeyResultModel.sections,
                journeyResultModel.isRidesharing
            )
            backgroundTint(colors.bikePrimary.value)
        }

        with(binding.textViewHolderJourneysResultBikeTitle) {
            // A titled bike variant means journeyType BIKE with a bike type other than DEFAULT;
            // the same test gates the next-departures container, the cycle-path views and the
            // distance further down.
            if (journeyResultModel.journeyType == JourneyType.BIKE &&
                journeyResultModel.bikeJourneyType != BikeJourneyType.DEFAULT
            ) {
                when (journeyResultModel.bikeJourneyType) {
                    BikeJourneyType.FAST -> {
                        text = context.getString(R.string.fast)
                        drawableStart = context.getDrawableCompat(
                            R.drawable.navitia_journey_ic_rocket
                        ) as Drawable
                    }
                    BikeJourneyType.CONVENIENT -> {
                        text = context.getString(R.string.convenient)
                        drawableStart = context.getDrawableCompat(
                            R.drawable.navitia_journey_ic_comfort
                        ) as Drawable
                    }
                    BikeJourneyType.BALANCED -> {
                        text = context.getString(R.string.balanced)
                        drawableStart = context.getDrawableCompat(
                            R.drawable.navitia_journey_ic_balance
                        ) as Drawable
                    }
                    else -> {
                    }
                }
                // Text and icon use bikePrimary's contrast colour because the row background was
                // tinted with bikePrimary's value above.
                setTextColor(colors.bikePrimary.contrast)
                setDrawableColor(colors.bikePrimary.contrast)
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultTravelStart.apply {
            text = (journeyResultModel.startTime as DateTime).format(
                DateTimePattern.time(context.resources)
            )
        }

        binding.textViewHolderJourneysResultTravelEnd.apply {
            text = (journeyResultModel.endTime as DateTime).format(
                DateTimePattern.time(context.resources)
            )
        }

        binding.flexboxLayoutHolderJourneysResultFrieze.apply {
            // Old section views are removed first so that, when the binding is filled again, the
            // frieze shows only the current model's sections.
            removeAllViews()
            buildSectionFrieze(journeyResultModel.sections)
        }

        binding.constraintLayoutHolderJourneysResultNextDepartures.apply {
            // Titled bike variants hide the whole next-departures container; for every other
            // journey it is shown and the when block below decides which of its children appear.
            if (journeyResultModel.journeyType == JourneyType.BIKE && journeyResultModel.bikeJourneyType != BikeJourneyType.DEFAULT) {
                forceGone()
            } else {
                forceVisible()
            }
        }

        val nextDepartures = journeyResultModel.departures

        // Branch order matters: a departure more than an hour away hides the three views even when
        // its string is non-blank. A null departures object fails the first test and then hides
        // them in the second, because the null-safe string read is null. So the else branch only
        // runs with non-null departures that are within the hour and have text.
        when {
            nextDepartures?.isAboveHour == true -> {
                binding.textViewHolderJourneysResultNextDepartures.forceGone()
                binding.imageViewHolderJourneysResultNextDepartures.forceGone()
                binding.textViewHolderJourneysResultRealTimeStation.forceGone()
            }
            nextDepartures?.nextDeparturesString.isNullOrBlank() -> {
                binding.textViewHolderJourneysResultNextDepartures.forceGone()
                binding.imageViewHolderJourneysResultNextDepartures.forceGone()
                binding.textViewHolderJourneysResultRealTimeStation.forceGone()
            }
            else -> {
                binding.imageViewHolderJourneysResultNextDepartures.apply {
                    // The real-time icon is shown and set blinking only for real-time departures;
                    // otherwise it is hidden so a recycled row does not keep blinking.
                    if (nextDepartures?.isRealTime == true) {
                        forceVisible()
                        playAnimation(R.anim.navitia_real_time_blink)
                    } else {
                        forceGone()
                    }
                }

                binding.textViewHolderJourneysResultNextDepartures.apply {
                    // The departure string and the short minutes unit are joined with a space; for
                    // example "5" becomes "5" followed by a space and the units_minutes_short
                    // text.
                    text = "${nextDepartures?.nextDeparturesString} ${context.getString(R.string.units_minutes_short)}"
                    forceVisible()
                }

                binding.textViewHolderJourneysResultRealTimeStation.apply {
                    val journeyString = context.getString(
                        R.string.from_station,
                        journeyResultModel.fromStopArea?.name as String
                    )
                    // The station name and everything after it is shown in bold
                    val spannable = SpannableString(journeyString)
                    // The bold span starts where the station name first appears in the formatted
                    // sentence and runs to its end. If the sentence were "From Gare" and the name
                    // "Gare", the span would cover indices 5 to 9.
                    val boldTextStartIndex = journeyString.indexOf(journeyResultModel.fromStopArea?.name.orEmpty(), 0)
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        boldTextStartIndex,
                        journeyString.length,
                        0
                    )
                    text = spannable
                    forceVisible()
                }
            }
        }

        binding.linearLayoutHolderJourneysResultBikePath.apply {
            if (journeyResultModel.journeyType == JourneyType.BIKE &&
                journeyResultModel.bikeJourneyType != BikeJourneyType.DEFAULT
            ) {
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultBikePath.apply {
            if (journeyResultModel.journeyType == JourneyType.BIKE &&
                journeyResultModel.bikeJourneyType != BikeJourneyType.DEFAULT
            ) {
                // cyclePathPercent is passed as the format argument of the cycle_paths resource,
                // so the resource decides how the percentage is worded.
                text = context.getString(
                    R.string.cycle_paths,
                    journeyResultModel.cyclePathPercent
                )
                setTextColor(colors.bikePrimary.value)
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultBikePathDescription.apply {
            if (journeyResultModel.journeyType == JourneyType.BIKE &&
                journeyResultModel.bikeJourneyType != BikeJourneyType.DEFAULT
            ) {
                // Each bike type maps to its own route description, and any other type sets the
                // text to null, which clears whatever text the view held before.
                text = when (journeyResultModel.bikeJourneyType) {
                    BikeJourneyType.FAST -> {
                        context.getString(R.string.fastest_route_cycling)
                    }
                    BikeJourneyType.CONVENIENT -> {
                        context.getString(R.string.few_detours_more_comfortable)
                    }
                    BikeJourneyType.BALANCED -> {
                        context.getString(R.string.speed_comfort_route)
                    }
                    else -> {
                        null
                    }
                }
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultCarbon.apply {
            // A carbon value of -1 or below hides the view, while 0 is still shown; the showCarbon
            // flag must also be on.
            if (features.showCarbon && (journeyResultModel.carbon > -1f)) {
                text = context.carbon(journeyResultModel.carbon)
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultCalorie.apply {
            // The calorie view needs both the showCalories flag and a non-null calorie value,
            // which is the argument of the calorie_unit resource.
            if (features.showCalories && (journeyResultModel.calorie != null)) {
                text = context.getString(
                    R.string.calorie_unit,
                    journeyResultModel.calorie
                )
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultTravelDuration.apply {
            // Duration has no visibility toggle and is written on every call, using the secondary
            // colour and the ridesharing flag to choose its wording.
            setTextColor(colors.secondary.value)
            text = context.travelDuration(
                journeyResultModel.travelDuration,
                journeyResultModel.isRidesharing
            )
        }

        binding.textViewHolderJourneysResultPrice.apply {
            // Price is shown only for DEFAULT bike types; unlike the other bike checks this one
            // ignores journeyType, so any model with a non-DEFAULT bike type hides its price.
            if (features.showPrice &&
                journeyResultModel.price != null &&
                journeyResultModel.bikeJourneyType == BikeJourneyType.DEFAULT
            ) {
                text = context.price(journeyResultModel.price)
                forceVisible()
            } else {
                forceGone()
            }
        }

        binding.textViewHolderJourneysResultDistance.apply {
            if (journeyResultModel.journeyType == JourneyType.BIKE &&
                journeyResultModel.bikeJourneyType != BikeJourneyType.DEFAULT
            ) {
                // Distance gets one decimal and a unit: 3.46 becomes "3.5" followed by a space and
                // the units_km text, with the decimal separator following the default locale.
                text = "%.1f %s".format(
                    journeyResultModel.distance,
                    context.getString(R.string.units_km)
                )
                forceVisible()
            } else {
                forceGone()
            }
        }
    }
}
