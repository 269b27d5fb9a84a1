/*
 * Base class for the bookmark bottom sheet dialogs. Each instance copies the configuration and its
 * colors from the BookmarkUI singleton when it is constructed, so subclasses can read them as
 * plain properties.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlato.navitia.sdk.engine.toolbox.util.IllegalLaunchException
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkColors
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkConfiguration
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI

open class BookmarkBaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    protected val config: BookmarkConfiguration
    protected val colors: BookmarkColors

    /**
     * This runs at construction, so creating the dialog before BookmarkUI is initialised throws
     * IllegalLaunchException.
     */
    init {
        if (BookmarkUI.getInstance().isInit()) {
            config = BookmarkUI.getInstance().config
            colors = BookmarkUI.getInstance().config.colors
        } else {
            throw IllegalLaunchException("Bookmark")
        }
    }
}
