/*
 * Dagger subcomponent that yields a TransitLoginManager; its factory binds the given
 * LifecycleOwner and a String that can only be injected under the OperatorId qualifier.
 */
package group.flowbird.mpp.di.transit

import androidx.lifecycle.LifecycleOwner
import dagger.BindsInstance
import dagger.Subcomponent
import group.flowbird.transit.auth.TransitLoginManager

@Subcomponent
interface TransitLoginComponent {
    fun transitLoginManager(): TransitLoginManager

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance lifecycle: LifecycleOwner, @BindsInstance @OperatorId operatorId: String): TransitLoginComponent
    }
}
