/*
 * Base class for the bookmark fragments. At construction it reads the configuration, the colors
 * and the back and navigation callbacks from the BookmarkUI singleton. Subclasses call
 * configureWindow once an activity is attached.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.view.WindowManager
import com.garlato.navitia.sdk.engine.design.base.BaseFragment
import com.garlato.navitia.sdk.engine.toolbox.util.IllegalLaunchException
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkColors
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkConfiguration
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkNavigation
import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI

abstract class BookmarkBaseFragment : BaseFragment() {

    protected val config: BookmarkConfiguration
    protected val colors: BookmarkColors
    protected val onBack: (BookmarkNavigation) -> Unit
    val onNavigate: (BookmarkNavigation) -> Unit

    /**
     * This runs at construction, so a fragment built before BookmarkUI is initialised throws
     * IllegalLaunchException, and its properties never stay unset.
     */
    init {
        if (BookmarkUI.getInstance().isInit()) {
            config = BookmarkUI.getInstance().config
            colors = BookmarkUI.getInstance().config.colors
            onBack = BookmarkUI.getInstance().onBack
            onNavigate = BookmarkUI.getInstance().onNavigate
        } else {
            throw IllegalLaunchException("Bookmark")
        }
    }

    /**
     * This uses requireActivity, so it throws if the fragment is not attached. It changes the host
     * activity, not just this fragment: the soft keyboard pans the window instead of resizing it,
     * and the screen is locked to portrait.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    protected fun configureWindow() = with(requireActivity()) {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
