/*
 * Debounces text typed into the origin or destination field and asks the view model for
 * auto-completion suggestions after a 300 ms pause. The Timer sits in a shared reference holder,
 * so each call replaces the previous timer. The isDestination flag picks which field's views are
 * checked.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

internal class TextChangedScheduler(
    private val timerRef: Ref.ObjectRef<Timer>,
    private val fragment: JourneysFragment,
    private val isDestination: Boolean
) : (String) -> Unit {
    override fun invoke(text: String) = scheduleAutoCompletion(text)

    // Debounces typing: any pending request is cancelled before a new one is scheduled
    fun scheduleAutoCompletion(text: String) {
        timerRef.element.cancel()
        timerRef.element = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    // Empty text schedules nothing, so clearing the field sends no request.
                    if (text.isNotEmpty()) {
                        fragment.journeysViewModel.fetchAutoCompletion(
                            text,
                            if (isDestination)
                                fragment.binding.textViewJourneysDestination
                                    .text != fragment.getString(JourneyResourceIds.string.my_position)
                                        && fragment.binding.clearableEditTextJourneysDestination
                                    .hint != fragment.getString(JourneyResourceIds.string.my_position)
                            else
                                fragment.binding.textViewJourneysOrigin.text != fragment
                                    .getString(JourneyResourceIds.string.my_position) && fragment
                                    .binding.clearableEditTextJourneysOrigin
                                    .hint != fragment.getString(JourneyResourceIds.string.my_position)
                        )
                    }
                }
            }, 300L)
        }
    }
}
