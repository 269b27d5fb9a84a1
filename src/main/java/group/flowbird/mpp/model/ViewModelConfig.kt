package group.flowbird.mpp.model

/**
 * Data a ViewModel is created with, passed to the constructor taking exactly this class by the
 * view model factories' setInitConfig.
 */
interface ViewModelConfig
