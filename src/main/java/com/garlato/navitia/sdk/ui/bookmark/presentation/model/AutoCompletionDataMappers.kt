/*
 * Turns domain addresses into autocompletion models, copying the id and address fields one to one;
 * isSelected keeps its default of false.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

import com.garlato.navitia.sdk.ui.bookmark.domain.AddressDomain

fun List<AddressDomain>.toAutoCompletionModels() = this.map {
    AutoCompletionModel(
        id = it.id,
        houseNumber = it.houseNumber,
        roadName = it.roadName,
        postalCode = it.postalCode,
        city = it.city
    )
}
