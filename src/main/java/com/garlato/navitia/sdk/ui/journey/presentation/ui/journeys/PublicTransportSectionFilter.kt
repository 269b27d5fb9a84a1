/*
 * A reusable predicate, usable as a function value, that reports whether a section model qualifies
 * as public transport through correspondTo.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.correspondTo
import com.garlato.navitia.sdk.ui.journey.presentation.model.SectionModel

internal object PublicTransportSectionFilter : (SectionModel) -> Boolean {
    override fun invoke(section: SectionModel): Boolean {
        return section.correspondTo(SectionQualifier.PUBLIC_TRANSPORT)
    }
}
