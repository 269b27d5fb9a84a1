/*
 * Callback that does nothing, for when no action is needed.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
