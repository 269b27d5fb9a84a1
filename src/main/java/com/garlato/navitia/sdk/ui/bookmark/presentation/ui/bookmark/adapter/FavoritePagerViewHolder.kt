/*
 * Shows one favorites page of a pager. fillView picks one of three states from the list it gets: a
 * progress indicator when the list is null, the favorites list when it has items, and an
 * empty-state layout when it is empty. When there are items, it puts a new FavoriteAdapter into
 * the RecyclerView. The two update methods later read that adapter back with a cast and pass
 * availability or departures into it. They therefore depend on fillView having run earlier with a
 * non-empty list.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.component.VerticalSpaceItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.colorizeEdgeEffect
import com.garlato.navitia.sdk.engine.design.extension.disableAnimOnRefresh
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.ui.bookmark.core.base.BookmarkBaseViewHolder
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiType
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkPagerFavoriteBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.NextDeparturesModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.PoiAvailabilityModel

class FavoritePagerViewHolder(private val binding: NavitiaBookmarkPagerFavoriteBinding) : BookmarkBaseViewHolder(binding.root) {
    fun fillView(
        favorites: List<FavoriteModel>?,
        showEmptyState: Boolean,
        onFavoriteClick: (FavoriteModel, Int) -> Unit
    ) {
        // null means still loading, empty means no favorites
        when {
            // Loading state: the spinner is tinted with the primary color and shown, and both the
            // list and the empty state are hidden.
            favorites == null -> {
                binding.circularProgressIndicatorPagerFavorite.apply {
                    setIndicatorColor(colors.primary.value)
                    forceVisible()
                }
                binding.recyclerViewPagerFavorite.forceGone()
                binding.linearLayoutPagerFavoriteEmptyState.forceGone()
            }
            favorites.isNotEmpty() -> {
                binding.circularProgressIndicatorPagerFavorite.forceGone()
                binding.recyclerViewPagerFavorite.apply {
                    // Each call with data builds a new adapter, which replaces the previous one
                    // and any state it held, then fills it at once.
                    adapter = FavoriteAdapter(onFavoriteClick).apply { update(favorites) }
                    // Adds 8 dp of vertical spacing between favorite rows.
                    setItemDecoration(
                        VerticalSpaceItemDecoration(
                            8.dp
                        )
                    )
                    disableAnimOnRefresh()
                    colorizeEdgeEffect(colors.primary.value, colors.secondary.value)
                    forceVisible()
                }
                binding.linearLayoutPagerFavoriteEmptyState.forceGone()
            }
            else -> {
                binding.circularProgressIndicatorPagerFavorite.forceGone()
                binding.recyclerViewPagerFavorite.apply {
                    forceGone()
                }
                binding.linearLayoutPagerFavoriteEmptyState.apply {
                    // With an empty list the empty-state layout appears only if showEmptyState is
                    // true. Otherwise all three views stay hidden.
                    if (showEmptyState) forceVisible() else forceGone()
                }
            }
        }
    }

    /**
     * The Triple is passed on whole, so it is the adapter that matches the String key to a row.
     */
    fun updateAvailability(availability: Triple<String, PoiAvailabilityModel, PoiType>) {
        (binding.recyclerViewPagerFavorite.adapter as FavoriteAdapter).updateAvailability(availability)
    }

    fun updateNextDepartures(nextDepartures: Pair<String, List<NextDeparturesModel>>) {
        (binding.recyclerViewPagerFavorite.adapter as FavoriteAdapter).updateDepartures(nextDepartures)
    }
}
