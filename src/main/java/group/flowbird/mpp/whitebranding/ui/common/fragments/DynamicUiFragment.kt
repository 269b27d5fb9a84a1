/*
 * Base fragment that gives subclasses the shared uiParams and applies the brand background once
 * the host activity exists. On its first read, the uiParams getter creates the presenter if it
 * does not exist yet. onActivityCreated then makes the root view clickable and calls the
 * overridable background hook.
 */
package group.flowbird.mpp.whitebranding.ui.common.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

@Suppress("VariableNaming")
abstract class DynamicUiFragment : Fragment() {

    @Inject
    lateinit var fontManager: FontManager

    val uiParams: UiParams
        get() {
            // Creates the presenter on first access. This makes uiParams readable from any
            // lifecycle method, even one that runs before onActivityCreated.
            if (!::uiParamsPresenter.isInitialized) {
                uiParamsPresenter = UiParamsPresenter()
            }
            return uiParamsPresenter.uiParams
        }

    private lateinit var uiParamsPresenter: UiParamsPresenter

    /**
     * Open so subclasses can set a different background or none at all.
     */
    protected open fun initFragmentBackground() {
        // A value of 0 is treated as unset, so the view keeps its layout background.
        if (uiParams.white100 != 0) {
            view?.setBackgroundColor(uiParams.white100)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A clickable root absorbs touches, so taps do not reach views stacked beneath this
        // fragment.
        view?.isClickable = true
        initFragmentBackground()
    }
}
