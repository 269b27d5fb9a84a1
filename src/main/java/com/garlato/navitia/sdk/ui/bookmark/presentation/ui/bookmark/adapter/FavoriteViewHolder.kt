/*
 * Common base type for favorite row holders, passing the row view to BookmarkBaseViewHolder.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import android.view.View
import com.garlato.navitia.sdk.ui.bookmark.core.base.BookmarkBaseViewHolder

abstract class FavoriteViewHolder (
    itemView: View
) : BookmarkBaseViewHolder(itemView)
