package group.flowbird.mpp.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Single-statement `ComponentActivity.getViewModelStore()` forwarder used as a
 * `() -> ViewModelStore` by the `by viewModels` delegate in [LoginActivity].
 */
class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * Looks up the store on each call, so it is read only when the delegate needs it.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
