/*
 * Loads the UI parameters once, at construction, through the injected manager, with the target set
 * from this app's application id.
 */
package group.flowbird.mpp.whitebranding.ui.common

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

class UiParamsPresenter @Inject constructor() {
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private val appTargetType : UiParamsInitializer.AppTargetType by lazy {
        UiParamsInitializer.AppTargetType.initWithApplicationId(
                "group.flowbird.mpp")
    }

    val uiParams: UiParams

    init {
        // If rootComponent is null, injection is skipped and reading dynamicUiParamsManager below
        // throws UninitializedPropertyAccessException.
        ApplicationParkeon.rootComponent?.inject(this)

        uiParams = loadUiParams()
    }

    /**
     * The target must be set before retrieveUiParams is called.
     */
    private fun loadUiParams() : UiParams {
        dynamicUiParamsManager.target = appTargetType
        return dynamicUiParamsManager.retrieveUiParams()
    }
}
