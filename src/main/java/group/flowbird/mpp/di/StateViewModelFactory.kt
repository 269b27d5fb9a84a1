package group.flowbird.mpp.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.Module
import group.flowbird.mpp.model.ViewModelConfig
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class StateViewModelFactory(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    viewModelStateOwner: AppCompatActivity
) : AbstractSavedStateViewModelFactory(viewModelStateOwner, null) {

    @Inject
    lateinit var repository: FlowbirdRepository

    private var initConfig: Any? = null

    /**
     * Stores a config that is passed to the constructor of the next created view model.
     */
    fun <VMCT : ViewModelConfig> setInitConfig(config: VMCT) {
        initConfig = config
    }

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The class must be bound in the map even when a config is pending; otherwise this throws
        // before the config is looked at.
        val provider: Provider<ViewModel> = viewModels[modelClass] ?: throw IllegalArgumentException("model class $modelClass not found")

        // A pending config is consumed once by the model's constructor; otherwise the injected provider is used
        var viewModel: ViewModel? = null
        initConfig?.let {
            // getConstructor matches the config's exact runtime class, so the model needs a public
            // constructor taking that type, not a supertype.
            viewModel = modelClass.getConstructor(it::class.java).newInstance(it)
            initConfig = null
        }
        return (viewModel ?: provider.get()) as T
    }
}
