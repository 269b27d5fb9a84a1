/*
 * Groups auto-completion suggestions with favourite addresses and favourite POIs in one result.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class AutoCompletionDomain(
    val autoCompletions: List<AutoCompletionItemDomain>,
    val favoriteAddresses: List<FavoriteAddressDomain>,
    val favoritePois: List<FavoritePoiDomain>,
)
