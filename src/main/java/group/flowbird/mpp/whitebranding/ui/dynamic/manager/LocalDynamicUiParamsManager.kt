/*
 * Loads UI parameters from a raw JSON resource bundled with the app, using the injected parser,
 * and turns them into UiParams for the requested target. The target comes from a fixed application
 * id, and the base class is given the application context rather than the caller's context.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.manager

import android.content.Context
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParser
import javax.inject.Inject

class LocalDynamicUiParamsManager @Inject constructor(
    context: Context,
    uiParamsParser: UiParamsParser,
) : DynamicUiParamsManager(
    context = context.applicationContext,
    uiParamsParser,
    target = UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.mpp")
) {

    override fun retrieveUiParamsFromTheSource(appTarget: UiParamsInitializer.AppTargetType): UiParams {
        val uiJsonEntity = uiParamsParser.parse(R.raw.whitebranding_ui_local_json, context)
        return UiParamsInitializer(uiJsonEntity).initialize(appTarget)
    }
}
