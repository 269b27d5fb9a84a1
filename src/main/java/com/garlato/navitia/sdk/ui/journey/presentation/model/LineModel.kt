/*
 * Describes one transit line by id, code, commercial and physical mode, with background and text
 * colours as packed ARGB ints.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import androidx.annotation.ColorInt

data class LineModel(
    val id: String,
    val code: String,
    @ColorInt val color: Int,
    @ColorInt val textColor: Int,
    val commercialMode: String,
    val physicalMode: String
)
