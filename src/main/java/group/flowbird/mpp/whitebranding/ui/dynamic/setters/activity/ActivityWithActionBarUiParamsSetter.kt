/*
 * Adds action-bar theming to the background setter: setUpActionBarParams fills the support action
 * bar with a gradient or a solid tint and then recolors its title. Subclasses call these helpers
 * from their own setParams. The action-bar helpers do nothing when the activity has no support
 * action bar.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter

internal abstract class ActivityWithActionBarUiParamsSetter : ActivityWithBackgroundUiParamsSetter() {

    /**
     * Recolors the current title by wrapping it in a SpannableString whose ForegroundColorSpan
     * covers every character; a title set after this call replaces the span and is not recolored.
     */
    private fun setActionBarTitleColor(actionBar: ActionBar?, color: Int) {
        actionBar?.also {
            actionBar.title?.also {
                val title: SpannableString = SpannableString(actionBar.title)
                title.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    title.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                actionBar.title = title
            }
        }
    }

    /**
     * Logo and home display are switched together from one flag.
     */
    protected fun setDisplayLogoInActionBar(activity: AppCompatActivity, isShowLogo: Boolean) {
        activity.supportActionBar?.also { actionBar ->
            actionBar.setDisplayUseLogoEnabled(isShowLogo)
            actionBar.setDisplayShowHomeEnabled(isShowLogo)
        }
    }

    protected fun setUpActionBarParams(activity: AppCompatActivity, uiParams: UiParams) {
        activity.supportActionBar?.also { actionBar ->
            if (uiParams.navBarGradientEnabled) {
                actionBar.setActionBarDrawable(
                    UiParamsSetter.getLinearGradientDrawable(
                        uiParams.navBarGradientFirstColor,
                        uiParams.navBarGradientSecondColor
                    )
                )
            } else {
                actionBar.setActionBarColor(uiParams.navigationBarTintColor)
            }

            setActionBarTitleColor(actionBar, uiParams.navigationBarTextColor)
        }
    }

    private fun ActionBar.setActionBarColor(color: Int) {
        setBackgroundDrawable(ColorDrawable(color))
    }

    private fun ActionBar.setActionBarDrawable(drawable: Drawable) {
        setBackgroundDrawable(drawable)
    }

    /**
     * Uses secondary100, the same color the base setParams gives the status bar.
     */
    protected fun setColorForStatusBar(activity: AppCompatActivity, uiParams: UiParams) {
        setStatusBarColor(activity, uiParams.secondary100)
    }
}
