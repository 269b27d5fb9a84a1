/*
 * Registers the three transit subcomponents as children of any component that includes this
 * module, so that component can hand out their factories and share its own bindings with them.
 */
package group.flowbird.mpp.di

import dagger.Module

import group.flowbird.mpp.di.transit.TransitAccessibilityComponent
import group.flowbird.mpp.di.transit.TransitLoginComponent
import group.flowbird.mpp.di.transit.TransitPosProviderComponent

@Module(
    subcomponents = [
        TransitLoginComponent::class,
        TransitPosProviderComponent::class,
        TransitAccessibilityComponent::class
    ]
)
class AppSubComponents
