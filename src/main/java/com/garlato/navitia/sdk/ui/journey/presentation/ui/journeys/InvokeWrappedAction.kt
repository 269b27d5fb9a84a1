/*
 * Wraps any no-argument action and runs it when invoked.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

internal class InvokeWrappedAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
