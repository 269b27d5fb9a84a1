/*
 * FrameLayout base whose init inflates the subclass layout into itself and then calls initViews
 * and setStepText. Subclass property initializers have not yet run at that point, so these
 * overrides must not depend on them.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

abstract class OnBoardingLayoutParent(context: Context) : FrameLayout(context) {

    init {
        inflateLayout()
        initViews()
        setStepText(context)
    }

    protected abstract val layoutContentId: Int

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(layoutContentId, this, true)
    }

    protected abstract fun initViews()

    protected abstract fun setStepText(context: Context)
}
