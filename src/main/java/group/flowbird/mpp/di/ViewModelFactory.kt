package group.flowbird.mpp.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.flowbird.mpp.model.ViewModelConfig
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * Held on a singleton, so a config set by one screen goes to whichever view model this factory
     * creates next.
     */
    private var initConfig: Any? = null

    /**
     * Stores a config that is passed to the constructor of the next created view model.
     */
    fun <VMCT : ViewModelConfig> setInitConfig(config: VMCT) {
        initConfig = config
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider: Provider<ViewModel> = viewModels[modelClass] ?: throw IllegalArgumentException("model class $modelClass not found")

        // A pending config is consumed once by the model's constructor; otherwise the injected provider is used
        var viewModel: ViewModel? = null
        initConfig?.let {
            // Needs a public constructor whose parameter is exactly the config's runtime class; a
            // constructor taking a supertype is not matched.
            viewModel = modelClass.getConstructor(it::class.java).newInstance(it)
            initConfig = null
        }
        return (viewModel ?: provider.get()) as T
    }

}
