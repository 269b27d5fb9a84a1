/*
 * Builds an AlertDialog whose title area is a custom inflated layout holding an icon, a title and
 * a message, with texts resolved through translation lookups. Construction injects dependencies,
 * inflates the layout through the overridable setDefaultTitle and layoutResId, and prepares a font
 * callback. The button setters only register texts and listeners. show() then creates the dialog,
 * colors the buttons and, unless the configured font family is the system default, requests a font
 * whose callback restyles the message and buttons.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.provider.FontsContractCompat
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import javax.inject.Inject

/**
 * A color equal to Color.TRANSPARENT means "leave unchanged": the icon gets no tint and that
 * button group gets no text color.
 */
open class Popup constructor(
    context: Context,
    @param:DrawableRes private val titleDrawableResId: Int,
    @param:ColorInt private val buttonPositiveTextColor: Int,
    @param:ColorInt private val buttonNegativeTextColor: Int,
    @param:ColorInt private val drawableColor: Int,
    @param:StringRes private val titleTextResId: Int? = null,
) : AlertDialog(context) {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    @Inject
    lateinit var fontManager: FontManager

    private var iconView: ImageView? = null
    private var titleView: MTextView? = null
    /**
     * Set by setDefaultTitle during construction, so a subclass overriding that method can look up
     * its own views in it after calling super.
     */
    protected lateinit var customTitleView: View
    private var messageView: MTextView? = null

    lateinit var textView: MTextView

    /**
     * Built once in init and handed to fontManager on every show(); it looks up views only when
     * called, so it affects nothing before the dialog content exists.
     */
    internal lateinit var callback: FontsContractCompat.FontRequestCallback

    init {

        // Fills the lateinit fields; if rootComponent is null they stay unset and show() throws
        // when it reads dynamicUiParamsManager.
        ApplicationParkeon.rootComponent?.inject(this)
        // Runs inside the base constructor, so a subclass override executes before that subclass's
        // own property initializers; see layoutResId.
        setDefaultTitle(context)

        callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                // Only the standard AlertDialog message view and the positive and negative buttons
                // get the typeface; the customTitle view only has single-line mode turned off, and
                // each lookup may be null.
                val tvAlertTitle = findViewById<TextView>(android.R.id.message)
                val btnPositive = findViewById<Button>(android.R.id.button1)
                val btnNegative = findViewById<Button>(android.R.id.button2)
                findViewById<TextView>(R.id.customTitle)?.apply {
                    isSingleLine = false
                }
                tvAlertTitle?.typeface = typeface
                btnPositive?.typeface = typeface
                btnNegative?.typeface = typeface
            }
        }
    }

    /**
     * Uses the info icon and one color for the text of every button.
     */
    constructor(
        context: Context,
        buttonTextColor: Int,
        drawableColor: Int
    ) : this(
        context = context,
        titleDrawableResId = R.drawable.ic_info_white_24dp,
        buttonPositiveTextColor = buttonTextColor,
        buttonNegativeTextColor = buttonTextColor,
        drawableColor = drawableColor
    )

    /**
     * The positive and neutral buttons take textActionColor and the negative one takes black50;
     * the transparent drawable color leaves the info icon untinted.
     */
    constructor(
        context: Context,
        uiParams: UiParams,
        @StringRes titleTextResId: Int? = null
    ) : this(
        context = context,
        titleDrawableResId = R.drawable.ic_info_white_24dp,
        buttonPositiveTextColor = uiParams.textActionColor,
        buttonNegativeTextColor = uiParams.black50,
        drawableColor = Color.TRANSPARENT,
        titleTextResId = titleTextResId
    )

    protected open fun setDefaultTitle(context: Context) {
        // Inflated with a null parent because setCustomTitle attaches it; without the preconfirm_*
        // ids the three views stay null and their setters do nothing.
        customTitleView = LayoutInflater.from(context).inflate(layoutResId, null)
        setCustomTitle(customTitleView)
        iconView = customTitleView.findViewById(R.id.preconfirm_header_icon)
        titleView = customTitleView.findViewById(R.id.preconfirm_title)
        messageView = customTitleView.findViewById(R.id.preconfirm_message)

        // Applied only when a title id was given; with null the title view stays as the layout
        // defines it.
        titleTextResId?.let { id ->
            titleView?.visibility = View.VISIBLE
            titleView?.text = getTranslatedString(id)
        }
        setIcon(titleDrawableResId, drawableColor)
    }

    /**
     * A getter with no backing field, so an override returns its value even while the base init is
     * still running, when a stored subclass property would not yet be set.
     */
    protected open val layoutResId: Int
        get() = R.layout.fragment_click_label

    fun setIcon(@DrawableRes resId: Int, @ColorInt color: Int = Color.TRANSPARENT) {
        // An unknown resource id yields a null drawable, which clears the icon instead of
        // throwing.
        val drawable = try {
            AppCompatResources.getDrawable(context, resId)
        } catch (e: Resources.NotFoundException) {
            null
        }
        // Transparent means no tint, so with the uiParams constructor the icon keeps its own
        // colors.
        if (color != Color.TRANSPARENT) {
            iconView?.setImageDrawable(
                drawable?.let { drawable ->
                    drawable.applyTintColorOnDrawable(
                        color
                    )
                }
            )
        } else {
            iconView?.setImageDrawable(drawable)
        }
    }

    /**
     * The id goes through getTranslatedString, so an unknown id shows an empty message.
     */
    fun setMessage(@StringRes messageId: Int) {
        messageView?.visibility = View.VISIBLE
        messageView?.text = getTranslatedString(messageId)
    }

    fun setMessage(message: String) {
        messageView?.visibility = View.VISIBLE
        messageView?.text = message
    }

    fun setNegativeButton(@StringRes textId: Int) {
        setNegativeButton(getTranslatedString(textId))
    }

    fun setNegativeButton(text: String) {
        // With no listener given, the button gets the companion's default listener, which
        // dismisses the dialog.
        setNegativeButton(text) { dialogInterface, which -> onShowButtonClick(dialogInterface, which) }
    }

    fun setNegativeButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?) {
        setNegativeButton(getTranslatedString(textId), listener)
    }

    fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
        // Only registers the button; its Button view exists and gets its color only after show().
        setButton(BUTTON_NEGATIVE, text, listener)
    }

    fun setNeutralButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?) {
        setNeutralButton(getTranslatedString(textId), listener)
    }

    fun setNeutralButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
        setButton(BUTTON_NEUTRAL, text, listener)
    }

    fun setPositiveButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?) {
        setPositiveButton(getTranslatedString(textId), listener)
    }

    fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?) {
        setButton(BUTTON_POSITIVE, text, listener)
    }

    /**
     * The text goes to the custom layout's title view, because setCustomTitle replaced the
     * AlertDialog title area.
     */
    override fun setTitle(titleId: Int) {
        titleView?.visibility = View.VISIBLE
        titleView?.text = getTranslatedString(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        titleView?.visibility = View.VISIBLE
        titleView?.text = title
    }

    override fun show() {
        // Must come first: the dialog creates its content and buttons during show, so getButton
        // and the callback's lookups find nothing before it.
        super.show()

        // A custom font family is loaded unless the system default is configured
        if (dynamicUiParamsManager.retrieveUiParams().fontFamily != "systemDefault") {
            fontManager.getFont(
                dynamicUiParamsManager.retrieveUiParams().fontFamily,
                null,
                null,
                null,
                null,
                callback
            )
        }

        // The neutral button shares the positive color; with the uiParams constructor that is
        // textActionColor, while the negative button gets black50.
        if (buttonPositiveTextColor != Color.TRANSPARENT) {
            getButton(BUTTON_POSITIVE)?.let { button ->
                button.applyTextColorOnButton(buttonPositiveTextColor)
            }
            getButton(BUTTON_NEUTRAL)?.let { button ->
                button.applyTextColorOnButton(buttonPositiveTextColor)
            }
        }
        if (buttonNegativeTextColor != Color.TRANSPARENT) {
            getButton(BUTTON_NEGATIVE)?.let { button ->
                button.applyTextColorOnButton(buttonNegativeTextColor)
            }
        }
    }

    /**
     * Passes the platform string as the fallback for the translation lookup; an id missing from
     * resources makes getString throw, and the result is then an empty string.
     */
    fun getTranslatedString(id: Int): String {
        return try {
            DynamicViewUtils.getTranslatedText(id, context.getString(id)).toString()
        } catch (e: Resources.NotFoundException) {
            ""
        }
    }

    companion object {
        /**
         * The default button listener: it only dismisses the popup.
         */
        @JvmStatic
        fun onShowButtonClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }
}
