/*
 * Draws journey summaries for the bookmark screens. buildSectionFrieze filters the sections,
 * relabels bike legs that follow a bike-share rent, then inflates one view per kept section and
 * uses drawLineIcon for each line badge. Every helper prefers icons from the BookmarkUI
 * configuration and falls back to built-in mode icons or a colored text badge. computeMode maps a
 * section's type string to a mode name.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.util

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.ui.unit.dp
import com.google.android.flexbox.FlexboxLayout
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.physicalModeIcon
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkViewSectionBinding
import com.garlato.navitia.sdk.ui.bookmark.domain.SectionDomain
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.SectionModel
import kotlin.math.abs

/**
 * Views are appended without clearing the layout, so a second call on the same layout shows the
 * sections twice.
 */
internal fun FlexboxLayout.buildSectionFrieze(sections: List<SectionModel>) {

    // For each section of the journey, check if the type of section should be displayed on the frieze
    val sectionsToDisplay = sections.filter {
        // A section is kept if its type and mode pair is not excluded, or if it walks on the
        // street network for at least 180 seconds, or if it is the only section and walks for
        // less. For example, a walk of 300 seconds is kept, while one of 120 seconds is dropped
        // unless it stands alone. This check sees the modes before the relabelling below.
        it.type to it.mode !in listOf(
            SectionType.BSS_PUT_BACK to SectionMode.BSS,
            SectionType.BSS_RENT to SectionMode.BSS,
            SectionType.CROW_FLY to SectionMode.CAR,
            SectionType.CROW_FLY to SectionMode.CROW_FLY,
            SectionType.CROW_FLY to SectionMode.BIKE,
            SectionType.CROW_FLY to SectionMode.BSS,
            SectionType.CROW_FLY to SectionMode.TAXI,
            SectionType.CROW_FLY to SectionMode.WALKING,
            SectionType.LEAVE_PARKING to SectionMode.NONE,
            SectionType.PARK to SectionMode.CAR,
            SectionType.STREET_NETWORK to SectionMode.WALKING,
            SectionType.TRANSFER to SectionMode.NONE,
            SectionType.TRANSFER to SectionMode.WALKING,
            SectionType.WAITING to SectionMode.NONE
        ) || it.type to it.mode == SectionType.STREET_NETWORK to SectionMode.WALKING && it.duration >= 3 * 60 || sections.size == 1 && it.type to it.mode == SectionType.STREET_NETWORK to SectionMode.WALKING && it.duration < 3 * 60
    }
    // A bike section right after a BSS rent in the full list is shown as BSS. This mutates the
    // SectionModel itself, so the caller's list also changes.
    var index = 0
    sections.forEach {
        if (index > 0 && it.mode == SectionMode.BIKE && sections[index - 1].type == SectionType.BSS_RENT) {
            it.mode = SectionMode.BSS
        }
        index++
    }

    sectionsToDisplay.forEach {
        val binding = NavitiaBookmarkViewSectionBinding.inflate(LayoutInflater.from(context), this, false)
            .apply {
                val config = BookmarkUI.getInstance().config
                val sectionIcon = context.sectionModeIcon(it.mode)
                // The configured commercial mode icon is used only when modesResources is
                // non-empty and a drawable comes back. Otherwise the built-in icon for the section
                // mode is shown.
                config.modeIcon(context, it.commercialMode).also { drawable ->
                    if (config.modesResources.isEmpty() || drawable == null) {
                        sectionIcon
                    } else {
                        drawable
                    }.also { icon ->
                        imageViewViewSectionMode.apply {
                            setImageDrawable(icon)
                            forceVisible()
                        }
                    }
                }
                // Only walking sections show minutes. Integer division truncates, so 250 seconds
                // shows 4, and abs also turns -250 into 4.
                if (it.mode == SectionMode.WALKING) {
                    textViewViewSectionMinutes.apply {
                        text = abs(it.duration / 60).toString()
                        forceVisible()
                    }
                }
                // A blank line code hides the whole line badge.
                if (it.code.isNotBlank()) {
                    frameLayoutViewSectionLine.drawLineIcon(
                        it.code,
                        it.commercialMode,
                        it.color,
                        it.textColor
                    )
                } else {
                    frameLayoutViewSectionLine.forceGone()
                }
            }
        addView(binding.root)
    }
}

/**
 * Bike-share types give BSS, crow-fly and waiting return the type itself, on-demand bus or taxi
 * give a lowercased on-demand name, and park gives car. Public transport keeps the mode's case,
 * while unmatched types lowercase it.
 */
internal fun SectionDomain.computeMode(): String {
    return when (type) {
        SectionType.BSS_PUT_BACK.typeName, SectionType.BSS_RENT.typeName -> SectionMode.BSS.modeName
        SectionType.CROW_FLY.typeName, SectionType.WAITING.typeName -> this.type
        SectionType.ON_DEMAND_TRANSPORT.typeName -> when (mode) {
            SectionMode.BUS.modeName -> SectionMode.BUS_TAD.modeName.lowercase()
            SectionMode.TAXI.modeName -> SectionMode.TAXI_TAD.modeName.lowercase()
            else -> this.mode
        }

        SectionType.PARK.typeName -> SectionMode.CAR.modeName
        SectionType.PUBLIC_TRANSPORT.typeName -> this.mode
        SectionType.RIDESHARING.typeName -> SectionMode.RIDESHARING.modeName
        else -> this.mode.lowercase()
    }
}

/**
 * The frame's first child must be a TextView and its second an ImageView, or the casts below
 * throw.
 */
internal fun FrameLayout.drawLineIcon(
    code: String,
    commercialMode: String,
    @ColorInt color: Int,
    @ColorInt textColor: Int
) {
    val config = BookmarkUI.getInstance().config
    val backgroundTextView = this.getChildAt(0) as TextView
    val lineIconImageView = this.getChildAt(1) as ImageView

    // The configured line icon is used only when linesResources is non-empty and a drawable is
    // found. Otherwise the code is drawn as text.
    config.lineIcon(context, code, commercialMode).also { drawable ->
        if (config.linesResources.isEmpty() || drawable == null) {
            lineIconImageView.forceGone()
            backgroundTextView.apply {
                text = code
                // A white fill would vanish, so a white line gets a 2 dp outline in the text
                // color, and white text becomes black. mutate keeps the stroke off other views
                // that share the drawable.
                if (color == UIColor.white().value) {
                    val textColorUpdated =
                        if (textColor == UIColor.white().value) UIColor.black().value else textColor
                    setTextColor(textColorUpdated)
                    (background.mutate() as GradientDrawable).setStroke(
                        2.dp.toPx,
                        textColorUpdated
                    )
                } else {
                    setTextColor(textColor)
                    backgroundTintList = ColorStateList.valueOf(color)
                }
                forceVisible()
            }
        } else {
            lineIconImageView.setImageDrawable(drawable)
            lineIconImageView.forceVisible()
            backgroundTextView.forceGone()
        }
    }
}

/**
 * A configured icon for the commercial mode wins, otherwise the physical mode icon is used. Unlike
 * the frieze, modesResources is not checked.
 */
internal fun ImageView.drawModeIcon(physicalModeId: String, commercialModeId: String) {
    BookmarkUI.getInstance().config.modeIcon(context, commercialModeId).also { icon ->
        if (icon == null) {
            context.physicalModeIcon(physicalModeId)
        } else {
            icon
        }.also {
            setImageDrawable(it)
            forceVisible()
        }
    }
}
