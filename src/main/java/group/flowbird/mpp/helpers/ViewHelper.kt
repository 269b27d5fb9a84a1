/*
 * Caches ViewWrapper lookups by view id under one root view, so repeated get calls reuse the first
 * findViewById result. Switching to a different non-null root empties the cache.
 */
package group.flowbird.mpp.helpers

import android.util.SparseArray
import android.view.View
import group.flowbird.mpp.views.util.ViewWrapper

/**
 * Helper for finding view by ID. Used to replace "findViewById(R.id." cases
 */
class ViewHelper(rootView: View) {
    private var rootView: View? = rootView
    private val viewCache = SparseArray<ViewWrapper>()

    fun get(id: Int): ViewWrapper {
        var wrapper = viewCache.get(id)
        if (wrapper == null) {
            // Ids that are not found are cached too, wrapping a null view.
            wrapper = ViewWrapper(rootView?.findViewById(id))
            viewCache.put(id, wrapper)
        }

        return wrapper
    }

    fun setRootView(rootView: View?) {
        // A null root is ignored and keeps the old root and cache.
        if (rootView != null && rootView != this.rootView) {
            this.rootView = rootView
            clearViews()
        }
    }

    private fun clearViews() {
        viewCache.clear()
    }

    fun findViewById(id: Int): View? {
        return get(id).view
    }
}
