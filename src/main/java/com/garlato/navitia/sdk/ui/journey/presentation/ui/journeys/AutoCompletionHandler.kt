/*
 * Forwards each auto-completion result to the fragment's handleAutoCompletion, so it can be passed
 * anywhere an (AutoCompletionModel) -> Unit callback is expected.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionModel

internal class AutoCompletionHandler(private val fragment: JourneysFragment) :
    (AutoCompletionModel) -> Unit {
    override fun invoke(autoCompletionModel: AutoCompletionModel) = onAutoCompletion(autoCompletionModel)

    fun onAutoCompletion(autoCompletionModel: AutoCompletionModel) {
        fragment.handleAutoCompletion(autoCompletionModel)
    }
}
