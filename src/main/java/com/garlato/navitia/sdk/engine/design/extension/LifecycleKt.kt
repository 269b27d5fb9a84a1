package com.garlato.navitia.sdk.engine.design.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes a [LiveData] of type [T] trigger callback action defined by [body]
 */
internal fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) {
    // Subscribes only when nothing observes yet, so repeated calls do not stack duplicate
    // observers.
    if (!liveData.hasObservers()) {
        liveData.observe(this, Observer(body))
    }
}
