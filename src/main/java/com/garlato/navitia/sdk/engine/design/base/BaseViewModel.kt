/*
 * Base view model that reports failures through the shared failure LiveData: handleFailure
 * publishes a Failure to its observers, and removeObservers detaches everything a lifecycle owner
 * registered.
 */
package com.garlato.navitia.sdk.engine.design.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import java.util.UUID

/**
 * Common view model interface
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Random UUID text, so each call returns a distinct id.
     */
    protected fun generateCallId(): String = UUID.randomUUID().toString()

    var failure: MutableLiveData<Failure> = MutableLiveData()

    /**
     * Notify the view model about a failure
     */
    open fun handleFailure(failure: Failure) {
        this.failure.value = failure
    }

    open fun removeObservers(owner: LifecycleOwner) {
        failure.removeObservers(owner)
    }
}
