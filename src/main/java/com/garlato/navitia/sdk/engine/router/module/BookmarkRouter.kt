/*
 * Shows favorites at a given tab inside a container; onDismiss defaults to a no-op.
 */
package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.FragmentManager

interface BookmarkRouter {

    fun openFavorites(
        fragmentManager: FragmentManager,
        containerId: Int,
        tabPosition: Int,
        onDismiss: () -> Unit = {}
    )
}
