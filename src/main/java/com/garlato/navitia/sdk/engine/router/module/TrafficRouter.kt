/*
 * Shows traffic inside a host container, with an optional dismissal callback.
 */
package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.FragmentManager

interface TrafficRouter {

    fun openTraffic(
        fragmentManager: FragmentManager,
        containerId: Int,
        onDismiss: () -> Unit = {}
    )
}
