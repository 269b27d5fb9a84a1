/*
 * Renders one direction's next departures: the direction text, an optional blinking real-time
 * icon, and a time label whose background stroke uses the primary color. The label is either a
 * comma-separated list of waiting minutes or the first departure's clock time. Both are computed
 * from millisecond values against the model's currentDateTime.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.playAnimation
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.bookmark.R
import com.garlato.navitia.sdk.ui.bookmark.core.base.BookmarkBaseViewHolder
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteStationNextDepartureBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.NextDeparturesModel

internal class NextDepartureViewHolder (
    private val binding: NavitiaBookmarkHolderFavoriteStationNextDepartureBinding
) : BookmarkBaseViewHolder(
    view = binding.root
) {

    @SuppressLint("SetTextI18n")
    fun fillView(nextDeparturesModel: NextDeparturesModel) {
        binding.textViewHolderFavoriteStationNextDepartureDirection.text = nextDeparturesModel.direction

        val imageViewHolderFavoriteStationNextDeparture = binding.imageViewHolderFavoriteStationNextDeparture
        // Only real-time entries get the blinking, tinted icon; others hide it, which also hides
        // an icon a recycled holder left visible.
        if (nextDeparturesModel.isRealTime) {
            imageViewHolderFavoriteStationNextDeparture.playAnimation(R.anim.navitia_real_time_blink)
            imageViewHolderFavoriteStationNextDeparture.tint(color = colors.primary.value)
            imageViewHolderFavoriteStationNextDeparture.forceVisible()
        } else imageViewHolderFavoriteStationNextDeparture.forceGone()

        val textViewHolderFavoriteStationNextDeparture = binding.textViewHolderFavoriteStationNextDeparture
        // mutate() gives this view its own drawable state, so the stroke does not change other
        // views sharing the background. The cast throws if the background is not a
        // GradientDrawable.
        val background = textViewHolderFavoriteStationNextDeparture.background.mutate() as GradientDrawable
        background.setStroke(1.dp.toPx, colors.primary.value)
        // Start padding is 28dp with the real-time icon and 8dp without it; the other sides keep
        // their current values.
        textViewHolderFavoriteStationNextDeparture.setPaddingRelative(
            if (nextDeparturesModel.isRealTime) 28.dp.toPx else 8.dp.toPx,
            textViewHolderFavoriteStationNextDeparture.paddingTop,
            textViewHolderFavoriteStationNextDeparture.paddingEnd,
            textViewHolderFavoriteStationNextDeparture.paddingBottom
        )
        // first() needs at least one departure and throws on an empty list.
        val firstDeparture = nextDeparturesModel.nextDepartures.first()
        // Within the next hour, departures are listed as waiting minutes; otherwise the first departure time is shown
        textViewHolderFavoriteStationNextDeparture.text = if ((firstDeparture.millis - nextDeparturesModel.currentDateTime.millis) / 60000 <= 60) {
            // Example with now at 10:00 and departures at 10:03, 10:15 and 11:10: the first is 3
            // minutes away, so the loop builds "3, 15" and stops at 70. Integer division
            // truncates, so 90 seconds counts as 1.
            var index = 0
            var text = ""
            for (departure in nextDeparturesModel.nextDepartures) {
                // Departures before the current time are skipped without ending the loop, while
                // the first one over 60 minutes ends it.
                if (departure.millis >= nextDeparturesModel.currentDateTime.millis) {
                    val waitingAt = (departure.millis - nextDeparturesModel.currentDateTime.millis) / 60000
                    if (waitingAt > 60) break
                    if (index++ > 0) text += ", "
                    text += waitingAt
                }
            }
            "$text ${textViewHolderFavoriteStationNextDeparture.context.getString(R.string.units_minutes_short)}"
        } else {
            firstDeparture.format(DateTimePattern.time(textViewHolderFavoriteStationNextDeparture.context.resources))
        }

        textViewHolderFavoriteStationNextDeparture.forceVisible()
    }
}
