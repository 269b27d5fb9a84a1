/*
 * Forwards a nullable failure to the fragment's handleFailure; null is passed on as is, not
 * filtered here.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.engine.toolbox.io.Failure

internal class FailureHandler(private val fragment: JourneysFragment) : (Failure?) -> Unit {
    override fun invoke(failure: Failure?) = onFailure(failure)

    fun onFailure(failure: Failure?) {
        fragment.handleFailure(failure)
    }
}
