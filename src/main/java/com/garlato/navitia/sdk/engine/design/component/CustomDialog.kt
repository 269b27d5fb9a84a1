/*
 * Builds and shows a themed alert-style dialog from values collected by a fluent builder, with an
 * optional icon, a title, a description, a primary button and an optional secondary button. The
 * builder stores every option, using -1 or empty strings for unset values, and `build()` passes
 * them all to the private constructor. Nothing is applied until `onCreate`, which runs when the
 * dialog is first shown. At that point each view is filled in, and unset values either hide their
 * view or fall back to a default color, font or label. Either button runs its action and then
 * dismisses the dialog.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garlato.navitia.sdk.engine.design.DesignResources
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.databinding.NavitiaDialogCustomBinding
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.getFontCompat

/**
 * The constructor is private, so instances come only from `Builder.build()`; colors equal to -1
 * and an icon below 0 mean "not set".
 */
class CustomDialog private constructor(
    context: Context,
    @DrawableRes private val icon: Int,
    @ColorInt private val iconTint: Int,
    private val title: String,
    @ColorInt private val titleColor: Int,
    private val description: String,
    @ColorInt private val primaryButtonColor: Int,
    private val primaryButtonText: String?,
    private val secondaryButtonText: String?,
    private val primaryAction: ((View) -> Unit)?,
    private val secondaryAction: ((View) -> Unit)?,
    private val typefaceTitle: Typeface?,
    private val typefaceDescription: Typeface?,
    private val typefaceActions: Typeface?,
    private val cancelable: Boolean,
    private val cancelableOnTouchOutside: Boolean,
    private val onDismissAction: ((DialogInterface) -> Unit)?,
    private val onCancelAction: ((DialogInterface) -> Unit)?
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = NavitiaDialogCustomBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Cancelling on an outside touch only works on a cancelable dialog, so setting either flag
        // makes the dialog cancelable; with both flags false, the back key does not close it
        // either.
        setCancelable(cancelable || cancelableOnTouchOutside)
        setCanceledOnTouchOutside(cancelableOnTouchOutside)
        // The dismiss listener fires for every way the dialog closes, including button clicks; the
        // cancel listener fires only for back-key or outside-touch cancels.
        setOnDismissListener { onDismissAction?.invoke(it) }
        setOnCancelListener { onCancelAction?.invoke(it) }

        // Force the background colors
        window?.setBackgroundDrawable(
            ColorDrawable(context.getColorCompat(DesignResources.color.navitia_background_dialog))
        )

        // Icon
        binding.imageViewDialogIcon.apply {
            // The builder's default icon is -1, which hides the image view; any value of 0 or more
            // is loaded as a drawable resource.
            if (icon >= 0) {
                val iconDrawable = context.getDrawableCompat(icon)
                // A tint of -1 means unset and falls back to gray, so a color int equal to -1
                // (0xFFFFFFFF, opaque white) cannot be chosen as a tint.
                iconDrawable?.setTint(
                    if (iconTint != -1) {
                        iconTint
                    } else {
                        UIColor.gray().value
                    }
                )
                setImageDrawable(iconDrawable)
            } else {
                forceGone()
            }
        }

        // Title
        binding.textViewDialogTitle.apply {
            // A blank title, such as the builder's default "", hides the title view entirely
            // instead of showing empty space.
            if (title.isNotBlank()) {
                text = title
                if (titleColor != -1) {
                    setTextColor(titleColor)
                }
                typefaceTitle?.let {
                    typeface = typefaceTitle
                }
                forceVisible()
            } else {
                forceGone()
            }
        }

        // Description
        binding.textViewDialogDescription.apply {
            text = description
            // With no custom description font and no title, the description is set in semi-bold so
            // it stands in for the missing title.
            typefaceDescription?.let {
                typeface = typefaceDescription
            } ?: run {
                if (title.isBlank()) {
                    typeface = context.getFontCompat(DesignResources.font.source_sans_pro_semi_bold) as Typeface
                }
            }
        }

        // Primary Button
        binding.materialButtonDialogPrimary.apply {
            // An unset color (-1) falls back to navitia_gray_40; from the chosen UIColor, `value`
            // becomes the background, `lighten` the ripple and `contrast` the text color.
            val color = if (primaryButtonColor == -1) {
                UIColor.from(context.getColorCompat(DesignResources.color.navitia_gray_40))
            } else {
                UIColor.from(primaryButtonColor)
            }
            backgroundTint(color.value)
            rippleColor(color.lighten)
            setTextColor(color.contrast)
            // A null or blank label falls back to the platform "OK" string, so the primary button
            // is always visible and labelled.
            text = if (primaryButtonText.isNullOrBlank()) {
                context.getString(android.R.string.ok)
            } else {
                primaryButtonText
            }
            typefaceActions?.let {
                typeface = typefaceActions
            }
            setOnClickListener {
                handlePrimaryClick(it)
            }
        }

        // Secondary Button
        binding.materialButtonDialogSecondary.apply {
            // The ripple is set before the visibility check, so it applies even when the button
            // ends up hidden.
            rippleColor(UIColor.white().lighten)
            // The click listener and visibility are only set when there is non-blank text;
            // otherwise the button is gone and has no action.
            if (!secondaryButtonText.isNullOrBlank()) {
                text = secondaryButtonText
                typefaceActions?.let {
                    typeface = typefaceActions
                }
                setOnClickListener {
                    handleSecondaryClick(it)
                }
                forceVisible()
            } else {
                forceGone()
            }
        }
    }

    /**
     * The caller's action runs before `dismiss()`, so the dismiss listener sees any state the
     * action changed; a click never triggers the cancel listener.
     */
    private fun handlePrimaryClick(view: View) {
        primaryAction?.invoke(view)
        dismiss()
    }

    private fun handleSecondaryClick(view: View) {
        secondaryAction?.invoke(view)
        dismiss()
    }

    class Builder(val context: Context) {
        private var icon = -1
        private var iconTint = -1
        private var title = ""
        private var titleColor = -1
        private var description = ""
        private var primaryButtonColor = -1
        private var primaryButtonText: String? = null
        private var secondaryButtonText: String? = null
        private var primaryAction: ((View) -> Unit)? = null
        private var secondaryAction: ((View) -> Unit)? = null
        private var typefaceTitle: Typeface? = null
        private var typefaceDescription: Typeface? = null
        private var typefaceActions: Typeface? = null
        /**
         * Both flags start false, and `cancelable()`/`cancelableOnTouchOutside()` can only switch
         * them on.
         */
        private var cancelable = false
        private var cancelableOnTouchOutside = false
        private var onDismissAction: ((DialogInterface) -> Unit)? = null
        private var onCancelAction: ((DialogInterface) -> Unit)? = null

        fun primaryAction(primaryAction: (View) -> Unit) = apply {
            this.primaryAction = primaryAction
        }

        fun secondaryAction(secondaryAction: (View) -> Unit) = apply {
            this.secondaryAction = secondaryAction
        }

        fun typefaceTitle(typefaceTitle: Typeface) = apply {
            this.typefaceTitle = typefaceTitle
        }

        fun typefaceDescription(typefaceDescription: Typeface) = apply {
            this.typefaceDescription = typefaceDescription
        }

        fun typefaceActions(typefaceActions: Typeface) = apply {
            this.typefaceActions = typefaceActions
        }

        /**
         * The resource is turned into a color int here, so `primaryButtonColorRes(x)` followed by
         * `primaryButtonColor(y)` keeps y.
         */
        fun primaryButtonColorRes(@ColorRes primaryButtonColorRes: Int) = apply {
            primaryButtonColor(context.getColorCompat(primaryButtonColorRes))
        }

        fun primaryButtonColor(@ColorInt primaryButtonColor: Int) = apply {
            this.primaryButtonColor = primaryButtonColor
        }

        fun secondaryButtonText(secondaryButtonText: String) = apply {
            this.secondaryButtonText = secondaryButtonText
        }

        fun secondaryButtonText(@StringRes secondaryButtonText: Int) = apply {
            secondaryButtonText(context.getString(secondaryButtonText))
        }

        fun primaryButtonText(primaryButtonText: String) = apply {
            this.primaryButtonText = primaryButtonText
        }

        fun primaryButtonText(@StringRes primaryButtonText: Int) = apply {
            primaryButtonText(context.getString(primaryButtonText))
        }

        fun iconTintRes(@ColorRes iconTintRes: Int) = apply {
            iconTint(context.getColorCompat(iconTintRes))
        }

        fun iconTint(@ColorInt iconTint: Int) = apply {
            this.iconTint = iconTint
        }

        fun icon(@DrawableRes icon: Int) = apply {
            this.icon = icon
        }

        fun title(title: String) = apply {
            this.title = title
        }

        fun title(@StringRes title: Int) = apply {
            title(context.getString(title))
        }

        fun titleColorRes(@ColorRes titleColorRes: Int) = apply {
            titleColor(context.getColorCompat(titleColorRes))
        }

        fun titleColor(@ColorInt titleColor: Int) = apply {
            this.titleColor = titleColor
        }

        fun description(description: String) = apply {
            this.description = description
        }

        fun description(@StringRes description: Int) = apply {
            description(context.getString(description))
        }

        fun cancelable() = apply {
            this.cancelable = true
        }

        fun cancelableOnTouchOutside() = apply {
            this.cancelableOnTouchOutside = true
        }

        fun onDismissAction(onDismissAction: (DialogInterface) -> Unit) = apply {
            this.onDismissAction = onDismissAction
        }

        fun onCancelAction(onCancelAction: (DialogInterface) -> Unit) = apply {
            this.onCancelAction = onCancelAction
        }

        /**
         * A new dialog is created on every call from the builder's current state; the dialog is
         * not shown, so callers must call `show()` themselves.
         */
        fun build() = CustomDialog(
            context, icon, iconTint, title, titleColor, description,
            primaryButtonColor, primaryButtonText, secondaryButtonText, primaryAction,
            secondaryAction, typefaceTitle, typefaceDescription, typefaceActions,
            cancelable, cancelableOnTouchOutside, onDismissAction, onCancelAction
        )
    }
}
