/*
 * Base view holder for the bookmark lists. It reads the configuration and colors from the
 * BookmarkUI singleton each time a holder is created, and unlike the fragment bases it makes no
 * isInit check first.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkColors
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkConfiguration
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI

open class BookmarkBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    protected val config: BookmarkConfiguration = BookmarkUI.getInstance().config
    protected val colors: BookmarkColors = BookmarkUI.getInstance().config.colors
}
