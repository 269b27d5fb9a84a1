/*
 * Pairs a commercial and physical mode with a list of LineModel entries.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class ModeLinesModel(
    val commercialMode: String,
    val physicalMode: String,
    val lines: List<LineModel>
)
