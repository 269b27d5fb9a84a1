/*
 * Binds the ResourceProvider interface to ResourceProviderImpl, scoped as one shared instance per
 * singleton component.
 */
package group.flowbird.mpp.di

import dagger.Binds
import dagger.Module
import group.flowbird.mpp.providers.ResourceProvider
import group.flowbird.mpp.providers.ResourceProviderImpl
import javax.inject.Singleton

@Module
interface ToolsModule {
    @Singleton
    @Binds
    fun bindsResourceProvider(
        impl: ResourceProviderImpl
    ): ResourceProvider
}
