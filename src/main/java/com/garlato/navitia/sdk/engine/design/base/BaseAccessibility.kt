package com.garlato.navitia.sdk.engine.design.base

import android.view.View

/**
 * Common accessibility interface
 */
interface BaseAccessibility {
    /**
     * Add accessibility properties on the given view
     */
    fun setupAccessibility(view: View)
}
