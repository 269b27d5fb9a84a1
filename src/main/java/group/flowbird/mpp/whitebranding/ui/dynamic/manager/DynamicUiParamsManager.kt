/*
 * Builds and caches the UI parameters for one app target. retrieveUiParams calls the subclass's
 * retrieveUiParamsFromTheSource only when the cache is empty and keeps the result until
 * resetUiParams clears it. Assigning target also clears the cache, so the next read rebuilds for
 * the new target.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.manager

import android.content.Context
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParser
import javax.inject.Singleton

@Singleton
abstract class DynamicUiParamsManager(
    val context: Context,
    val uiParamsParser: UiParamsParser,
    target: UiParamsInitializer.AppTargetType,
) {
    var target: UiParamsInitializer.AppTargetType = UiParamsInitializer.AppTargetType.FLOWBIRD
        set(value) {
            field = value
            resetUiParams()
        }

    private var cachedUiParams: UiParams? = null

    /**
     * Goes through the setter, so the constructor argument replaces the declared default and the
     * cache is cleared before first use.
     */
    init {
        this.target = target
    }

    fun retrieveUiParams(): UiParams {
        if (cachedUiParams == null) {
            cachedUiParams = retrieveUiParamsFromTheSource(target)
        }
        return cachedUiParams ?: throw Exception("Can't init UI params for target=$target!")
    }

    protected abstract fun retrieveUiParamsFromTheSource(appTarget: UiParamsInitializer.AppTargetType): UiParams

    fun resetUiParams() {
        cachedUiParams = null
    }
}
