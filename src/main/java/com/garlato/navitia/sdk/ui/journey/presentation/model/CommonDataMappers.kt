/*
 * Converts journey domain objects (prices, sections, coordinates) into presentation models, and
 * section models into bookmark records. The section mapper walks the list in order and looks back
 * one element to decide the displayed mode before it resolves colors and enum values. The bookmark
 * mapper turns the resolved colors back into hex strings. It keeps a duration only for walking
 * sections.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.toHexColor
import com.garlato.navitia.sdk.engine.design.util.computeTextColor
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.bookmark.core.SectionBookmark
import com.garlato.navitia.sdk.ui.journey.core.util.extractMode
import com.garlato.navitia.sdk.ui.journey.domain.CoordDomain
import com.garlato.navitia.sdk.ui.journey.domain.PriceDomain
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain

/**
 * Only values strictly above -1 produce a model: 0f gives a PriceModel, while -1f or anything
 * lower gives null.
 */
fun PriceDomain.toPriceModel(): PriceModel? =
    if (value > -1f) PriceModel(
        currency = currency,
        value = value
    )
    else null

fun List<SectionDomain>.toSectionModels(): List<SectionModel> {
    val sections: MutableList<SectionModel> = mutableListOf()

    for ((index, section) in this.withIndex()) {
        // The first section has no predecessor, so the BSS override below can never apply to it
        // and it always goes through extractMode.
        val previousSection = if (index != 0) this[index - 1] else null
        // A bike street-network section right after a BSS rent is shown as BSS
        val mode =
            if (previousSection?.type == SectionType.BSS_RENT.typeName && section.type == SectionType.STREET_NETWORK.typeName && section.mode == SectionMode.BIKE.modeName)
                SectionMode.BSS.modeName
            else
                extractMode(
                    typeMode = section.mode,
                    sectionType = section.type,
                    physicalMode = section.physicalMode,
                    transferType = section.transferType
                )
        // The mode string chosen above is parsed back with SectionMode.fromName, while the type is
        // parsed straight from the raw section type. The text color is computed from both the
        // background color and the given text color.
        sections.add(
            SectionModel(
                code = section.displayInformations.code,
                color = UIColor.from(section.displayInformations.color).value,
                textColor = computeTextColor(section.displayInformations.color, section.displayInformations.textColor),
                commercialMode = section.displayInformations.commercialMode,
                disruptionLevel = section.disruptionLevel,
                duration = section.duration,
                lineId = section.lineId,
                mode = SectionMode.fromName(mode),
                type = SectionType.fromName(section.type)
            )
        )
    }
    // The result has exactly one model per input section, in the same order, so an empty input
    // gives an empty list.
    return sections
}

fun CoordDomain.toLatLng() = LatLng(this.lat, this.lon)

/**
 * For example, a walking section keeps its duration, while a bus or bike section is stored with
 * duration -1.
 */
fun List<SectionModel>.toSectionBookmarks() = map {
    SectionBookmark(
        code = it.code,
        color = it.color.toHexColor(),
        textColor = it.textColor.toHexColor(),
        commercialMode = it.commercialMode,
        lineId = it.lineId,
        mode = it.mode.modeName,
        type = it.type.typeName,
        duration = if (it.mode == SectionMode.WALKING) it.duration else -1
    )
}
