/*
 * Shows a section title by resolving the given string resource and setting it as the text of the
 * bound root view, with no click handling.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import androidx.annotation.StringRes
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteHeaderBinding

internal class FavoriteHeaderViewHolder(
    private val binding: NavitiaBookmarkHolderFavoriteHeaderBinding
) : FavoriteViewHolder(binding.root) {

    fun fillView(
        @StringRes titleRes: Int
    ) = binding.root.run {
        val title = context.getString(titleRes)
        text = title
    }

    companion object {
        const val ID: Int = 0
    }
}
