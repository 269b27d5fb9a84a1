/*
 * Dagger subcomponent that yields a TransitPosProvider; its factory binds nothing, so its
 * dependencies come from the parent component.
 */
package group.flowbird.mpp.di.transit

import dagger.Subcomponent
import group.flowbird.transit.map.TransitPosProvider

@Subcomponent
interface TransitPosProviderComponent {
    fun transitPosProvider(): TransitPosProvider

    @Subcomponent.Factory
    interface Factory {
        fun create(): TransitPosProviderComponent
    }
}
