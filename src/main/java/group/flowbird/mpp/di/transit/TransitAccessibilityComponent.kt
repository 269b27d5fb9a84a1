/*
 * Dagger subcomponent that yields a TransitAccessibilityManager; its factory binds nothing, so
 * every dependency must come from the parent component.
 */
package group.flowbird.mpp.di.transit

import dagger.Subcomponent
import group.flowbird.transit.auth.TransitAccessibilityManager

@Subcomponent
interface TransitAccessibilityComponent {
    fun transitAccessibilityManager(): TransitAccessibilityManager

    @Subcomponent.Factory
    interface Factory {
        fun create(): TransitAccessibilityComponent
    }
}
