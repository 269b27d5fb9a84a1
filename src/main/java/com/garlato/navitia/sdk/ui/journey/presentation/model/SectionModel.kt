package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import androidx.annotation.ColorInt
import com.garlato.navitia.sdk.engine.design.UI
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import kotlinx.parcelize.Parcelize

/**
 * Represents a section model
 * @property code section label
 * @property color section background color
 * @property textColor section text color
 * @property commercialMode section commercial mode
 * @property disruptionLevel notify if something wrong happened relatively to this section
 * @property duration section duration time
 * @property lineId section line id
 * @property mode section mode
 * @property type section type
 * @property ticketId section ticket id
 */
@Parcelize
data class SectionModel(
    val code: String = "",
    @ColorInt
    val color: Int = -1,
    @ColorInt
    val textColor: Int = -1,
    val commercialMode: String = "",
    var disruptionLevel: Int = UI.DISRUPTION_LEVEL_NONE,
    val duration: Int = -1,
    val lineId: String = "",
    var mode: SectionMode = SectionMode.NONE,
    val type: SectionType = SectionType.NONE,
    val ticketId: String = ""
) : Parcelable
