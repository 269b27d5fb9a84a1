/*
 * A FrameLayout that inflates the header toolbar. When it is hosted by an AbstractActivity, it
 * installs the toolbar as the activity's support action bar and styles it from UiParams. The
 * background is either a left-to-right gradient or a flat colour, and the header shows either a
 * logo or an app-name title. The title's font is requested from the activity's FontManager, and
 * the result can arrive through a callback after the title has been set. UiParams are built once
 * per instance on first use. The public setters enable back navigation, a right-hand text action,
 * or a text-only title. The back-navigation setter changes the action bar's display only after
 * setupToolbar has stored it.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.provider.FontsContractCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

class HeaderToolbar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * This stays null when setupToolbar never runs (in edit mode or with a host that is not an
     * AbstractActivity), so the display-flag calls in setEnableBackButton are skipped.
     */
    private var actionBar: ActionBar? = null
    /**
     * While this is null, applyFontToText requests nothing and returns the text unchanged.
     */
    private var fontManager: FontManager? = null
    /**
     * UiParams are created by UiParamsPresenter on first access and reused for every later styling
     * call.
     */
    private val uiParamsLazy: Lazy<UiParams> = lazy { UiParamsPresenter().uiParams }

    val toolbar: Toolbar
    val rightTextToolbar: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.header_title, this, true)

        toolbar = findViewById(R.id.toolbar)
        findViewById<ImageView?>(R.id.back_arrow)?.visibility = View.GONE
        rightTextToolbar = findViewById(R.id.rightTextToolbar)


        // The layout preview and hosts that are not an AbstractActivity get the inflated layout
        // without any styling or action bar setup.
        if (!isInEditMode && context is AbstractActivity) {
            setupToolbar(context, context.fontManager)
        }
    }

    // Applies the custom font span once the typeface has been retrieved.
    private fun applyFontToText(text: CharSequence, uiParams: UiParams): CharSequence {
        var spannableString: CharSequence = text
        // The "systemDefault" family skips the font request, so the text is returned with no span.
        if (uiParams.fontFamily != "systemDefault") {
            fontManager?.getFont(
                uiParams.fontFamily,
                fontStyle = null,
                bestEffort = null,
                callback = object : FontsContractCompat.FontRequestCallback() {
                    override fun onTypefaceRetrieved(typeface: Typeface?) {
                        // The wrapper is built around the current value, so the span covers the
                        // whole title.
                        spannableString = SpannableString(spannableString).apply {
                            if (typeface != null) {
                                setSpan(
                                    WhitebrandingTypefaceSpan(uiParams.fontFamily, typeface),
                                    0,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }

                        // The title is replaced only while it still reads the same as the
                        // requested text. For example, if "Parking" is set and then "Settings" is
                        // set before the font arrives, the late "Parking" callback finds
                        // "Settings" and leaves it alone.
                        if (toolbar.title?.toString() == text.toString()) {
                            toolbar.title = spannableString
                        }

                        // The right text always takes the retrieved typeface, even when it is
                        // null.
                        rightTextToolbar.typeface = typeface
                    }
                })
        }
        // The span is included only if the callback ran before getFont returned. A later callback
        // sets the toolbar title itself while it still shows this text.
        return spannableString
    }

    private fun setupToolbar(activity: AppCompatActivity?, fontManager: FontManager) {
        this.fontManager = fontManager

        activity?.setSupportActionBar(toolbar)
        actionBar = activity?.supportActionBar

        // The gradient runs left to right, from navBarGradientFirstColor to
        // navBarGradientSecondColor, with square corners.
        if (getUiParams().navBarGradientEnabled) {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    getUiParams().navBarGradientFirstColor,
                    getUiParams().navBarGradientSecondColor
                )
            ).apply {
                cornerRadius = 0f
                toolbar.background = this
            }
        } else {
            toolbar.setBackgroundColor(
                getUiParams().navigationBarTintColor
            )
        }

        // Both default titles are cleared so that only the toolbar title or the logo shows.
        actionBar?.title = ""
        activity?.title = ""
        toolbar.setTitleTextColor(getUiParams().primaryButton100)
        rightTextToolbar.setTextColor(getUiParams().primaryButton100)

        // The logo and the app-name title are alternatives, and the font request happens only in
        // the title branch.
        if (getUiParams().isNavBarLogoEnabled) {
            activity?.supportActionBar?.setIcon(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.header_logo
                )
            )
        } else {
            val toolbarTitle: CharSequence = context.getText(R.string.general_app_name)
            val spannableString: CharSequence = applyFontToText(toolbarTitle, getUiParams())
            toolbar.title = spannableString
        }

        // This tints a navigation icon if the toolbar already has one, and a null icon stays null.
        toolbar.navigationIcon = toolbar.navigationIcon?.applyTintColorOnDrawable(getUiParams().primaryButton100)

    }

    private fun setTitleText(text: CharSequence) {
        val spannableString: CharSequence = applyFontToText(text, getUiParams())
        // The title is set only under an AbstractActivity, the same condition under which
        // setupToolbar ran.
        if (context != null && context is AbstractActivity) {
            toolbar.title = spannableString
        }
    }
    fun setEnableBackButton(onBack: () -> Unit) {
        // Both display calls do nothing if actionBar is still null.
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        toolbar.navigationIcon = toolbar.navigationIcon?.applyTintColorOnDrawable(getUiParams().primaryButton100)
        // Each call replaces the previous navigation listener, and onBack runs on every tap.
        toolbar.setNavigationOnClickListener{ this.onBackClicked(it, onBack) }
    }
    private fun onBackClicked(view: View, onBack: () -> Unit)  {
        onBack()
    }

    fun setEnableRightTextOK(listener: () -> Unit) {
        // This shows the right text and replaces any earlier click listener.
        rightTextToolbar.visibility = View.VISIBLE
        rightTextToolbar.setOnClickListener{ this.onRightTextClicked(it, listener) }
    }
    private fun onRightTextClicked(view: View, listener: () -> Unit)  {
        listener()
    }

    fun setTextTitleWithoutLogo(text: CharSequence) {
        setTitleText(text)
        // This removes any toolbar logo so that the text title stands alone.
        toolbar.logo = null
    }

    private fun getUiParams() = uiParamsLazy.value
    fun setDisableRightTextOK() {
        // GONE hides the right text and frees its space, but the click listener set earlier stays
        // attached.
        rightTextToolbar.visibility = GONE
    }

}
