/*
 * A second do-nothing callback, identical in behaviour to NoOpAction.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

internal object NoOpSecondAction : () -> Unit {
    override fun invoke() {}
}
