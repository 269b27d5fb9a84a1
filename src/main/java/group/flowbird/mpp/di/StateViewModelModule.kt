/*
 * Supplies a new, empty SavedStateHandle on every request, since it is unscoped.
 */
package group.flowbird.mpp.di

import androidx.lifecycle.SavedStateHandle
import dagger.Module
import dagger.Provides

@Module
class StateViewModelModule {
    @Provides
    fun provideSavedState(): SavedStateHandle = SavedStateHandle()
}
