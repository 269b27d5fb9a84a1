/*
 * Base for AppIntro tutorials that exposes branding UiParams from a presenter created on first
 * access.
 */
package group.flowbird.mpp.activities

import com.github.paolorotolo.appintro.AppIntro
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

abstract class BaseTutorialActivity : AppIntro() {

    private val presenter: UiParamsPresenter by lazy { UiParamsPresenter() }

    val uiParams: UiParams get() = presenter.uiParams

}
