/*
 * Display data for one journey section: line code and id, ARGB colors, commercial mode, duration,
 * and section mode and type.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

import androidx.annotation.ColorInt
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType

/**
 * mode and type default to NONE when omitted; mode is the only var, and reassigning it changes
 * equals and hashCode, so mutate it only on instances not used as hash keys.
 */
@SuppressWarnings("ConstructorParameterNaming")
data class SectionModel(
    val code: String,
    @ColorInt val color: Int,
    @ColorInt val textColor: Int,
    val commercialMode: String,
    val duration: Int,
    val lineId: String,
    var mode: SectionMode = SectionMode.NONE,
    val type: SectionType = SectionType.NONE
)
